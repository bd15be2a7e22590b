/*
 * Fetches the latest readings from the server and shows them as a table. The response's column
 * list becomes the header names, and each data row becomes a list of strings; both go to a new
 * LatestDataAdapter on the RecyclerView. onCreate sets up the toolbar and search view. It fetches
 * once if the device is online, or shows the offline dialog if not, and then sets up
 * pull-to-refresh, which repeats the same check and fetch. The header and row lists are fields
 * shared by the fetch callback, the refresh handler and the adapter.
 */
package com.beltalin.IERL.tower.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.adapter.LatestDataAdapter;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LatestDataActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LinearLayout headerContainer;
    private LatestDataAdapter adapter;
    /**
     * Rows of cell text in server order, refilled by each successful fetch and emptied by each
     * refresh.
     */
    private List<List<String>> rowDataList = new ArrayList<>();
    private List<String> columnHeaders = new ArrayList<>(); // To store column names dynamically

    private TextView tvtitle;
    private MaterialSearchView searchView;
    private View transparentSearchOverlay;
    private SwipeRefreshLayout swipe_refresh_layout;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_data);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvtitle = findViewById(R.id.tvtitle);
        swipe_refresh_layout= findViewById(R.id.swipe_refresh_layout);

        headerContainer = findViewById(R.id.table_header_container); // Header container for fixed columns

        recyclerView = findViewById(R.id.recycler_view_latest_data);
        // The list needs a layout manager before the adapter that the fetch callback sets later
        // can lay out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);


        tvtitle.setText(getResources().getString(R.string.latestdata));

        // Setup toolbar navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initSearch runs here, before the options menu is built, so searchView is already set
        // when onCreateOptionsMenu binds it to the menu item.
        initSearch();
        // Fetch data from API
        if(!CommonMethods.getInternetStatus(this)) {

            CommonMethods.showInternetDialog(LatestDataActivity.this);

        }else {

            fetchLatestData();
        }

        swiperefresh();

    }

    private void swiperefresh() {
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The refresh work is posted to run 100 ms later; when it runs it stops the
                // spinner at once, without waiting for the network result.
                swipe_refresh_layout.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        swipe_refresh_layout.setRefreshing(false);

                        // Rows are emptied before the new request is queued. Because the fetch is
                        // asynchronous, the notifyDataSetChanged below runs before any new data
                        // arrives, and an offline or failed refresh leaves the row list empty.
                        rowDataList.clear();

                        if(!CommonMethods.getInternetStatus(LatestDataActivity.this)) {
                            CommonMethods.showInternetDialog(LatestDataActivity.this);
                        }else {
                            fetchLatestData();
                        }

                        // The adapter only exists after a first successful fetch
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                }, 100);

            }
        });

        // Both spinner colours are the same resource, so the refresh indicator shows a single
        // colour.
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // Ties the search view to the toolbar's search item so that tapping the item opens the
        // search box.
        searchView.setMenuItem(item);
        return super.onCreateOptionsMenu(menu);
    }

    private void initSearch() {
        searchView = findViewById(R.id.search_view);
        transparentSearchOverlay = findViewById(R.id.frame_overlay);
        searchView.setHintTextColor(Color.LTGRAY);
        searchView.dismissSuggestions();
        searchView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.whiteCardColor));


        // The transparent overlay is visible only while the search is open, and tapping it closes
        // the search, so a tap outside the search box dismisses it.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {

                transparentSearchOverlay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSearchViewShown() {

                transparentSearchOverlay.setVisibility(View.VISIBLE);
            }

        });

        transparentSearchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchView.isSearchOpen()) {
                    searchView.closeSearch();
                }
            }
        });


        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });

    }

    private void fetchLatestData() {
        Retrofit retrofit = RetrofitClient.getClient(this);
        RequestInterface apiService = retrofit.create(RequestInterface.class);
        // Retrofit queues the call off the main thread and delivers its callbacks on the main
        // thread, which is why they can set the adapter directly.
        Call<JsonObject> call = apiService.getLatestData();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An unsuccessful status code or an empty body falls through with no message and
                // leaves the table as it was.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonResponse = response.body();

                    JsonArray columnsArray = jsonResponse.getAsJsonArray("columns");
                    JsonArray dataArray = jsonResponse.getAsJsonArray("data");

                    // Extract column headers dynamically
                    columnHeaders.clear();
                    for (int i = 0; i < columnsArray.size(); i++) {
                        // Each entry of "columns" is itself an array whose first element is the
                        // header text; for example [["Time","x"],["Temp","y"]] gives the headers
                        // Time and Temp.
                        columnHeaders.add(columnsArray.get(i).getAsJsonArray().get(0).getAsString());  // Extracting headers
                    }

                    // Process data rows
                    rowDataList.clear();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonArray row = dataArray.get(i).getAsJsonArray();
                        List<String> rowData = new ArrayList<>();
                        for (int j = 0; j < row.size(); j++) {
                            // Each cell is stored as its string form, so a number 23.5 becomes the
                            // text "23.5". Rows can differ in length because each is read to its
                            // own size.
                            rowData.add(row.get(j).getAsString());
                        }
                        rowDataList.add(rowData);
                    }

                    // Set up RecyclerView adapter with the dynamic headers
                    adapter = new LatestDataAdapter(columnHeaders, rowDataList);
                    // A new adapter is built and attached on each successful fetch, rather than
                    // the previous one being updated.
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network and conversion failures end here with a log line and a snackbar, and the
                // table keeps whatever it last showed.
                Log.e("API_ERROR", "Failed to fetch data: " + t.getMessage());
                CommonMethods.simpleSnackbar(LatestDataActivity.this, "", AppUtils.SERVER_NOT_RESPOND);
            }
        });

    }

}
