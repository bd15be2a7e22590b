/*
 * Robolectric tests of the analog, digital, digital history and latest data screens, each run
 * against a fresh local MonitoringServer that setUp starts with a stored session and tearDown
 * stops. Each test builds an activity, lets TestHost.waitFor run the main looper until the network
 * answer fills its RecyclerView, then reads row texts and the drawables the adapters chose. The
 * helpers open a screen with device id and name extras, read a row's TextView, and trigger search
 * and pull-to-refresh the way the UI would. One test points the app at a MockWebServer that
 * answers 500 to reach the error path.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltalin.IERL.tower.activity.DeviceWiseDataActivity;
import com.beltalin.IERL.tower.activity.DigitalDataActivity;
import com.beltalin.IERL.tower.activity.DigitalDataHistoryActivity;
import com.beltalin.IERL.tower.activity.LatestDataActivity;
import com.beltalin.IERL.tower.utils.AppUtils;
import com.skydoves.powermenu.PowerMenu;

import monitoring.MonitoringServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;

/** Analog data, digital data, digital history and latest data, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server on a fresh port.
     */
    private MonitoringServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.serve();
        // Stored before any activity is built, because the screens read the session from
        // preferences when they send their first request.
        TestHost.loggedIn("k3y-operator-101");
    }

    @After
    public void tearDown() {
        // Stopping here frees the port and server threads before the next test starts its own
        // server.
        server.stop();
    }

    /**
     * Carries the device id and name as the DEVICE_ID and DEVICE_NAME extras these screens read.
     */
    private static <T extends Activity> T open(Class<T> screen, String deviceId, String deviceName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(AppUtils.DEVICE_ID, deviceId).putExtra(AppUtils.DEVICE_NAME, deviceName);
        // setup() drives the activity through create, start, resume and makes it visible, so its
        // first request has already been sent on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the search from its action and types the query, as a user would. */
    private static void search(Activity activity, String query) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0)).setText(query);
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
     * reflection and onRefresh is called directly, as a finished swipe would.
     */
    private static void pullToRefresh(Activity activity) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // idleFor moves the looper clock on 100 ms, running main-thread work posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void analogDataShowsOneCardPerParameterFiltersByTypeAndReloads() throws Exception {
        DeviceWiseDataActivity activity = open(DeviceWiseDataActivity.class, "1155614671", "North Ridge Tower");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One card per analog parameter the server returns for this device, four in all.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The title comes from the DEVICE_NAME extra and is looked up in the whole window, not in
        // a row.
        assertEquals("North Ridge Tower", text(activity.getWindow().getDecorView(), R.id.tvtitle));
        View row = TestHost.row(list, 0);
        assertEquals("North Ridge Tower", text(row, R.id.sitename));
        assertEquals("Temperature", text(row, R.id.type));
        assertEquals("31.2", text(row, R.id.typevalue));
        assertEquals("°C", text(row, R.id.typeunit));

        // A reload must replace the cards, not add to them, so the count must still be four
        // afterwards, not eight.
        pullToRefresh(activity);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The sleep and the idle let a late second answer arrive; if refresh appended rows, the
        // count checked next would pass four.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());

        // Upper-case "VOLT" must still match "Battery Voltage", which leaves one card.
        search(activity, "VOLT");
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Battery Voltage", text(TestHost.row(list, 0), R.id.type));
    }

    @Test
    public void digitalDataShowsEachDeviceWithItsPointsAndOpensItsHistory() throws Exception {
        // Built without extras: this screen lists every device.
        DigitalDataActivity activity = Robolectric.buildActivity(DigitalDataActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = TestHost.row(list, 0);
        assertEquals("Sr no : 1155614671", text(row, R.id.srno));
        assertEquals("Site Name : North Ridge Tower", text(row, R.id.sitename));
        // Each device row holds a nested RecyclerView of that device's digital points.
        RecyclerView points = row.findViewById(R.id.recyclerView);
        assertEquals(4, points.getAdapter().getItemCount());
        // Expected signal drawable per point position: the first three red, the fourth
        // (DG_RUNNING) green.
        int[] signals = {R.drawable.ic_redsignal, R.drawable.ic_redsignal, R.drawable.ic_redsignal, R.drawable.ic_greensignal};
        for (int i = 0; i < signals.length; i++) {
            View cell = TestHost.row(points, i);
            // getCreatedFromResId gives the resource the drawable was inflated from, so this
            // compares which drawable was set, not pixels.
            assertEquals(signals[i], shadowOf(cell.findViewById(R.id.iv_signal).getBackground()).getCreatedFromResId());
        }
        assertEquals("DG_RUNNING", text(TestHost.row(points, 3), R.id.tv_valuename));

        row.findViewById(R.id.seemore).performClick();
        // getNextStartedActivity returns the recorded intent without launching the history screen.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(DigitalDataHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1155614671", history.getStringExtra(AppUtils.DEVICE_ID));

        // Lower-case "lake" must match "Lake View Site" only.
        search(activity, "lake");
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Site Name : Lake View Site", text(TestHost.row(list, 0), R.id.sitename));
    }

    @Test
    public void digitalDataShowsAnErrorWhenTheServerAnswersWithAFailure() throws Exception {
        // try-with-resources shuts the MockWebServer down even when an assertion fails.
        try (MockWebServer failing = new MockWebServer()) {
            ((QueueDispatcher) failing.getDispatcher()).setFailFast(new MockResponse().setResponseCode(500));
            // Port 0 lets the system choose a free port.
            failing.start(InetAddress.getByName("127.0.0.1"), 0);
            // The app now calls this server; the one from setUp keeps running unused and is still
            // stopped in tearDown.
            TestHost.pointAt("http://127.0.0.1:" + failing.getPort());
            DigitalDataActivity activity = Robolectric.buildActivity(DigitalDataActivity.class).setup().get();
            // Passes once the AppUtils.ERROR text shows anywhere in the visible view tree.
            TestHost.waitFor(() -> TestHost.shows(activity, AppUtils.ERROR));
        }
    }

    @Test
    public void historyShowsTodaysRowsAndTheDateMenu() throws Exception {
        DigitalDataHistoryActivity activity = open(DigitalDataHistoryActivity.class, "1155614671", "North Ridge Tower");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two history rows expected for this device today.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView points = TestHost.row(list, 0).findViewById(R.id.recyclerView);
        View doorOpen = TestHost.row(points, 1);
        assertEquals("DOOR_OPEN", text(doorOpen, R.id.tv_valuename));
        // Here iv_signal is a TextView holding ON or OFF, unlike the image-backed signal of the
        // digital screen.
        assertEquals("ON", text(doorOpen, R.id.iv_signal));
        // The cast needs the background to be a plain ColorDrawable; its colour is compared with
        // R.color.green resolved through the activity.
        assertEquals(activity.getColor(R.color.green), ((ColorDrawable) doorOpen.findViewById(R.id.iv_signal).getBackground()).getColor());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_date, 0);
        // The date popup is held in the private field powerMenu, so it is read by reflection to
        // click its choices.
        Field field = DigitalDataHistoryActivity.class.getDeclaredField("powerMenu");
        field.setAccessible(true);
        PowerMenu menu = (PowerMenu) field.get(activity);
        assertTrue(menu.isShowing());
        ListView choices = menu.getListView();
        // Clicking choice 1 must toast "Yesterday" and dismiss the popup.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // Runs the work the click posted, so the toast and the dismissal have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yesterday", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void latestDataSplitsMeasurementsWithUnitsFromColouredStates() throws Exception {
        LatestDataActivity activity = Robolectric.buildActivity(LatestDataActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_latest_data);
        // The adapter is only set once the answer arrives, so this waits for it to exist rather
        // than for a row count.
        TestHost.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = TestHost.row(list, 0);
        assertEquals("North Ridge Tower", text(row, R.id.deviceName));
        // texts walks the row in layout order: the header pair, then name and value pairs, with
        // units joined to the value ("48.9V", "69%") and none for Temperature or Pressure.
        List<String> power = TestHost.texts(row.findViewById(R.id.powerDataContainer));
        assertEquals(List.of("Parameter", "Value", "Temperature", "31.2", "Pressure", "44.0",
                "Battery Voltage", "48.9V", "Fuel Level", "69%"), power);
        // The status table is the first child of the status container.
        ViewGroup statusTable = (ViewGroup) ((ViewGroup) row.findViewById(R.id.statusDataContainer)).getChildAt(0);
        // LOW_FUEL ends the list with no state, because texts skips TextViews that are empty or
        // not visible.
        assertEquals(List.of("Status", "State", "ACMAINS_FAIL", "OFF", "DOOR_OPEN", "OFF", "FIRE_ALARM", "OFF",
                "DG_RUNNING", "ON", "LOW_FUEL"), TestHost.texts(statusTable));
        // Child 0 of the table is the header row, so children 1 and 4 are the ACMAINS_FAIL and
        // DG_RUNNING rows; child 1 of a row is its state cell.
        View acMains = ((ViewGroup) statusTable.getChildAt(1)).getChildAt(1);
        View running = ((ViewGroup) statusTable.getChildAt(4)).getChildAt(1);
        // An OFF state gets the red background and an ON state gets status_background.
        assertEquals(R.drawable.status_background_red, shadowOf(acMains.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.status_background, shadowOf(running.getBackground()).getCreatedFromResId());
    }
}
