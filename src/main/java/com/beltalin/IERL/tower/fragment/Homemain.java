/*
 * Shows a site picker. On creation it checks connectivity, then fetches the user's device list
 * with the stored uid and api key and loads the names into a spinner. Two parallel lists keep ids
 * and names at matching indexes, with a placeholder at index 0 whose empty id means that nothing
 * is chosen. The show-data button maps the spinner's selected index back into both lists and opens
 * the device screen with that id and name. The search icon opens a full-screen dialog that filters
 * the names as the user types.
 */
package com.beltalin.IERL.tower.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.activity.BaseNavigationActivity;
import com.beltalin.IERL.tower.activity.DeviceWiseDataActivity;
import com.beltalin.IERL.tower.adapter.SearchAdapter;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Homemain extends BaseFragment implements View.OnClickListener {
    // Until the device list arrives, only the "Select Site" entry is there to choose.
    private ArrayList<String> devicelistModelArrayListId = new ArrayList<>(Arrays.asList(""));
    /**
     * Must stay index-aligned with the id list: the spinner shows these names, and its selected
     * index is used to read both lists.
     */
    private ArrayList<String> devicelistModelArrayListName = new ArrayList<>(Arrays.asList("Select Site"));
    private View view;
    /**
     * Progress dialog from getDeviceList, kept in a field so the asynchronous callback can dismiss
     * it; the search dialog in onClick is a separate local.
     */
    private Dialog dialog;
    /**
     * Static, so it holds the spinner of whichever instance last ran initComponent.
     */
    public static MaterialSpinner spinner_devicelist;
    private Button btn_showdata;
    private ImageView iv_search;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_homemain, container, false);
        initComponent();
        // Without a connection only the dialog is shown, and the spinner keeps just the
        // placeholder entry.
        if (!CommonMethods.getInternetStatus(getActivity())) {
            CommonMethods.showInternetDialog(getActivity());
        } else {
            getDeviceList();
        }
        return view;
    }


    private void initComponent() {
        spinner_devicelist = view.findViewById(R.id.spinner_devicelist);
        btn_showdata = view.findViewById(R.id.btn_showdata);
        iv_search = view.findViewById(R.id.iv_search);

        btn_showdata.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }


    /**
     * Runs the request asynchronously; RetrofitClient posts callbacks to the main thread, so
     * onResponse can update the spinner directly.
     */
    public void getDeviceList() {
        dialog = CommonMethods.showDialogProgressBarNew(getActivity());
        RequestInterface req = RetrofitClient.getClient(getActivity()).create(RequestInterface.class);
        Call<ResponseBody> call = req.getDeviceList(PrefrenceManager.getString(getActivity(), PrefrenceManager.uid),
                PrefrenceManager.getString(getActivity(), PrefrenceManager.api));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so the dialog closes whatever the outcome.
                dialog.dismiss();
                CommonMethods.PrintLog("getDeviceList url  ", response.raw().request().url().toString());
                try {
                    // A null body or non-JSON text throws here and falls to the outer catch, which
                    // leaves the spinner's items as they were.
                    String jsonst = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonst);
                    String status = jsonObject.getString("Status");
                    try {
                        // Both lists are rebuilt from the placeholder on every parsed response, so
                        // any status other than true leaves only "Select Site". Example: Data
                        // holding d1/A and d2/B gives ids ["", d1, d2] and names [Select Site, A,
                        // B].
                        devicelistModelArrayListId = new ArrayList<>();
                        devicelistModelArrayListName = new ArrayList<>();
                        devicelistModelArrayListId.clear();
                        devicelistModelArrayListName.clear();
                        devicelistModelArrayListId.add("");
                        devicelistModelArrayListName.add("Select Site");
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                devicelistModelArrayListId.add(jsonObject1.getString("deviceId"));
                                devicelistModelArrayListName.add(jsonObject1.getString("deviceName"));
                            }

                        } else if (status.equalsIgnoreCase("false")) {
                            // A false status is treated as an ended session and shows the login
                            // dialog.
                            CommonMethods.showLoginDialog(getActivity());
                        } else {
                            CommonMethods.simpleSnackbar(getActivity(), AppUtils.ERROR, "");
                        }
                    } catch (Exception e) {
                        // A parse error inside Data stops the loop, and the entries added before
                        // it are still set on the spinner below.
                        CommonMethods.simpleSnackbar(getActivity(), AppUtils.ERROR, "");
                    }
                    // Reached on every path through the inner try, so the spinner shows the
                    // rebuilt lists even after a handled error.
                    spinner_devicelist.setItems(devicelistModelArrayListName);

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonMethods.simpleSnackbar(getActivity(), AppUtils.ERROR, "");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                CommonMethods.simpleSnackbar(getActivity(), "", AppUtils.SERVER_NOT_RESPOND);
            }
        });
    }



    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.digitaldashboard));
    }

    @Override
    public void onClick(View v) {

        if (v == btn_showdata) {
            // Both lists are read at the same position. Example: picking B from the lists above
            // gives index 2, id d2 and name B, while index 0 yields the empty id.
            String deviceid = devicelistModelArrayListId.get(spinner_devicelist.getSelectedIndex());
            String deviceName = devicelistModelArrayListName.get(spinner_devicelist.getSelectedIndex());

            // An empty id means the placeholder is selected, so no screen opens.
            if (!deviceid.isEmpty()) {
                Intent intent = new Intent(getActivity(), DeviceWiseDataActivity.class);
                intent.putExtra(AppUtils.DEVICE_ID, deviceid);
                intent.putExtra(AppUtils.DEVICE_NAME, deviceName);
                startActivity(intent);
            } else {
                CommonMethods.simpleSnackbar(getActivity(), "", "Please Select Site");
            }

        }

        if (v == iv_search) {

            // Local dialog that shadows the progress-dialog field; it fills the screen and dims
            // what lies behind it.
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dialog_search, null);
            dialog.setContentView(dialogView);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();

            RecyclerView lv;
            EditText inputSearch;

            lv = dialogView.findViewById(R.id.ListView01);
            inputSearch = dialogView.findViewById(R.id.EditText01);

            // Built over the current name list, so a search opened before the device list arrives
            // shows only the placeholder.
            final SearchAdapter adapter = new SearchAdapter(getActivity(), devicelistModelArrayListName, devicelistModelArrayListName,
                    devicelistModelArrayListName, dialog);

            lv.setLayoutManager(new LinearLayoutManager(lv.getContext()));
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            inputSearch.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change reruns the adapter's filter with the whole current text.
                    adapter.getFilter().filter(s);
                }
            });


        }
    }
}
