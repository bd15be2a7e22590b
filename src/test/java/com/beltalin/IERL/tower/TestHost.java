package com.beltalin.IERL.tower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.dashboards.Dashboard1Activity;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.beltalin.IERL.tower.utils.RetrofitClient;

import monitoring.MonitoringServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part in tests and the launcher: settings, the main looper, starting activities. */
public final class TestHost {

    /** Points every server address of the app at url (e.g. http://127.0.0.1:1234). */
    public static void pointAt(String url) throws ReflectiveOperationException {
        RetrofitClient.service_url = url + "/";
        RetrofitClient.fcm_service_url = url;
        Dashboard1Activity.base_url = url;
        for (String name : new String[]{"retrofit", "retrofitFcm"}) {
            Field cached = RetrofitClient.class.getDeclaredField(name);
            cached.setAccessible(true);
            cached.set(null, null);
        }
    }

    /** Starts the server stand-in with its data file and points the app at it. */
    public static MonitoringServer serve() throws Exception {
        MonitoringServer server = new MonitoringServer(MonitoringServer.DEFAULT_DATA, 0);
        pointAt(server.url());
        return server;
    }

    /** Stores the session that a login of the data file's "operator" stores, with this api key. */
    public static void loggedIn(String apiKey) {
        String[][] session = {{PrefrenceManager.uid, "101"}, {PrefrenceManager.api, apiKey},
                {PrefrenceManager.username, "operator"}, {PrefrenceManager.role, "Site Engineer"},
                {PrefrenceManager.loginstatus, "true"}, {PrefrenceManager.welcomestatus, "true"}};
        for (String[] entry : session) {
            PrefrenceManager.setString(RuntimeEnvironment.getApplication(), entry[0], entry[1]);
        }
    }

    public static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DGGenerator", 0).getString(key, "");
    }

    /** Runs the main looper, for network callbacks too, until condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity that from asked for last, as Android would, or returns null. */
    public static Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The view of a RecyclerView's row, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews (buttons included) of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
