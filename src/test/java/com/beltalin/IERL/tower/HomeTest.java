/*
 * Tests HomeActivity against a local MonitoringServer. With an accepted api key, the drawer header
 * shows the stored user and role, each drawer item starts its screen, and logout clears the login
 * status and returns to LoginActivity. With a key the server rejects, an AlertDialog appears, and
 * its positive button logs out and clears the stored uid.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beltalin.IERL.tower.activity.DigitalDataActivity;
import com.beltalin.IERL.tower.activity.HomeActivity;
import com.beltalin.IERL.tower.activity.LatestDataActivity;
import com.beltalin.IERL.tower.activity.LoginActivity;
import com.beltalin.IERL.tower.activity.NotificationActivity;
import com.beltalin.IERL.tower.dashboards.Dashboard1Activity;
import com.beltalin.IERL.tower.prefrence.PrefrenceManager;
import com.google.android.material.navigation.NavigationView;

import monitoring.MonitoringServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HomeActivity with Homemain and the drawer; a rejected session leads back to login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MonitoringServer server;

    @Before
    public void setUp() throws Exception {
        // The session is not stored here, since each test stores its own api key.
        server = TestHost.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerShowsTheUserAndOpensEachScreen() throws Exception {
        TestHost.loggedIn("k3y-operator-101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Digital Dashboard", ((TextView) home.findViewById(R.id.tvtitle)).getText().toString());
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Header texts are the username and role that TestHost.loggedIn stores.
        assertEquals("operator", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_user_inner)).getText().toString());
        assertEquals("Site Engineer", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_usertype)).getText().toString());

        int[] items = {R.id.nav_digitaldata, R.id.nav_latestdata, R.id.nav_dashboard, R.id.nav_notification};
        Class<?>[] screens = {DigitalDataActivity.class, LatestDataActivity.class, Dashboard1Activity.class, NotificationActivity.class};
        // Items and screens are paired by index; startNext takes each recorded intent, so every
        // pass sees only the intent of its own click.
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // startNext builds the target screen, so every screen must also create without
            // throwing.
            assertEquals(screens[i], TestHost.startNext(home).getClass());
        }

        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginActivity.class, TestHost.startNext(home).getClass());
        // The home screen must finish, so it is no longer on the back stack.
        assertTrue(home.isFinishing());
        // pref gives "" for a missing key, so this passes whether loginstatus was emptied or
        // removed.
        assertEquals("", TestHost.pref(PrefrenceManager.loginstatus));
    }

    @Test
    public void rejectedApiKeyShowsTheLoginDialogWhichLogsOut() throws Exception {
        TestHost.loggedIn("expired-key");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog appears only after the server's answer comes back, so it is awaited.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout finishes the home screen; the wait lets any posted work run first.
        TestHost.waitFor(() -> home.isFinishing());
        assertEquals(LoginActivity.class, TestHost.startNext(home).getClass());
        assertEquals("", TestHost.pref(PrefrenceManager.uid));
    }
}
