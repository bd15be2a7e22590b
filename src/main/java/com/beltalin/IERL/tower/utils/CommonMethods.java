/*
 * Stateless helpers the screens share for connectivity checks, dialogs, snackbars, screen changes,
 * dates and the push token. The session runs through them: a screen told by the server that its
 * session is gone calls showLoginDialog. That dialog's only button runs logout, which clears all
 * preferences and restarts at LoginActivity in a new task. The dialog and snackbar helpers touch
 * views, so callers run them on the main thread.
 */
package com.beltalin.IERL.tower.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.activity.LoginActivity;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.skydoves.powermenu.PowerMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonMethods {

    /**
     * Asks the push service for this device's token and stores it as PrefrenceManager.fcmid. When
     * the push service is not configured (no FirebaseApp), there is no token and launching goes on.
     */
    public static void generateFcmToken(final Activity activity) {
        try {
            // The listener runs later, after this method has returned; the token is saved through
            // the given activity.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    PrefrenceManager.setString(activity, PrefrenceManager.fcmid, task.getResult());
                } else {
                    PrintLog("generateFcmToken", "" + task.getException());
                }
            });
        } catch (IllegalStateException e) {
            PrintLog("generateFcmToken", "" + e.getMessage());
        }
    }

    public static void PrintLog(String tag, String message) {
        // Prefixing "" turns a null message into the text null.
        Log.d(tag, "" + message);
    }

    public static boolean getInternetStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showInternetDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static Dialog showDialogProgressBarNew(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close it, so the caller must keep the returned dialog and
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void changeActivity(Activity activity, Class<?> activityClass) {
        // No flags are set: the new screen opens on top and the caller stays below it.
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void simpleSnackbar(Activity activity, String title, String message) {
        // A title of "" with message "Error" gives "Error"; title "A" with message "B" gives "A:
        // B". title must not be null, and neither may message when title is non-empty.
        String text = title.isEmpty() ? message : message.isEmpty() ? title : title + ": " + message;
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The server no longer accepts the stored session: the user is told so, then logged out.
     */
    public static void showLoginDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.session_expired)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> logout(activity))
                .show();
    }

    /**
     * Ends the session (every stored preference) and shows LoginActivity as a new task.
     */
    public static void logout(Activity activity) {
        PrefrenceManager.clearPrefs(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the task, so Back cannot reach a
        // logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Today's date as the history endpoint takes it in its path, e.g. 2026-12-17.
     */
    public static String getCurrentdate() {
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The date choices of the history screen's date menu.
     */
    public static List<PowerMenuItem> getHistoryList() {
        List<PowerMenuItem> list = new ArrayList<>();
        // Only Today is built with the selected flag true, so it starts as the chosen entry.
        list.add(new PowerMenuItem("Today", true));
        list.add(new PowerMenuItem("Yesterday", false));
        list.add(new PowerMenuItem("Last 7 Days", false));
        list.add(new PowerMenuItem("Last 30 Days", false));
        return list;
    }
}
