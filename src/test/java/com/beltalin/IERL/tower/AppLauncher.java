package com.beltalin.IERL.tower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.beltalin.IERL.tower.activity.SplashActivity;

import monitoring.MonitoringServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the launcher would, against the server stand-in in stubs/server, and prints
 * the screen it reaches. Not part of the test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MonitoringServer server = new MonitoringServer(MonitoringServer.DEFAULT_DATA, 0);
        try {
            TestHost.pointAt(server.url());
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (Activity next = activity; next != null; next = TestHost.startNext(activity)) {
                activity = next;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Reached " + activity.getClass().getSimpleName() + ", showing:");
            TestHost.texts(activity.getWindow().getDecorView()).forEach(text -> System.out.println("  " + text));
        } finally {
            server.stop();
        }
    }
}
