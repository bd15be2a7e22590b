/*
 * Shows the latest digital readings of each device as a list that can be searched and refreshed by
 * pulling down. onCreate wires the views, search and refresh. It then calls
 * getDigitalDashboardList if the device reports a connection, and shows an internet dialog if not.
 * The Retrofit request runs asynchronously; its callback parses the JSON reply into
 * DigitalDataModel rows, each holding key/value readings, appends them to digitaldatalist and
 * notifies the adapter. The adapter shares that list by reference, so every load is preceded by a
 * clear, and search text is passed to the adapter's filter.
 */
package com.beltalin.IERL.tower.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.adapter.DigitalDataAdapter;
import com.beltalin.IERL.tower.model.DigitalDataModel;
import com.beltalin.IERL.tower.model.SingleDigitalValueModel;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalDataActivity extends BaseNavigationActivity {
    private TextView tvtitle;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds only the most recent progress dialog. Each load replaces it, and the callbacks dismiss
     * whatever this field holds when they run.
     */
    private Dialog dialog;
    /**
     * Owned here but passed by reference to the adapter. Every change must be followed by
     * notifyDataSetChanged before the RecyclerView shows it.
     */
    private ArrayList<DigitalDataModel> digitaldatalist = new ArrayList<>();
    private DigitalDataAdapter digitalDataAdapter;
    private MaterialSearchView searchView;
    private View transparentSearchOverlay;
    private SwipeRefreshLayout swipe_refresh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digitaldata);
        initComponent();
        initSearch();
        // Empties the shared list so the load starts from no rows. The refresh handler repeats the
        // same clear-then-load step.
        digitaldatalist.clear();
        if (!CommonMethods.getInternetStatus(DigitalDataActivity.this)) {
            CommonMethods.showInternetDialog(DigitalDataActivity.this);
        } else {
            getDigitalDashboardList();
        }
        // Runs at once, before the asynchronous reply arrives, so it only shows the cleared list.
        // The rows appear when the callback notifies the adapter again.
        digitalDataAdapter.notifyDataSetChanged();
    }

    private void initComponent() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        tvtitle = findViewById(R.id.tvtitle);
        recyclerView = findViewById(R.id.recyclerView);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        mLayoutManager = new LinearLayoutManager(DigitalDataActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The same list instance is passed for both list arguments, so both refer to the rows that
        // the network callback appends.
        digitalDataAdapter = new DigitalDataAdapter(DigitalDataActivity.this, digitaldatalist, digitaldatalist);
        recyclerView.setAdapter(digitalDataAdapter);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Clearing the built-in title leaves tvtitle as the only visible heading.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        tvtitle.setText(this.getResources().getString(R.string.digitaldata));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDataActivity.this.finish();
            }
        });
        swiperefresh();
    }

    private void swiperefresh() {
        // Looks the view up again; it is the same view that initComponent already stored.
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {


                        // After 100 ms the swipe spinner is stopped at once, so the progress
                        // dialog from getDigitalDashboardList is what shows the load in progress.
                        swipe_refresh_layout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                swipe_refresh_layout.setRefreshing(false);
                                // The callback only appends, so this clear is what keeps old rows
                                // from piling up. When offline, the list stays empty after this.
                                digitaldatalist.clear();
                                if (!CommonMethods.getInternetStatus(DigitalDataActivity.this)) {
                                    CommonMethods.showInternetDialog(DigitalDataActivity.this);
                                } else {
                                    getDigitalDashboardList();
                                }
                                digitalDataAdapter.notifyDataSetChanged();
                            }
                        }, 100);
                    }
                });
        // Configure the refreshing colors
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        // searchView is assigned by initSearch during onCreate, which runs before the options menu
        // is created.
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a progress dialog and sends the uid and api values saved in PrefrenceManager. The rows
     * are filled in the asynchronous callback. It appends without clearing, so callers clear
     * digitaldatalist first.
     */
    public void getDigitalDashboardList() {
        dialog = CommonMethods.showDialogProgressBarNew(DigitalDataActivity.this);
        RequestInterface req = RetrofitClient.getClient(DigitalDataActivity.this)
                .create(RequestInterface.class);
        Call<ResponseBody> call = req.getDigitalDashboardList(PrefrenceManager.getString(DigitalDataActivity.this,
                PrefrenceManager.uid), PrefrenceManager.getString(DigitalDataActivity.this,
                PrefrenceManager.api));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before any parsing, so every error path below still leaves the screen
                // unblocked.
                dialog.dismiss();
                CommonMethods.PrintLog("getDigitalDashboardList url  ", "" + response.raw().request().url().toString());
                try {
                    // Retrofit gives a null body for an unsuccessful HTTP status. string() then
                    // throws, and the outer catch shows the error.
                    String jsonst = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonst);
                    // A reply without a Status key throws here and is reported by the outer catch.
                    String status = jsonObject.getString("Status");
                    try {
                        // Status is compared without regard to case, so True or TRUE count as
                        // success. false opens the login dialog, and any other value shows an
                        // error snackbar.
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            // Each element needs deviceId, LastUpdate, SiteName and DynamicDate.
                            // If one is missing, the inner catch shows the error, and rows added
                            // before that element stay in the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject deviceJSONObj = jsonArray.getJSONObject(i);
                                DigitalDataModel digitalDataModel = new DigitalDataModel();
                                digitalDataModel.setDeviceId(deviceJSONObj.getString("deviceId"));
                                digitalDataModel.setLastUpdate(deviceJSONObj.getString("LastUpdate"));
                                digitalDataModel.setSiteName(deviceJSONObj.getString("SiteName"));

                                JSONObject dynamicData = deviceJSONObj.getJSONObject("DynamicDate");

                                ArrayList<SingleDigitalValueModel> digitalValueList = new ArrayList<>();
                                // Each DynamicDate key becomes one reading. For example,
                                // {"Door":"1","Fan":0} gives two pairs, Door=1 and Fan=0, because
                                // getString returns non-string values in their text form.
                                Iterator<String> iterator = dynamicData.keys();
                                while (iterator.hasNext()) {
                                    SingleDigitalValueModel singleDigitalValueModel = new SingleDigitalValueModel();
                                    String key = iterator.next();
                                    singleDigitalValueModel.setKey(key);
                                    singleDigitalValueModel.setValue(dynamicData.getString(key));
                                    digitalValueList.add(singleDigitalValueModel);
                                }
                                digitalDataModel.setDigital_data(digitalValueList);
                                digitaldatalist.add(digitalDataModel);
                            }
                        } else if (status.equalsIgnoreCase("false")) {
                            CommonMethods.showLoginDialog(DigitalDataActivity.this);
                        } else {
                            CommonMethods.simpleSnackbar(DigitalDataActivity.this, "", AppUtils.ERROR);
                        }
                        // Runs on every status branch, including the login and error ones, where
                        // no rows were added.
                        digitalDataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Notifying here also shows any rows added before the element that failed.
                        digitalDataAdapter.notifyDataSetChanged();
                        CommonMethods.simpleSnackbar(DigitalDataActivity.this, "", AppUtils.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonMethods.simpleSnackbar(DigitalDataActivity.this, "", AppUtils.ERROR);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // The throwable's toString is appended to the message, so the snackbar shows the
                // exception class and its message.
                CommonMethods.simpleSnackbar(DigitalDataActivity.this, "", AppUtils.SERVER_NOT_RESPOND + t.toString());
            }
        });
    }

    /**
     * The overlay frame is visible while search is open, and tapping it closes the search. Every
     * query change is passed to the adapter's filter.
     */
    private void initSearch() {
        searchView = findViewById(R.id.search_view);
        transparentSearchOverlay = findViewById(R.id.frame);
        searchView.setHintTextColor(Color.LTGRAY);
        searchView.dismissSuggestions();
        searchView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.whiteCardColor));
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
                // Returning false leaves submit handling to MaterialSearchView; filtering already
                // happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Runs on every keystroke, so the list narrows as the user types; the matching
                // rule lives in the adapter.
                digitalDataAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
