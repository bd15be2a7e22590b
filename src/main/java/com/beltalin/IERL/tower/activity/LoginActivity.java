/*
 * Collects a user name and password, checks that neither is empty, optionally remembers them, and
 * posts them to the login endpoint. On a SUCCESS reply it stores the user's id, role, api, name,
 * mobile and email in PrefrenceManager and sets the login flag to "true". It then registers the
 * device's push token using those stored values and replaces this screen with HomeActivity.
 * initComponent also restores remembered credentials and registers the permission launcher that
 * onCreate then uses on Android 13 and later.
 */
package com.beltalin.IERL.tower.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.beltalin.IERL.tower.utils.CommonMethods;
import com.beltalin.IERL.tower.utils.RequestInterface;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText et_usernmae,et_password;
    private ImageView iv_login;
    /**
     * Hold the last submitted inputs; onClick sets them before getLoginDetails reads them for the
     * request.
     */
    private String userName="",pass="";
    private CheckBox checkbox_remember;
    private Dialog dialog;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Loaded once in initComponent and played on whichever field fails validation.
     */
    Animation shake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initComponent();
        // Must run after initComponent, because it launches requestPermissionLauncher, which
        // initComponent registers; called earlier, the launcher would still be null.
        checkAndRequestNotificationPermission();
    }

    /**
     * Asks for POST_NOTIFICATIONS only on API 33 and above, where it is a runtime permission, and
     * only when it is not already granted. The launcher's empty callback ignores the result.
     */
    private void checkAndRequestNotificationPermission() {
        // Check if the device is running Android 13 (API level 33) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if the permission is already granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // If permission is not granted, request it
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private void initComponent()
    {
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        et_usernmae=findViewById(R.id.et_usernmae);
        et_password=findViewById(R.id.et_password);
        iv_login=findViewById(R.id.iv_login);
        checkbox_remember=findViewById(R.id.checkbox_remember);

        String rememberMe = PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.rememberme);
        CommonMethods.PrintLog("Login activity",rememberMe);
        // Saved values are filled in only when the flag written by saveLoginDetails reads "true",
        // in any letter case; removeLoginDetails writes "false" and blanks both values.
        if(rememberMe.equalsIgnoreCase("true"))
        {
            String login = PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.mobilenumber);
            String upass = PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.password);
            System.out.println("Receive Login:--"+login);
            if(login!=null && upass!=null)
            {
                et_usernmae.setText(login);
                et_password.setText(upass);
                checkbox_remember.setChecked(true);
            }

        }
        iv_login.setOnClickListener(this);

        // Registered during onCreate, which the activity result API requires before the activity
        // starts; the callback does nothing with the grant result.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                });
    }

    @Override
    public void onClick(View view) {

        if(view==iv_login)
        {


            userName = et_usernmae.getText().toString();
            // Only the password is trimmed. A user name of two spaces passes the length check
            // below, while a password of two spaces becomes "" and is rejected.
            pass = et_password.getText().toString().trim();

            if(userName == null || userName.length()<= 0 ){
                et_usernmae.startAnimation(shake);
                et_usernmae.setError("Valid UserName");
                Toast.makeText(LoginActivity.this,"Valid UserName",Toast.LENGTH_SHORT).show();
                return;
            }
            if(pass == null || pass.equals("") ){
                et_password.startAnimation(shake);
                et_password.setError("Valid Password");
                Toast.makeText(LoginActivity.this,"Valid  Password",Toast.LENGTH_SHORT).show();
                return;
            }
            // The remember-me choice is saved or cleared before the connectivity check, so it
            // takes effect even when the device is offline and no login is sent.
            boolean isChecked = checkbox_remember.isChecked();
            if (isChecked) {
                // If the checkbox is checked
                saveLoginDetails();
            } else {
                // If the checkbox is unchecked
                removeLoginDetails();
            }

            if(!CommonMethods.getInternetStatus(LoginActivity.this)) {
                CommonMethods.showInternetDialog(LoginActivity.this);
            }else {
                getLoginDetails();
            }



        }
    }

    public void getLoginDetails() {
        // The progress dialog is dismissed first in both callbacks, so it closes whether the
        // request fails, succeeds or returns an unreadable body.
        dialog = CommonMethods.showDialogProgressBarNew(LoginActivity.this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.getLoginDetails(userName,pass);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();

                // A null body, non-JSON text, or a missing "Data" array or "responseCode" field
                // ends in the outer catch. Only the first element of "Data" is read.
                try {
                    String jsonst = response.body().string();
                    Log.e("TAG", "Response: "+ jsonst);
                    JSONObject jsonObject = new JSONObject(jsonst);
                    JSONArray jsonArray1 = jsonObject.getJSONArray("Data");
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                    String responseCode = jsonObject1.getString("responseCode");

                        // A SUCCESS reply missing any of the six user fields throws from getString
                        // before any preference is written, and shows the generic error instead.
                        try {
                            // The match ignores case, so "success" also counts as a successful
                            // login.
                            if (responseCode.equalsIgnoreCase("SUCCESS")) {

                                String uId = jsonObject1.getString("uId");
                                String role = jsonObject1.getString("role");
                                String api = jsonObject1.getString("api");
                                String username = jsonObject1.getString("username");
                                String mobileno = jsonObject1.getString("mobileno");
                                String email = jsonObject1.getString("email");

                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.uid,uId);
                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.role,role);
                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.api,api);
                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.username,username);

                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.loginstatus,"true");
                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.mobile,mobileno);
                                PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.email,email);
                                // Called after the preferences above are written, because
                                // registerFcmToken reads mobile, username and email back from
                                // them. Its request is only queued, so leaving the screen does not
                                // wait for it.
                                registerFcmToken();
                                // The login screen is finished before HomeActivity starts, so it
                                // does not remain on the back stack.
                                finish();
                                CommonMethods.changeActivity(LoginActivity.this, HomeActivity.class);
                            } else {
                                CommonMethods.simpleSnackbar(LoginActivity.this, "Login Information", "Login Failed");
                            }
                        } catch (Exception e1) {
                            CommonMethods.simpleSnackbar(LoginActivity.this, "", AppUtils.ERROR);
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonMethods.simpleSnackbar(LoginActivity.this, "", AppUtils.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                CommonMethods.simpleSnackbar(LoginActivity.this,"", AppUtils.SERVER_NOT_RESPOND);
            }
        });
    }

    /**
     * Sends the stored mobile, user name, email and push token, together with AppUtils.DEFAULT and
     * AppUtils.CLIENT_NAME, through the FCM client. The reply is only logged and a failure is
     * ignored, so the login flow never depends on this call.
     */
    public void registerFcmToken() {

        RequestInterface req = RetrofitClient.getClientFcm(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.Update_FcmKey(
                AppUtils.DEFAULT,
                PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.mobile),
                PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.username),
                PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.email),
                AppUtils.CLIENT_NAME,
                PrefrenceManager.getString(LoginActivity.this, PrefrenceManager.fcmid));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG", "Response: "+ call.request().url());
                try {
                    String jsonst = response.body().string();
                    Log.e("TAG", "Response: "+ jsonst);

                } catch (Exception e1) {
                    Log.e("TAG", "Exception: "+ e1.getMessage());
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the user name under the mobilenumber key, along with the trimmed password;
     * initComponent reads both back the next time this screen is created.
     */
    private void saveLoginDetails(){
        PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.rememberme,"true");
        PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.mobilenumber,userName);
        PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.password,pass);
    }
    private void removeLoginDetails()
    {
        PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.rememberme,"false");
        PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.mobilenumber,"");
        PrefrenceManager.setString(LoginActivity.this, PrefrenceManager.password,"");
    }
}
