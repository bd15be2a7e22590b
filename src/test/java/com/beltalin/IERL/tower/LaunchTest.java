/*
 * Checks how SplashActivity routes on the welcomestatus and loginstatus preferences. A user not
 * yet welcomed goes straight to StartActivity. A welcomed user sees nothing started for two
 * seconds of looper time, then goes to LoginActivity, or to HomeActivity when logged in.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.beltalin.IERL.tower.activity.HomeActivity;
import com.beltalin.IERL.tower.activity.LoginActivity;
import com.beltalin.IERL.tower.activity.SplashActivity;
import com.beltalin.IERL.tower.activity.StartActivity;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** SplashActivity routes on the stored flags (the push token request must not stop it). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Stores both flags, builds the splash, and returns the class of the activity it then starts.
     */
    private Class<?> route(String welcomed, String loggedIn) {
        PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.welcomestatus, welcomed);
        PrefrenceManager.setString(RuntimeEnvironment.getApplication(), PrefrenceManager.loginstatus, loggedIn);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The third test passes "TRUE", so the splash must accept the welcome flag in any case.
        if (welcomed.equalsIgnoreCase("true")) {
            assertNull("waits 2 s first", shadowOf(splash).getNextStartedActivity());
            // Moves the looper clock on 2000 ms, which runs the delayed routing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
        // Every route finishes the splash.
        assertTrue(splash.isFinishing());
        return TestHost.startNext(splash).getClass();
    }

    @Test
    public void notYetWelcomedGoesToTheSlides() {
        assertEquals(StartActivity.class, route("", ""));
    }

    @Test
    public void welcomedGoesToLoginAfterTwoSeconds() {
        assertEquals(LoginActivity.class, route("true", ""));
    }

    @Test
    public void loggedInGoesHomeAfterTwoSeconds() {
        assertEquals(HomeActivity.class, route("TRUE", "true"));
    }
}
