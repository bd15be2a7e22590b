/*
 * Lists received push messages from a local GcmMessageDataSource. Opening the screen first marks
 * every message flagged "no" as "yes" and then lists all "yes" messages, so viewing them counts as
 * reading them. One menu action deletes the listed messages and reloads the list. The other
 * re-sends the push token registration and shows the server's reply in a snackbar.
 */
package com.beltalin.IERL.tower.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.adapter.NotificationAdapter;
import com.beltalin.IERL.tower.database.GcmMessage;
import com.beltalin.IERL.tower.database.GcmMessageDataSource;
import com.beltalin.IERL.tower.databinding.ActivityNotificationBinding;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseNavigationActivity {

    private ActivityNotificationBinding binding;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    Dialog dialog;
    NotificationAdapter notificationAdapter;
    /**
     * Static, so a single opened data source is shared by every instance of this screen; it is
     * created and opened only on first use.
     */
    public static GcmMessageDataSource gcmMessageDataSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initComponent() {

        // The data source must be open before getNotification runs, since every query and update
        // below goes through it.
        if(gcmMessageDataSource==null)
        {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }

        // Set up the Toolbar
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.notification));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // Back button click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  // Go back to the previous activity
            }
        });

        getNotification();
    }
    private void getNotification() {
        try {
            // Messages flagged "no" are unread, and each one is switched to "yes" by its id. An
            // error while marking shows a snackbar, but the list below is still loaded.
            List<GcmMessage> unreadMessages = gcmMessageDataSource.getwhere("no");

            for (int i = 0; i < unreadMessages.size(); i++) {
                gcmMessageDataSource.updatemsg(unreadMessages.get(i).getId(),"yes");
            }
        }catch (Exception e){
            CommonMethods.simpleSnackbar(NotificationActivity.this, "", AppUtils.ERROR);
        }

        // After the marking above, this includes the messages just switched along with those read
        // earlier.
        List<GcmMessage> gcmMessages = gcmMessageDataSource.getwhere("yes");
        Log.e("TAG", "gcmMessages: "+gcmMessages.size() );
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each call, so the reload after a delete replaces the whole
        // list.
        notificationAdapter = new NotificationAdapter(this, gcmMessages);
        binding.recyclerView.setAdapter(notificationAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_delete) {

            try {
                // Removes the "yes" messages, which are the ones getNotification lists, then
                // reloads so the screen shows what remains.
                gcmMessageDataSource.deleteall("yes");
                getNotification();
            }catch (Exception e){
                CommonMethods.simpleSnackbar(NotificationActivity.this, "", AppUtils.ERROR);
            }
            return true;
        }else if(item.getItemId() == R.id.action_refresh) {
            registerFcmToken();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Performs the same token registration as at login, but shows a progress dialog and displays
     * the raw response body in a snackbar.
     */
    public void registerFcmToken() {

        dialog = CommonMethods.showDialogProgressBarNew(NotificationActivity.this);
        RequestInterface req = RetrofitClient.getClientFcm(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.Update_FcmKey(
                AppUtils.DEFAULT,
                PrefrenceManager.getString(NotificationActivity.this, PrefrenceManager.mobile),
                PrefrenceManager.getString(NotificationActivity.this, PrefrenceManager.username),
                PrefrenceManager.getString(NotificationActivity.this, PrefrenceManager.email),
                AppUtils.CLIENT_NAME,
                PrefrenceManager.getString(NotificationActivity.this, PrefrenceManager.fcmid));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG", "Response: "+ call.request().url());
                // Dismissed in both callbacks so the dialog never stays open after the request
                // ends.
                dialog.dismiss();
                try {
                    String jsonst = response.body().string();
                    CommonMethods.simpleSnackbar(NotificationActivity.this,"",jsonst);

                } catch (Exception e1) {
                    Log.e("TAG", "Exception: "+ e1.getMessage());
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }
}
