/*
 * Handles push messaging events. A new registration token is stored in preferences under the fcmid
 * key and kept in a static field. Each data message is decoded, saved through a lazily opened
 * message data source and shown as a notification. onMessageReceived turns the data map into JSON
 * and passes it to handleDataMessage, which calls sendNotification after the save attempt, so a
 * failed save still notifies. The data source is opened on the first message, reused for later
 * ones and closed in onDestroy.
 */
package com.beltalin.IERL.tower.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.activity.SplashActivity;
import com.beltalin.IERL.tower.database.GcmMessageDataSource;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;

import java.net.URLDecoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseService";

    /**
     * Null until the first data message, then opened once and reused until onDestroy closes it.
     */
    GcmMessageDataSource gcmMessageDataSource;
    /**
     * Set at construction to the service itself and used as the context for the data source,
     * strings, intent and resources.
     */
    Context context = this;
    /**
     * Last token received in this process; only onNewToken sets it.
     */
    public static String refreshedToken;

    @Override
    public void onNewToken(String fcm) {
        try {
            Log.d(TAG, "Refreshed token: " + fcm);
            refreshedToken = fcm;
            Log.e(TAG, "token:" + refreshedToken);
            // Stored so other code can read it back through PrefrenceManager under the fcmid key.
            storeRegIdInPref(refreshedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (gcmMessageDataSource != null) {
            gcmMessageDataSource.close();
        }
        super.onDestroy();
    }

    private void storeRegIdInPref(String token) {
        PrefrenceManager.setString(getApplicationContext(), PrefrenceManager.fcmid, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            if (remoteMessage == null) {
                Log.e(TAG, "remoteMessage remoteMessage nulllllllllllllllll");
                return;
            }
            // Messages with an empty data map are ignored; only data payloads are processed.
            if (remoteMessage.getData().size() > 0) {
                try {
                    Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
                    // Built from the map's string form rather than from its entries; if that text
                    // fails to parse, the message is logged and dropped.
                    JSONObject json = new JSONObject(remoteMessage.getData().toString());
                    handleDataMessage(json);
                } catch (Exception e) {
                    Log.e(TAG, "Exception-remoteMessage: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ExceptionAll: " + e.getMessage());
        }

    }

    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());
        try {
            // Title and message arrive URL-encoded and are decoded as UTF-8, so for example
            // "Tank%20A" becomes "Tank A" and a plus sign becomes a space.
            String title = URLDecoder.decode(json.getString("title"), "UTF-8");
            String message = URLDecoder.decode(json.getString("message"), "UTF-8");
            String timestamp = json.getString("timestamp");
            // The timestamp must be epoch milliseconds written as digits; a missing or non-numeric
            // value throws before anything is saved or shown, and the error is only logged.
            Date date = new Date(Long.parseLong(timestamp));

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "timestamp: " + date);

            try {
                Log.e(TAG, "is in try block");
                // The null check makes the open happen once, so later messages save through the
                // already open source.
                if (gcmMessageDataSource == null) {
                    Log.e(TAG, "is in if block  " + context);
                    gcmMessageDataSource = new GcmMessageDataSource(context);
                    gcmMessageDataSource.open();
                }
                Log.e(TAG, "in else block");
                // The date is stored as its toString text, not as milliseconds.
                gcmMessageDataSource.save("" + date, message, "ACMECO", title, "no");
                System.out.println("save GCM msg in database from service--" + message);
                Log.e(TAG, "save GCM msg in database from service--");
                try {
                    gcmMessageDataSource.getwhere("no");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Error : " + e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error : " + e);
            }
            try {
                sendNotification(title, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: 1" + e.getMessage());
        }
    }

    // Notification Factory
    public void sendNotification(String title, String msg) {
        try {
            // Every notification uses this one channel id from resources.
            String channelId = context.getString(R.string.default_notification_channel_id);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Tapping opens the splash screen; CLEAR_TOP removes activities above an existing
            // instance of it in the task.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                    PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.addLine(msg);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android O a notification needs a channel, so the channel is created before
            // posting; older builders get the id but don't use a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification = new Notification.Builder(context, channelId).setContentTitle(title).setContentText(msg)
                        .setSmallIcon(R.drawable.noti)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.app_icon))
                        .setChannelId(channelId).setAutoCancel(true).setContentIntent(pendingIntent).build();
                Log.e("Push", "Push received oriooooo..");
                // Create the NotificationChannel
                NotificationChannel mChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(msg);
                mNotificationManager.createNotificationChannel(mChannel);
                // The fixed id 100 makes each new notification replace the one still shown.
                mNotificationManager.notify(100, notification);
                try {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns here so the sound after the try is not played a second time.
                return;

            } else {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(title).setSmallIcon(R.drawable.noti)
                        .setContentText(msg).setAutoCancel(true).setContentIntent(pendingIntent)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.app_icon));

                Log.e("Push", "Push received..");
                mNotificationManager.notify(100, mBuilder.build());

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or posting also skips the sound.
            return;
        }

        // Reached only below Android O, where the sound plays once after posting.
        try {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
            r.play();
        } catch (Exception e) {
        }
    }

}
