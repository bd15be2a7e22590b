/*
 * Tests two rules the data screens depend on. The filters of DeviceDataAdapter, DigitalDataAdapter
 * and DigitalDataHistoryAdapter match ignoring case, give no rows on no match and restore the full
 * list for "-". DigitalDataActivity answers a Status of "False" with the login AlertDialog and any
 * other Status with the error text.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.Filter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.activity.DigitalDataActivity;
import com.beltalin.IERL.tower.adapter.DeviceDataAdapter;
import com.beltalin.IERL.tower.adapter.DigitalDataAdapter;
import com.beltalin.IERL.tower.adapter.DigitalDataHistoryAdapter;
import com.beltalin.IERL.tower.model.AnalogDashboardModel;
import com.beltalin.IERL.tower.model.DigitalDataModel;
import com.beltalin.IERL.tower.utils.AppUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The rules the data screens rest on: the adapters' filters, and the server's Status. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Filters through the adapter's own filter and waits until its row count is expected. */
    private static void filter(Filter filter, RecyclerView.Adapter<?> adapter, String query, int expected) throws Exception {
        // Filter.filter works on a background thread and publishes on the main looper, so the
        // count is awaited, not read at once.
        filter.filter(query);
        TestHost.waitFor(() -> adapter.getItemCount() == expected);
    }

    @Test
    public void filtersMatchIgnoringCaseFindNothingAndResetWithADash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<AnalogDashboardModel> analog = new ArrayList<>();
        ArrayList<DigitalDataModel> digital = new ArrayList<>();
        // The same three names serve as analog types and digital site names, so one set of queries
        // checks all three adapters.
        for (String name : new String[]{"Battery Voltage", "Temperature", "Fuel Level"}) {
            AnalogDashboardModel a = new AnalogDashboardModel();
            a.setType(name);
            analog.add(a);
            DigitalDataModel d = new DigitalDataModel();
            d.setSiteName(name);
            digital.add(d);
        }
        // The same list is passed as both constructor arguments.
        DeviceDataAdapter deviceData = new DeviceDataAdapter(context, analog, analog);
        DigitalDataAdapter digitalData = new DigitalDataAdapter(context, digital, digital);
        DigitalDataHistoryAdapter history = new DigitalDataHistoryAdapter(context, digital, digital);
        Filter[] filters = {deviceData.getFilter(), digitalData.getFilter(), history.getFilter()};
        RecyclerView.Adapter<?>[] adapters = {deviceData, digitalData, history};
        for (int i = 0; i < adapters.length; i++) {
            // "tEMP" matches only Temperature; "humidity" matches nothing; "-" then brings all
            // three rows back, which also shows the reset works from an empty result.
            filter(filters[i], adapters[i], "tEMP", 1);
            filter(filters[i], adapters[i], "humidity", 0);
            filter(filters[i], adapters[i], "-", 3);
        }
    }

    @Test
    public void statusFalseAsksToLogInAgainAndAnyOtherStatusShowsTheError() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Responses are used in order: the first screen gets "pending", the second gets
            // "False".
            server.enqueue(new MockResponse().setBody("{\"Status\":\"pending\"}"));
            server.enqueue(new MockResponse().setBody("{\"Status\":\"False\"}"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            TestHost.pointAt("http://127.0.0.1:" + server.getPort());
            // The stored uid 101 and api key "k3y" form the request path checked at the end.
            TestHost.loggedIn("k3y");

            DigitalDataActivity first = Robolectric.buildActivity(DigitalDataActivity.class).setup().get();
            TestHost.waitFor(() -> TestHost.shows(first, AppUtils.ERROR));
            // A status other than "False" shows the error without the login dialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

            // A second screen takes the second queued answer, "False".
            Robolectric.buildActivity(DigitalDataActivity.class).setup();
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            // takeRequest returns the first recorded request; its path is the endpoint followed by
            // uid and api key.
            assertEquals("/android/GetAndroidDigitalDashboard/101/k3y", server.takeRequest().getPath());
        }
    }
}
