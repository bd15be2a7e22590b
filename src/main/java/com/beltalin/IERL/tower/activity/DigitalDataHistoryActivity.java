/*
 * Shows the reading history of one device as a list that can be searched and refreshed by pulling
 * down. The device is chosen by the DEVICE_ID and DEVICE_NAME intent extras. onCreate reads the
 * extras, wires the views, then calls getDigitalDashboardList with the same getCurrentdate() value
 * as both start and end. The Retrofit callback parses each Data element and its DynamicDate
 * key/value readings into a DigitalDataModel and appends it to digitaldatalist. The adapter shares
 * that list by reference, so each load is preceded by a clear. A date action in the toolbar opens
 * a PowerMenu built from CommonMethods.getHistoryList(). The menu is kept in a field so its click
 * listener can select an item and dismiss it.
 */
package com.beltalin.IERL.tower.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.adapter.DigitalDataHistoryAdapter;
import com.beltalin.IERL.tower.model.DigitalDataModel;
import com.beltalin.IERL.tower.model.SingleDigitalValueModel;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalDataHistoryActivity extends BaseNavigationActivity {
    private TextView tvtitle;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds only the most recent progress dialog; each load replaces it, and the callbacks dismiss
     * whatever this field holds.
     */
    private Dialog dialog;
    /**
     * Owned here but shared with the adapter by reference; every change must be followed by
     * notifyDataSetChanged to appear on screen.
     */
    private ArrayList<DigitalDataModel> digitaldatalist = new ArrayList<>();
    private DigitalDataHistoryAdapter digitalDataAdapter;
    private MaterialSearchView searchView;
    private View transparentSearchOverlay;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Both are overwritten in onCreate from the intent extras. Either becomes null when its extra
     * is absent, and deviceId then goes into the request unchanged.
     */
    String deviceId = "", deviceName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digitaldatahistory);
        // Must run before initComponent, which writes deviceName into the title.
        deviceId = getIntent().getStringExtra(AppUtils.DEVICE_ID);
        deviceName = getIntent().getStringExtra(AppUtils.DEVICE_NAME);
        initComponent();
        initSearch();
        // Empties the shared list so the load starts from no rows; the refresh handler repeats
        // this.
        digitaldatalist.clear();
        if (!CommonMethods.getInternetStatus(DigitalDataHistoryActivity.this)) {
            CommonMethods.showInternetDialog(DigitalDataHistoryActivity.this);
        } else {
            // Passes the same getCurrentdate() value as start and end. The request therefore asks
            // for the range from that value to itself.
            getDigitalDashboardList(CommonMethods.getCurrentdate(), CommonMethods.getCurrentdate());
        }
        // Runs before the asynchronous reply arrives, so only the cleared list shows until the
        // callback notifies the adapter again.
        digitalDataAdapter.notifyDataSetChanged();
    }

    private void initComponent() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        tvtitle = findViewById(R.id.tvtitle);
        recyclerView = findViewById(R.id.recyclerView);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        mLayoutManager = new LinearLayoutManager(DigitalDataHistoryActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The same list instance fills both list arguments, so both refer to the rows that the
        // callback appends.
        digitalDataAdapter = new DigitalDataHistoryAdapter(DigitalDataHistoryActivity.this, digitaldatalist, digitaldatalist);
        recyclerView.setAdapter(digitalDataAdapter);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        // deviceName comes from the intent; a null extra leaves the title text empty.
        tvtitle.setText(deviceName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDataHistoryActivity.this.finish();
            }
        });
        swiperefresh();
    }

    private void swiperefresh() {
        // Same view that initComponent already stored; the lookup is repeated here.
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {


                        // After 100 ms the swipe spinner is stopped at once, so the progress
                        // dialog shows the load in progress.
                        swipe_refresh_layout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                swipe_refresh_layout.setRefreshing(false);
                                // The callback only appends, so clearing here keeps old rows from
                                // piling up. When offline, the list stays empty.
                                digitaldatalist.clear();
                                if (!CommonMethods.getInternetStatus(DigitalDataHistoryActivity.this)) {
                                    CommonMethods.showInternetDialog(DigitalDataHistoryActivity.this);
                                } else {
                                    // Repeats the query from onCreate, with getCurrentdate() as
                                    // both start and end.
                                    getDigitalDashboardList(CommonMethods.getCurrentdate(), CommonMethods.getCurrentdate());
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
        // This menu supplies action_search, bound to the search view below, and action_date, which
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.search_itemhistory, menu);
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_date:
                // Each tap builds a new PowerMenu and stores it in powerMenu, replacing the
                // previous one. The click listener acts on whichever menu this field holds.
                powerMenu = new PowerMenu.Builder(this)
                        .addItemList(CommonMethods.getHistoryList())
                        .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                        .setMenuRadius(10f)
                        .setMenuShadow(10f)
                        .setTextColor(getResources().getColor(R.color.gray_btn_bg_pressed_color))
                        .setTextGravity(Gravity.CENTER)
                        .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                        .setSelectedTextColor(Color.WHITE)
                        .setMenuColor(Color.WHITE)
                        .setSelectedMenuColor(getResources().getColor(R.color.colorPrimary))
                        .setOnMenuItemClickListener(onMenuItemClickListener)
                        .build();
                powerMenu.showAsDropDown(toolbar);
                // Returning true marks the tap as handled, so it does not reach the superclass.
                return true;

        }

        // Every item other than action_date goes to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assigned only in onOptionsItemSelected. The listener below reads it, and that works because
     * a click can only come from a menu already stored here.
     */
    PowerMenu powerMenu;
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // Shows the chosen item's title as a short toast, then marks that position as selected
            // and closes the menu.
            Toast.makeText(DigitalDataHistoryActivity.this.getBaseContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
            powerMenu.setSelectedPosition(position); // change selected item
            powerMenu.dismiss();
        }
    };

    /**
     * Sends deviceId, the given start and end values and the saved api preference; no uid is sent,
     * unlike the dashboard list request. Rows are appended, so callers clear digitaldatalist
     * first.
     */
    public void getDigitalDashboardList(String startdate, String endate) {
        CommonMethods.PrintLog("DigitalDataHistoryActivity  ", "deviceId " + deviceId);
        CommonMethods.PrintLog("DigitalDataHistoryActivity  ", "startdate " + startdate);
        dialog = CommonMethods.showDialogProgressBarNew(DigitalDataHistoryActivity.this);
        RequestInterface req = RetrofitClient.getClient(DigitalDataHistoryActivity.this)
                .create(RequestInterface.class);
        Call<ResponseBody> call = req.getDigitalDashboardHistoryList(deviceId, startdate, endate,
                PrefrenceManager.getString(DigitalDataHistoryActivity.this, PrefrenceManager.api));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so every error path below still leaves the screen
                // unblocked.
                dialog.dismiss();
                Log.e(TAG, "response.raw().request().url();" + response.raw().request().url());

                try {
                    // For an unsuccessful HTTP status the body is null. The outer catch then shows
                    // the error.
                    String jsonst = response.body().string();
                    CommonMethods.PrintLog("getDigitalDashboardList jsonst id  ", "" + jsonst);
                    JSONObject jsonObject = new JSONObject(jsonst);
                    // A reply without a Status key throws here and is reported by the outer catch.
                    String status = jsonObject.getString("Status");
                    try {
                        // Status is compared without regard to case. false opens the login dialog,
                        // and any other value shows an error snackbar.
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject deviceJSONObj = jsonArray.getJSONObject(i);
                                DigitalDataModel digitalDataModel = new DigitalDataModel();
                                // History rows are read from the keys Device Date and Site Name,
                                // which contain spaces. setDeviceId is never called for these
                                // rows.
                                digitalDataModel.setLastUpdate(deviceJSONObj.getString("Device Date"));
                                digitalDataModel.setSiteName(deviceJSONObj.getString("Site Name"));

                                JSONObject dynamicData = deviceJSONObj.getJSONObject("DynamicDate");

                                ArrayList<SingleDigitalValueModel> digitalValueList = new ArrayList<>();
                                // Each DynamicDate key becomes one pair. For example,
                                // {"Door":"1","Fan":0} yields Door=1 and Fan=0, because getString
                                // returns non-string values as text.
                                Iterator<String> iterator = dynamicData.keys();
                                while (iterator.hasNext()) {
                                    SingleDigitalValueModel singleDigitalValueModel = new SingleDigitalValueModel();
                                    String key = iterator.next();
                                    singleDigitalValueModel.setKey(key);
                                    singleDigitalValueModel.setValue(dynamicData.getString(key));
                                    digitalValueList.add(singleDigitalValueModel);
                                }
                                digitalDataModel.setDigital_data(digitalValueList);
                                // If a required key is missing, the inner catch shows the error.
                                // Rows added before that element remain in the list.
                                digitaldatalist.add(digitalDataModel);
                            }
                        } else if (status.equalsIgnoreCase("false")) {
                            CommonMethods.showLoginDialog(DigitalDataHistoryActivity.this);
                        } else {
                            CommonMethods.simpleSnackbar(DigitalDataHistoryActivity.this, "", AppUtils.ERROR);
                        }
                        // Runs on every status branch, including the login and error ones, where
                        // no rows were added.
                        digitalDataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Notifying here also shows any rows added before the element that failed.
                        digitalDataAdapter.notifyDataSetChanged();
                        CommonMethods.simpleSnackbar(DigitalDataHistoryActivity.this, "", AppUtils.ERROR);
                    }
                } catch (Exception e) {
                    // Parse and body errors outside the status handling are logged and shown.
                    CommonMethods.PrintLog("currentDynamicValue Exception", "" + e.toString());
                    e.printStackTrace();
                    CommonMethods.simpleSnackbar(DigitalDataHistoryActivity.this, "", AppUtils.ERROR);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // The throwable's toString is appended, so the snackbar shows the exception class
                // and its message.
                CommonMethods.simpleSnackbar(DigitalDataHistoryActivity.this, "", AppUtils.SERVER_NOT_RESPOND + t.toString());
            }
        });
    }

    /**
     * The overlay frame is visible while search is open, and tapping it closes the search. Text
     * changes are passed to the adapter's filter.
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
                // runs on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke against the rows of the last load; the matching rule
                // lives in the adapter.
                digitalDataAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
