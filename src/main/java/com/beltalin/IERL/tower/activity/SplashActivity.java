/*
 * Chooses the first screen at launch from stored preference flags. onCreate requests an FCM token
 * and then reads the welcome flag. When that flag is "true", the splash layout is shown and
 * navigateToNextScreen runs 2000 ms later on the main thread, choosing HomeActivity or
 * LoginActivity by the login flag. Otherwise StartActivity opens at once. Every route finishes
 * this activity, and an exception falls back to StartActivity in onCreate or to LoginActivity in
 * navigateToNextScreen.
 */
package com.beltalin.IERL.tower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.CommonMethods;

public class SplashActivity extends FragmentActivity {

    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flags are stored as strings and compared to "true" ignoring case, so "TRUE" counts as
        // set too.
        String welcomestatus = PrefrenceManager.getString(this, PrefrenceManager.welcomestatus);
        // Runs on every launch, before the welcome branch, so both routes request the token.
        CommonMethods.generateFcmToken(this);
        try {
            if (welcomestatus.equalsIgnoreCase("true")) {
                setContentView(R.layout.fragment_splash);
                splashImage = findViewById(R.id.imagtrtreadv);
                // Posted to the main looper with a 2000 ms delay; the splash image stays on screen
                // until the callback picks the next screen.
                new Handler(Looper.getMainLooper()).postDelayed(this::navigateToNextScreen, 2000);
            } else {
                navigateToStartActivity();
            }
        } catch (Exception e) {
            // Any exception while reading the flag or setting up the layout lands here and opens
            // StartActivity, the same as when welcome has not been seen.
            Intent intent = new Intent(this, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void navigateToNextScreen() {
        try {
            if (PrefrenceManager.getString(SplashActivity.this, PrefrenceManager.loginstatus).equalsIgnoreCase("true"))
            {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } finally {
            // In finally so the splash closes whichever screen was started, including the
            // LoginActivity fallback after an exception.
            finish();
        }
    }

    private void navigateToStartActivity() {
        Intent intent = new Intent(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
