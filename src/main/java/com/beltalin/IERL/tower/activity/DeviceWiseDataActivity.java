/*
 * Lists the analog readings of one device fetched from the server. onCreate reads the device
 * extras. initComponent then binds the adapter to analogDataList and sets up the toolbar and
 * pull-to-refresh. initSearch routes typed text to the adapter's filter, and loadData starts the
 * first fetch. Each fetch clears the list and checks connectivity, then getDeviceSiteList enqueues
 * a request and fills the list from the reply's Data array. A Status of false ends the session
 * through the login dialog.
 */
package com.beltalin.IERL.tower.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.adapter.DeviceDataAdapter;
import com.beltalin.IERL.tower.databinding.ActivityDevicewisedataBinding;
import com.beltalin.IERL.tower.model.AnalogDashboardModel;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the analog readings of one device (intent extras AppUtils.DEVICE_ID and DEVICE_NAME), one
 * card per parameter. Rows can be filtered by type through the search view and reloaded by
 * pulling down.
 */
public class DeviceWiseDataActivity extends BaseNavigationActivity {
    private ActivityDevicewisedataBinding binding;
    /**
     * Replaced by each request's progress dialog; the callbacks dismiss whichever one it holds
     * when they run.
     */
    private Dialog dialog;
    /**
     * The adapter holds this same list instance, so rows are added and cleared in place.
     */
    private final ArrayList<AnalogDashboardModel> analogDataList = new ArrayList<>();
    private DeviceDataAdapter deviceDataAdapter;
    /**
     * getStringExtra gives null when an extra is absent, so these defaults only stand until
     * onCreate reads the intent.
     */
    private String deviceId = "", deviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDevicewisedataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        deviceId = getIntent().getStringExtra(AppUtils.DEVICE_ID);
        deviceName = getIntent().getStringExtra(AppUtils.DEVICE_NAME);
        // initComponent must come before initSearch and loadData, which both use
        // deviceDataAdapter.
        initComponent();
        initSearch();
        loadData();
    }

    private void initComponent() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceDataAdapter = new DeviceDataAdapter(this, analogDataList, analogDataList);
        binding.recyclerView.setAdapter(deviceDataAdapter);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The stock title is cleared because tvtitle shows the device name instead.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        binding.tvtitle.setText(deviceName);
        // toolbar is set by the base class's setSupportActionBar override, so this must follow
        // that call; the arrow closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        // The reload runs 100 ms after the pull; the progress dialog takes over from the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> binding.swipeRefreshLayout.postDelayed(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            loadData();
        }, 100));
        // The same colour is given twice, so the spinner never changes colour.
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
    }

    /**
     * onResponse appends, so the list is cleared first: a reload never repeats rows.
     */
    private void loadData() {
        analogDataList.clear();
        deviceDataAdapter.notifyDataSetChanged();
        // When offline, only the dialog shows and the list stays empty.
        if (!CommonMethods.getInternetStatus(this)) {
            CommonMethods.showInternetDialog(this);
        } else {
            getDeviceSiteList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        // The menu item only exists once the menu is inflated, so the search view is tied to it
        // here.
        binding.searchView.setMenuItem(menu.findItem(R.id.action_search));
        return super.onCreateOptionsMenu(menu);
    }

    public void getDeviceSiteList() {
        // The user cannot cancel this dialog, so it stays until a callback dismisses it.
        dialog = CommonMethods.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.getDeviceSiteList(deviceId, PrefrenceManager.getString(this, PrefrenceManager.api));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so every branch below, failures included, removes it.
                dialog.dismiss();
                CommonMethods.PrintLog("getDeviceSiteList url  ", "" + response.raw().request().url());
                try {
                    // For a non-2xx reply Retrofit's body() is null, so this throws and the outer
                    // catch shows the error snackbar.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.getString("Status");
                    try {
                        // Compared without case, so "True" and "TRUE" count as true too.
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row = jsonArray.getJSONObject(i);
                                AnalogDashboardModel model = new AnalogDashboardModel();
                                // Each key is required. If, say, row 3 lacks Unit, getString
                                // throws, rows 0 to 2 stay in the list, and the inner catch still
                                // refreshes the adapter to show them.
                                model.setDeviceId(row.getString("DeviceId"));
                                model.setParameterId(row.getString("ParameterId"));
                                model.setDeviceName(row.getString("DeviceName"));
                                model.setType(row.getString("type"));
                                model.setType_value(row.getString("type_value"));
                                model.setUnit(row.getString("Unit"));
                                model.setDeviceDate(row.getString("DeviceDate"));
                                analogDataList.add(model);
                            }
                        } else if (status.equalsIgnoreCase("false")) {
                            // false means the server refused the stored session; the dialog logs
                            // the user out.
                            CommonMethods.showLoginDialog(DeviceWiseDataActivity.this);
                        } else {
                            // Any other Status leaves the list empty behind a generic error.
                            CommonMethods.simpleSnackbar(DeviceWiseDataActivity.this, "", AppUtils.ERROR);
                        }
                        // One refresh after all rows are in.
                        deviceDataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        deviceDataAdapter.notifyDataSetChanged();
                        CommonMethods.simpleSnackbar(DeviceWiseDataActivity.this, "", AppUtils.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonMethods.simpleSnackbar(DeviceWiseDataActivity.this, "", AppUtils.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // The failure's own text is appended to the message.
                CommonMethods.simpleSnackbar(DeviceWiseDataActivity.this, "", AppUtils.SERVER_NOT_RESPOND + t.toString());
            }
        });
    }

    private void initSearch() {
        final MaterialSearchView searchView = binding.searchView;
        searchView.setHintTextColor(Color.LTGRAY);
        searchView.dismissSuggestions();
        searchView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.whiteCardColor));
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                // frame is the tap-to-close layer, shown only while search is open.
                binding.frame.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSearchViewShown() {
                binding.frame.setVisibility(View.VISIBLE);
            }
        });
        binding.frame.setOnClickListener(v -> {
            if (searchView.isSearchOpen()) {
                searchView.closeSearch();
            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is ignored here, since filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                deviceDataAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
