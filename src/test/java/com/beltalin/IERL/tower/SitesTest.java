/*
 * Tests the site spinner on HomeActivity against a local MonitoringServer. setUp logs in, builds
 * the screen and waits until the spinner holds its placeholder and two sites. Show Data must ask
 * for a site until one is chosen, and then start DeviceWiseDataActivity with that site's id and
 * name. It also asks when the site list never loaded. The search dialog filters sites ignoring
 * case, and picking one selects it in the spinner and closes the dialog.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.activity.DeviceWiseDataActivity;
import com.beltalin.IERL.tower.activity.HomeActivity;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;

import monitoring.MonitoringServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Homemain's site spinner, Show Data, and the site search dialog. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {

    /**
     * Shared by every test; set in setUp.
     */
    private MonitoringServer server;
    private HomeActivity home;
    private MaterialSpinner spinner;

    @Before
    public void setUp() throws Exception {
        server = TestHost.serve();
        TestHost.loggedIn("k3y-operator-101");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        spinner = home.findViewById(R.id.spinner_devicelist);
        // The items stay null until the site list arrives: "Select Site" plus two sites makes
        // three.
        TestHost.waitFor(() -> spinner.getItems() != null && spinner.getItems().size() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showDataNeedsASiteThenOpensItsData() throws Exception {
        assertEquals(Arrays.asList("Select Site", "North Ridge Tower", "Lake View Site"), spinner.getItems());
        // Index 0, the placeholder, is still selected, so a prompt is expected.
        home.findViewById(R.id.btn_showdata).performClick();
        TestHost.waitFor(() -> TestHost.shows(home, "Please Select Site"));

        // Index 2 is "Lake View Site", whose id "1155614672" must reach the intent.
        spinner.setSelectedIndex(2);
        home.findViewById(R.id.btn_showdata).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceWiseDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1155614672", intent.getStringExtra(AppUtils.DEVICE_ID));
        assertEquals("Lake View Site", intent.getStringExtra(AppUtils.DEVICE_NAME));
    }

    @Test
    public void showDataWithoutTheSiteListAsksForASite() throws Exception {
        // With the server stopped, the new screen's site request fails.
        server.stop();
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A failed site request shows AppUtils.SERVER_NOT_RESPOND.
        TestHost.waitFor(() -> TestHost.shows(offline, AppUtils.SERVER_NOT_RESPOND));
        offline.findViewById(R.id.btn_showdata).performClick();
        // With no sites loaded, Show Data still prompts instead of starting a screen.
        TestHost.waitFor(() -> TestHost.shows(offline, "Please Select Site"));
    }

    @Test
    public void searchFiltersTheSitesAndSelectsOne() throws Exception {
        home.findViewById(R.id.iv_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list starts with as many entries as the spinner holds.
        RecyclerView list = dialog.findViewById(R.id.ListView01);
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.EditText01)).setText("lAKE");
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Clicking a site's name selects it in the spinner at index 2 and dismisses the dialog.
        TestHost.row(list, 0).findViewById(R.id.tv_sitename).performClick();
        assertEquals(2, spinner.getSelectedIndex());
        assertFalse(dialog.isShowing());
    }
}
