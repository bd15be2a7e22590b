/*
 * Robolectric tests of Dashboard1Activity against local HTTP servers. Each test starts a server
 * and, through TestHost, points the app at it before building the activity. It then polls the
 * views with TestHost.waitFor, because replies arrive on other threads. The first test checks the
 * normal screen and the odometer tick, and the second checks chart times. The third swaps the
 * server's answers between one-minute looper advances to walk the error and status-colour
 * branches.
 */
package com.beltalin.IERL.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.beltalin.IERL.tower.dashboards.Dashboard1Activity;
import com.github.anastr.speedviewlib.SpeedView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.maps.SupportMapFragment;

import monitoring.MonitoringServer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The device dashboard, from the server stand-in, and its error and status branches. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Throws ClassCastException if id is not a TextView.
     */
    private static String text(Dashboard1Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGaugesChartsStatusAndDeviceAndAdvancesTheOdometer() throws Exception {
        MonitoringServer server = TestHost.serve();
        try {
            Dashboard1Activity activity = Robolectric.buildActivity(Dashboard1Activity.class).setup().get();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
            // All four must hold in the same poll; the status text has a non-breaking space after
            // the colon.
            TestHost.waitFor(() -> text(activity, R.id.temperature_value).equals("31.20°C")
                    && text(activity, R.id.pressure_value).equals("44.00 hPa")
                    && text(activity, R.id.ac_mains_status).equals("Status: \u00a0OFF")
                    && text(activity, R.id.device_date).contains("\n("));
            assertEquals(31.2f, ((SpeedView) activity.findViewById(R.id.temperature_gauge)).getSpeed(), 0.001f);
            // The dataset size follows the readings the served data holds.
            assertEquals(3, ((LineChart) activity.findViewById(R.id.realtime_temp_chart)).getData().getDataSetByIndex(0).getValues().size());
            assertEquals(44f, ((SpeedView) activity.findViewById(R.id.pressure_gauge)).getSpeed(), 0.001f);
            assertEquals("Device: 861657073567567", text(activity, R.id.device_name));

            // The starting reading, before any tick.
            assertEquals("10000 km", text(activity, R.id.odometer_value));
            // the last tick was an hour ago: the next one adds an hour at 50 to 70 km/h
            Field lastTick = Dashboard1Activity.class.getDeclaredField("lastOdometerUpdateTime");
            lastTick.setAccessible(true);
            lastTick.setLong(activity, System.currentTimeMillis() - 3_600_000);
            // Advancing the looper a minute lets the odometer's next tick run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            int km = Integer.parseInt(text(activity, R.id.odometer_value).replace(" km", ""));
            assertTrue(km >= 10050 && km <= 10070);
        } finally {
            server.stop();
        }
    }

    @Test
    public void chartKeepsReadingsAMinuteApartAtTheirTimes() throws Exception {
        // The current time floored to a whole minute, minus ten minutes. At 12:34:56.789, start is
        // 12:24:00.000, and the three readings fall at 12:24, 12:25 and 12:26 with values 20, 21
        // and 22.
        long start = System.currentTimeMillis() / 60_000 * 60_000 - 600_000;
        String points = "{\"x\":" + start + ",\"y\":20},{\"x\":" + (start + 60_000) + ",\"y\":21},{\"x\":"
                + (start + 120_000) + ",\"y\":22}";
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only temperature paths answer; every other request gets 404, so the other
                    // widgets take their error paths.
                    return request.getPath().contains("Temperature")
                            ? new MockResponse().setBody("[{\"temperatureChart\":{\"series\":[{\"data\":[" + points + "]}]}}]")
                            : new MockResponse().setResponseCode(404);
                }
            });
            // Port 0 lets the system pick a free port, which getPort reads back.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            TestHost.pointAt("http://127.0.0.1:" + server.getPort());
            Dashboard1Activity activity = Robolectric.buildActivity(Dashboard1Activity.class).setup().get();
            // The last reading, 22, becomes the current temperature.
            TestHost.waitFor(() -> text(activity, R.id.temperature_value).equals("22.00°C"));
            LineChart chart = activity.findViewById(R.id.realtime_temp_chart);
            List<Entry> entries = chart.getData().getDataSetByIndex(0).getValues();
            assertEquals(3, entries.size());
            // Formatting entry 1's x gives the clock time of the second reading, so x holds the
            // reading's time rather than its index; both sides use the default time zone.
            assertEquals(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date(start + 60_000)),
                    chart.getXAxis().getValueFormatter().getFormattedValue(entries.get(1).getX()));
        }
    }

    private static int acMainsColour(Dashboard1Activity activity) {
        Spanned status = (Spanned) ((TextView) activity.findViewById(R.id.ac_mains_status)).getText();
        ForegroundColorSpan[] spans = status.getSpans(0, status.length(), ForegroundColorSpan.class);
        // The colour of the last ForegroundColorSpan that getSpans returns; this fails with
        // ArrayIndexOutOfBoundsException if the text has none.
        return spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void errorTextsAndStatusColoursFollowTheServersAnswers() throws Exception {
        Map<String, MockResponse> answers = new HashMap<>();
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Keys on the second path segment. "/a/GetDeviceHumidityChartRecords/7" splits
                    // into "", "a", "GetDeviceHumidityChartRecords" and "7", so index 2 names the
                    // endpoint; unknown names get 404.
                    return answers.getOrDefault(request.getPath().split("/")[2], new MockResponse().setResponseCode(404));
                }
            });
            // Round one: temperature answers 500, humidity 503, and the digital status ON.
            answers.put("GetDeviceTemperatureChartRecords", new MockResponse().setResponseCode(500));
            answers.put("GetDeviceHumidityChartRecords", new MockResponse().setResponseCode(503));
            answers.put("DeviceDigitalDataONOFF", new MockResponse().setBody("[{\"ACMAINS_FAIL\":\"ON\"}]"));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            TestHost.pointAt("http://127.0.0.1:" + server.getPort());
            Dashboard1Activity activity = Robolectric.buildActivity(Dashboard1Activity.class).setup().get();
            // The humidity endpoint's 503 shows in the pressure fields.
            TestHost.waitFor(() -> text(activity, R.id.current_temp).equals("Server Error 500")
                    && text(activity, R.id.current_pressure).equals("Error: 503")
                    && text(activity, R.id.ac_mains_status).equals("Status: \u00a0ON"));
            assertEquals(activity.getString(R.string.error_temperature_api_500), text(activity, R.id.temp_error));
            assertEquals("Pressure service error: 503", text(activity, R.id.pressure_error));
            // A failed temperature fetch leaves the gauge at 0.
            assertEquals(0f, ((SpeedView) activity.findViewById(R.id.temperature_gauge)).getSpeed(), 0f);
            int green = acMainsColour(activity);

            // Round two: a body that is not JSON and an object without fields give the parsing
            // errors. The dispatcher reads the map on each request, so new answers take effect on
            // the next fetch.
            answers.put("GetDeviceTemperatureChartRecords", new MockResponse().setBody("not json"));
            answers.put("GetDeviceHumidityChartRecords", new MockResponse().setBody("[{}]"));
            answers.put("DeviceDigitalDataONOFF", new MockResponse().setBody("[{\"ACMAINS_FAIL\":\"OFF\"}]"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            TestHost.waitFor(() -> text(activity, R.id.temp_error).equals(activity.getString(R.string.error_temperature_parsing))
                    && text(activity, R.id.pressure_error).equals(activity.getString(R.string.error_pressure_parsing))
                    && text(activity, R.id.ac_mains_status).equals("Status: \u00a0OFF"));
            int red = acMainsColour(activity);

            // Round three: an unknown value is shown literally, markup included, and coloured
            // grey.
            answers.put("DeviceDigitalDataONOFF", new MockResponse().setBody("[{\"ACMAINS_FAIL\":\"<b>STANDBY</b>\"}]"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            TestHost.waitFor(() -> text(activity, R.id.ac_mains_status).equals("Status: \u00a0<b>STANDBY</b>"));
            int grey = acMainsColour(activity);
            // ON, OFF and the unknown value map to green, red and grey.
            assertEquals(Color.GREEN, green);
            assertEquals(Color.RED, red);
            assertEquals(Color.GRAY, grey);

            // Round four: with the server gone, each fetch fails to connect and the connection
            // error texts appear.
            server.shutdown();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            TestHost.waitFor(() -> text(activity, R.id.current_temp).equals("Connection Error")
                    && text(activity, R.id.pressure_error).equals(activity.getString(R.string.error_pressure_data))
                    && text(activity, R.id.ac_mains_status).equals("Status: \u00a0ERROR"));
            assertEquals(activity.getString(R.string.error_temperature_data), text(activity, R.id.temp_error));
        }
    }
}
