/*
 * Polls four HTTP endpoints once a minute and turns their JSON into a device dashboard: two gauges
 * and two line charts for temperature and for the values read under the humidityChart key
 * (labelled as pressure in hPa), an AC-mains status line, device name, status and date texts, and
 * a map marker. Each fetch is queued on the shared OkHttp client, and its callback posts the view
 * changes back to the main-looper handler. Chart X values are stored as milliseconds relative to
 * chartTimeOrigin, and the axis formatter adds that origin back to show clock times. A second
 * one-minute timer on the same handler advances an odometer from random speeds, and onPause and
 * onResume stop and restart both timers.
 */
package com.beltalin.IERL.tower.dashboards;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.SpeedView;
import com.github.anastr.speedviewlib.components.Section;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.beltalin.IERL.tower.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback because the map arrives asynchronously; mMap stays null until
 * onMapReady runs, so every map update checks it first.
 */
public class Dashboard1Activity extends AppCompatActivity implements OnMapReadyCallback {

    // Map and API endpoints
    private GoogleMap mMap;
    // The server's base address, settable like RetrofitClient.service_url; the endpoints' paths follow it
    public static String base_url = "http://203.0.113.10";
    /**
     * Each path is appended to base_url with no separator, so base_url is expected to have no
     * trailing slash; the numeric path segments are sent exactly as written.
     */
    private static final String TEMP_API_URL = "/api/GetDeviceTemperatureChartRecords/108225/5557124/100";
    /**
     * The pressure readings come from this endpoint, and its JSON is parsed under the
     * humidityChart key rather than a pressure key.
     */
    private static final String PRESSURE_API_URL = "/api/GetDeviceHumidityChartRecords/108225/6387981/100";
    /**
     * This response is a JSON array whose first object's ACMAINS_FAIL field drives acMainsText.
     */
    private static final String DIGITAL_DATA_API_URL = "/api/DeviceDigitalDataONOFF/1155614671";
    /**
     * Unlike the other three, this endpoint returns a JSON object holding a Test array, not a bare
     * array.
     */
    private static final String DEVICE_LOCATION_API_URL = "//api/getdevicelocationGroup/1244785750";


    // UI Components (Gauges for Temp/Pressure, Text Views for other data)
    private SpeedView temperatureGauge;
    private SpeedView pressureGauge;
    /**
     * The value texts and the lines under the gauges both show the latest reading with two
     * decimals, or N/A or an error label when a fetch gives nothing usable.
     */
    private TextView temperatureValueText;
    private TextView pressureValueText;
    private TextView currentTempText;
    private TextView currentPressureText;
    /**
     * The error texts become VISIBLE on any failure and are hidden (GONE) only after a successful
     * fetch that yields at least one chart entry.
     */
    private TextView tempErrorText;
    private TextView pressureErrorText;
    /**
     * The device card texts start with placeholders from updateUIWithDefaultValues and are
     * overwritten only by a successful location fetch.
     */
    private TextView deviceNameText;
    private TextView statusText;
    private TextView deviceDateText;
    /**
     * Starts as a plain "AC Mains" placeholder; fetchDigitalData later replaces it with
     * HTML-styled "Status:" text.
     */
    private TextView acMainsText;
    private TextView odometerValueText;
    private TextView hourMeterValueText;

    // Charts
    private LineChart tempChart;
    private LineChart pressureChart;
    // Chart X values are milliseconds from this time: a float holds whole epoch milliseconds only
    // to steps of about two minutes.
    private final long chartTimeOrigin = System.currentTimeMillis();

    // Networking (OkHttpClient)
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    // Handlers for periodic updates
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Supplies the odometer's random speed and getRandomFluctuation's offsets.
     */
    private final Random random = new Random(); // Keep for odometer logic
    /**
     * Kilometres accumulated by updateOdometer; onDestroy stores it in shared preferences.
     */
    private double totalDistance = 10000.0; // Starting distance for odometer
    /**
     * In km/h; updateOdometer overwrites it on every tick before using it.
     */
    private double currentSpeed = 60.0; // Initial dummy speed for odometer
    /**
     * onCreate sets this just before the first odometer tick, so that tick measures close to zero
     * elapsed time and adds almost nothing.
     */
    private long lastOdometerUpdateTime;

    // Polling intervals
    private static final long API_POLLING_INTERVAL = 60 * 1000; // 60 seconds for API data
    private static final long ODOMETER_UPDATE_INTERVAL = 60 * 1000; // 1 minute for odometer update logic

    // Runnable for API polling
    private final Runnable updateDataRunnable = new Runnable() {
        // Queues all four requests together, so their responses can arrive in any order. Each
        // callback touches only its own views, so no fetch depends on another.
        @Override
        public void run() {
            fetchTemperatureData();
            fetchPressureData();
            fetchDigitalData();
            fetchDeviceLocationData();

            // Schedule next update
            handler.postDelayed(this, API_POLLING_INTERVAL);
        }
    };

    // Runnable for Odometer update
    private final Runnable updateOdometerRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper, so updateOdometer can set its text directly without
            // posting.
            updateOdometer();
            // Schedule next update
            handler.postDelayed(this, ODOMETER_UPDATE_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeUI, because findViewById returns null without it
        // and every later step uses those fields.
        setContentView(R.layout.activity_dashboard);

        // Initialize UI components
        initializeUI();

        // If the layout has no map fragment, onMapReady never runs, mMap stays null, and location
        // fetches update only the text views.
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // Start data fetching immediately and schedule periodic updates
        handler.post(updateDataRunnable);

        // Start odometer updates
        lastOdometerUpdateTime = System.currentTimeMillis();
        // handler.post only queues the runnables, so the first fetch and the first odometer tick
        // run after onCreate returns, once all views are bound.
        handler.post(updateOdometerRunnable);

        // Animation setup
        animateLiveIndicators();
    }

    /**
     * Binds every view before configuring it. setupCharts then adds mock data through
     * updateTempChart and updatePressureChart, which need the chart fields already set.
     */
    private void initializeUI() {
        // Gauges and General Info
        // Temp/Pressure Gauges
        temperatureGauge = findViewById(R.id.temperature_gauge);
        pressureGauge = findViewById(R.id.pressure_gauge);
        temperatureValueText = findViewById(R.id.temperature_value);
        pressureValueText = findViewById(R.id.pressure_value);
        currentTempText = findViewById(R.id.current_temp); // Shows temp under gauge
        currentPressureText = findViewById(R.id.current_pressure); // Shows pressure under gauge
        tempErrorText = findViewById(R.id.temp_error);
        pressureErrorText = findViewById(R.id.pressure_error);

        // Device Info Card
        deviceNameText = findViewById(R.id.device_name);
        statusText = findViewById(R.id.device_status);
        deviceDateText = findViewById(R.id.device_date);
        acMainsText = findViewById(R.id.ac_mains_status);

        // Odometer/Hour Meter
        odometerValueText = findViewById(R.id.odometer_value);
        hourMeterValueText = findViewById(R.id.hour_meter_value);


        // Charts
        tempChart = findViewById(R.id.realtime_temp_chart);
        pressureChart = findViewById(R.id.realtime_pressure_chart);

        // Setup Gauges and Charts
        setupGauges();
        setupCharts();

        // Update with initial/default values where no API data is initially available
        updateUIWithDefaultValues();
    }

    /**
     * Fills the views with placeholder text until the first fetches answer. The odometer uses the
     * same %05d format as updateOdometer, so 10000.0 shows as "10000 km" and 523.4 would show as
     * "00523 km".
     */
    private void updateUIWithDefaultValues() {
        // These are updated more broadly by API calls, but set initial placeholders/dummies
        deviceNameText.setText("Device: 861657073567567");
        statusText.setText("Online");
        deviceDateText.setText("17-03-2025 15:23:29 PM");
        acMainsText.setText("AC Mains: ON");
        // The int cast truncates toward zero, so 10000.9 km still shows as 10000.
        String formattedDistance = String.format(Locale.US, "%05d", (int)totalDistance);
        odometerValueText.setText(formattedDistance + " km");
        hourMeterValueText.setText("8 hours 20 min");
    }


    /**
     * Both gauges span 0 to 100. SpeedView sections take start and end offsets as fractions of the
     * arc, so with this range the 0.2 to 0.4 band covers readings 20 to 40.
     */
    private void setupGauges() {
        // Setup Temperature Gauge
        temperatureGauge.setMinSpeed(0);
        temperatureGauge.setMaxSpeed(100);
        temperatureGauge.setUnit("°C");
        temperatureGauge.setWithTremble(false); // No tremble around the current value
        temperatureGauge.setTextSize(10); // For tick labels
        temperatureGauge.setSpeedTextSize(24);
        temperatureGauge.setTickNumber(5);
        temperatureGauge.setSpeedometerWidth(20f);
        temperatureGauge.setSpeedTextColor(Color.parseColor("#dc3545")); // Red for temp

        // Add speed sections with colors
        List<Section> temperatureSections = new ArrayList<>();
        // Five contiguous bands, each 20 units wide, cover the whole arc from 0 to 1 with no gaps.
        temperatureSections.add(new Section(0f, .2f, Color.parseColor("#36a2eb"), temperatureGauge.getSpeedometerWidth())); // Blue - Low
        temperatureSections.add(new Section(.2f, .4f, Color.parseColor("#4bc0c0"), temperatureGauge.getSpeedometerWidth())); // Teal
        temperatureSections.add(new Section(.4f, .6f, Color.parseColor("#ffcd56"), temperatureGauge.getSpeedometerWidth())); // Yellow/Orange
        temperatureSections.add(new Section(.6f, .8f, Color.parseColor("#ff9f40"), temperatureGauge.getSpeedometerWidth())); // Orange
        temperatureSections.add(new Section(.8f, 1f, Color.parseColor("#ff6384"), temperatureGauge.getSpeedometerWidth()));   // Red - High
        temperatureGauge.clearSections(); // Clear existing sections
        temperatureGauge.addSections(temperatureSections);


        // Setup Pressure Gauge
        pressureGauge.setMinSpeed(0);
        pressureGauge.setMaxSpeed(100);
        pressureGauge.setUnit("hPa");
        pressureGauge.setWithTremble(false);
        pressureGauge.setTextSize(10);
        pressureGauge.setSpeedTextSize(24);
        pressureGauge.setTickNumber(5);
        pressureGauge.setSpeedometerWidth(20f);
        pressureGauge.setSpeedTextColor(Color.parseColor("#28a745")); // Green for pressure

        // Add speed sections
        List<Section> pressureSections = new ArrayList<>();
        // Three bands cover 0 to 40, 40 to 60 and 60 to 100; their widths match the speedometer
        // width set above.
        pressureSections.add(new Section(0f, .4f, Color.parseColor("#36a2eb"), pressureGauge.getSpeedometerWidth())); // Blue
        pressureSections.add(new Section(.4f, .6f, Color.parseColor("#ffcd56"), pressureGauge.getSpeedometerWidth())); // Yellow
        pressureSections.add(new Section(.6f, 1f, Color.parseColor("#ff6384"), pressureGauge.getSpeedometerWidth()));   // Red
        pressureGauge.clearSections();
        pressureGauge.addSections(pressureSections);


        // Set initial speeds (will be overridden by API calls)
        temperatureGauge.speedTo(25);
        pressureGauge.speedTo(45);
    }

    /**
     * Styles both charts before any data goes in. The mock data then creates each chart's first
     * LineDataSet through the update methods, which later fetches reuse.
     */
    private void setupCharts() {
        // Setup temperature chart
        setupLineChart(tempChart, Color.parseColor("#dc3545"), "Temperature (°C)");

        // Setup pressure chart
        setupLineChart(pressureChart, Color.parseColor("#28a745"), "Pressure (hPa)");

        // Mock initial data for charts
        addMockDataToCharts();
    }

    /**
     * Shared styling for both charts. The X axis shows relative-millisecond values as clock times,
     * the left Y axis is fixed to 0 to 100 with two-decimal labels, and the legend, description
     * and right axis are hidden.
     */
    private void setupLineChart(LineChart chart, int lineColor, String labelText) {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        chart.getLegend().setEnabled(false); // Disable legend for cleaner look

        // X-axis setup
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // X values are milliseconds from chartTimeOrigin, so a granularity of 1 is one
        // millisecond. Labels show HH:mm:ss in the device's default time zone.
        xAxis.setGranularity(1f); // X values are timestamps in milliseconds
        // Converts a relative X back to wall-clock time by adding chartTimeOrigin. For example, X
        // = -300000 labels the point five minutes before the activity was created. A float holds
        // whole numbers exactly up to 16,777,216, about 4.66 hours of milliseconds away from the
        // origin.
        xAxis.setValueFormatter(new ValueFormatter() {
            private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            @Override
            public String getFormattedValue(float value) {
                long millis = chartTimeOrigin + (long) value;
                return mFormat.format(new Date(millis));
            }
        });
        // Y-axis setup
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setDrawGridLines(true);
        // The fixed 0 to 100 range keeps the scale steady as data changes and matches both gauges'
        // ranges.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.ENGLISH, "%.2f", value);
            }
        });

        // Right Y-axis (disabled)
        YAxis rightAxis = chart.getAxisRight();
        // With the right axis disabled, only the left axis draws value labels.
        rightAxis.setEnabled(false);
    }

    /**
     * Seeds each chart with 20 points one minute apart: i = 0 lies 20 minutes before now and i =
     * 19 lies one minute before. Temperature follows 25 + 5·sin(i), which stays within 20 to 30
     * and gives 25 at i = 0. Pressure follows 45 + 10·cos(i), which stays within 35 to 55 and
     * gives 55 at i = 0.
     */
    private void addMockDataToCharts() {
        // Temperature Mock Data
        List<Entry> tempEntries = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            // The offset is computed in int arithmetic, and its largest value, 20·60·1000 =
            // 1,200,000, fits easily before it is widened for the long subtraction.
            long time = now - (20 - i) * 60 * 1000; // within the last 20 minutes
            float temp = 25f + (float) (Math.sin(i) * 5.0);
            // chartTimeOrigin is set when the activity object is built, before onCreate reads now,
            // so every mock X is negative, from about -1,200,000 to about -60,000.
            tempEntries.add(new Entry(time - chartTimeOrigin, temp));
        }
        if (!tempEntries.isEmpty()) updateTempChart(tempEntries);

        // Pressure Mock Data
        List<Entry> pressureEntries = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            long time = now - (20 - i) * 60 * 1000;
            float pressure = 45f + (float) (Math.cos(i) * 10.0);
            pressureEntries.add(new Entry(time - chartTimeOrigin, pressure));
        }
        if (!pressureEntries.isEmpty()) updatePressureChart(pressureEntries);
    }


    /**
     * Pulses each live indicator's alpha from 1.0 down to 0.3 and back over 2 seconds, repeating
     * forever. The linear interpolator gives each half one second. An indicator missing from the
     * layout is simply skipped.
     */
    private void animateLiveIndicators() {
        View tempLiveIndicator = findViewById(R.id.temp_live_indicator);
        if (tempLiveIndicator != null) {
            ValueAnimator tempAnimator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            tempAnimator.setDuration(2000);
            tempAnimator.setRepeatCount(ValueAnimator.INFINITE);
            tempAnimator.setInterpolator(new LinearInterpolator());
            tempAnimator.addUpdateListener(valueAnimator ->
                    tempLiveIndicator.setAlpha((float) valueAnimator.getAnimatedValue()));
            tempAnimator.start();
        }

        View pressureLiveIndicator = findViewById(R.id.pressure_live_indicator);
        if (pressureLiveIndicator != null) {
            ValueAnimator pressureAnimator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            pressureAnimator.setDuration(2000);
            pressureAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pressureAnimator.setInterpolator(new LinearInterpolator());
            pressureAnimator.addUpdateListener(valueAnimator ->
                    pressureLiveIndicator.setAlpha((float) valueAnimator.getAnimatedValue()));
            pressureAnimator.start();
        }
    }


    // API Fetching Methods
    private void fetchTemperatureData() {
        // Builds a plain GET request. The result arrives only through the callbacks below, and
        // nothing is returned to the caller.
        Request request = new Request.Builder()
                .url(base_url + TEMP_API_URL)
                .build();

        // enqueue runs the call on an OkHttp worker thread and invokes the callbacks there, so
        // every view change in them is wrapped in handler.post to reach the main thread.
        client.newCall(request).enqueue(new Callback() {
            // Runs on connection errors and timeouts, such as the 30-second limits set on the
            // client. It resets the gauge to 0, shows N/A, clears the chart and logs the
            // exception.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> {
                    tempErrorText.setVisibility(View.VISIBLE);
                    tempErrorText.setText(getString(R.string.error_temperature_data));
                    Log.e("DashboardActivity", "Temperature API fetch failed", e);
                    // Stop gauge at 0 on error
                    temperatureGauge.speedTo(0f);
                    temperatureValueText.setText("N/A");
                    currentTempText.setText("Connection Error");
                    // Clear chart data on error
                    tempChart.clear();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Any non-2xx status lands here. A 500 gets its own string resource. Other codes
                // are formatted into the generic one, so a 404 shows "Error: 404" under the gauge.
                // The chart is cleared in both cases.
                if (!response.isSuccessful()) {
                    handler.post(() -> {
                        tempErrorText.setVisibility(View.VISIBLE);
                        if (response.code() == 500) {
                            tempErrorText.setText(getString(R.string.error_temperature_api_500));
                            temperatureGauge.speedTo(0f);
                            temperatureValueText.setText("N/A");
                            currentTempText.setText("Server Error 500");
                        } else {
                            tempErrorText.setText(getString(R.string.error_temperature_api, response.code()));
                            temperatureGauge.speedTo(0f);
                            temperatureValueText.setText("N/A");
                            currentTempText.setText("Error: " + response.code());
                        }
                        // Clear chart data on non-successful response
                        tempChart.clear();
                    });
                    // The body is never read on this path, so the response is closed here before
                    // returning, which skips all parsing.
                    response.close();
                    return;
                }

                try {
                    // Reading the body as a string consumes it fully, which also releases the
                    // response.
                    final String responseData = response.body().string();
                    // The expected shape is an array whose first object holds
                    // temperatureChart.series[0].data, a list of {x, y} points where x is epoch
                    // milliseconds. A missing key or a wrong type throws a JSONException, which is
                    // handled by the catch below.
                    JSONArray jsonArray = new JSONArray(responseData);

                    // An empty outer array skips parsing and goes to the else branch, which resets
                    // the gauge, texts and chart.
                    if (jsonArray.length() > 0) {
                        JSONObject firstObject = jsonArray.getJSONObject(0);
                        JSONObject tempChartObject = firstObject.getJSONObject("temperatureChart");
                        JSONArray series = tempChartObject.getJSONArray("series");
                        // Only the first series is read, and any others are ignored. An empty
                        // series array makes getJSONObject(0) throw, which ends up in the
                        // parsing-error path.
                        JSONObject firstSeries = series.getJSONObject(0);
                        JSONArray chartData = firstSeries.getJSONArray("data");

                        List<Entry> entries = new ArrayList<>();
                        // This stays 0 only when the data array has no points.
                        float latestTemp = 0f; // Initialize with a default

                        if (chartData.length() > 0) {
                            for (int i = 0; i < chartData.length(); i++) {
                                JSONObject point = chartData.getJSONObject(i);
                                long timestamp = point.getLong("x");
                                float temp = (float) point.getDouble("y");
                                // Filter invalid timestamps if necessary
                                if (timestamp >= 0L) {
                                    entries.add(new Entry(timestamp - chartTimeOrigin, temp));
                                }
                                // Get the last temperature point
                                if (i == chartData.length() - 1) {
                                    latestTemp = temp;
                                }
                            }
                        } else {
                            // No data points found, show message on the main thread
                            handler.post(() -> {
                                tempErrorText.setVisibility(View.VISIBLE);
                                tempErrorText.setText("No temperature data available");
                            });
                            // Will set gauge to 0 and "N/A" value in the handler below
                        }

                        // Copied into an effectively final local so the lambda can capture it.
                        float finalLatestTemp = latestTemp;
                        handler.post(() -> {
                            // entries can be empty even when points existed, if every timestamp
                            // was negative. The else branch also covers the empty-data case, and
                            // because the main looper runs posts in order, the "No temperature
                            // data available" text posted above stays visible.
                            if (entries.size() > 0) {
                                temperatureGauge.speedTo(finalLatestTemp);
                                temperatureValueText.setText(String.format(Locale.US, "%.2f°C", finalLatestTemp));
                                currentTempText.setText(String.format(Locale.US, "%.2f°C", finalLatestTemp));
                                tempErrorText.setVisibility(View.GONE); // Clear error on success and data found
                                // updateTempChart drops any further points whose X does not
                                // increase.
                                updateTempChart(entries);
                            } else {
                                // If no entries after parsing, show 0 and N/A
                                temperatureGauge.speedTo(0f);
                                temperatureValueText.setText("N/A");
                                currentTempText.setText("N/A");
                                tempChart.clear(); // Clear the chart
                            }
                        });

                    } else {
                        handler.post(() -> {
                            tempErrorText.setVisibility(View.VISIBLE);
                            tempErrorText.setText("No temperature data available");
                            temperatureGauge.speedTo(0f);
                            temperatureValueText.setText("N/A");
                            currentTempText.setText("N/A"); // Show N/A when no data
                            tempChart.clear(); // Clear the chart
                        });
                    }
                } catch (JSONException e) {
                    // A parsing error only shows the message and clears the chart; the gauge and
                    // the value texts keep their previous readings.
                    handler.post(() -> {
                        tempErrorText.setVisibility(View.VISIBLE);
                        tempErrorText.setText(getString(R.string.error_temperature_parsing));
                        Log.e("DashboardActivity", "Temperature JSON parsing failed", e);
                        // Clear chart data on parsing error
                        tempChart.clear();
                    });
                }
            }
        });
    }

    private void fetchPressureData() {
        // Same flow as fetchTemperatureData, reading humidityChart.series[0].data instead. One
        // difference: on a network failure the gauge and value texts keep their last values, and
        // only the error text and the chart change.
        Request request = new Request.Builder()
                .url(base_url + PRESSURE_API_URL)
                .build();

        client.newCall(request).enqueue(new Callback() {
            // Shows the error text and clears the chart, without touching pressureGauge,
            // pressureValueText or currentPressureText.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> {
                    pressureErrorText.setVisibility(View.VISIBLE);
                    pressureErrorText.setText(getString(R.string.error_pressure_data));
                    Log.e("DashboardActivity", "Pressure API fetch failed", e);
                    // Clear chart data on error
                    pressureChart.clear();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    handler.post(() -> {
                        pressureErrorText.setVisibility(View.VISIBLE);
                        // A 500 gets its own string resource, and other codes are formatted into
                        // the generic one, for example "Error: 503".
                        if (response.code() == 500) {
                            pressureErrorText.setText(getString(R.string.error_pressure_api_500));
                            pressureGauge.speedTo(0f);
                            pressureValueText.setText("N/A");
                            currentPressureText.setText("Server Error 500");
                        } else {
                            pressureErrorText.setText(getString(R.string.error_pressure_api, response.code()));
                            pressureGauge.speedTo(0f);
                            pressureValueText.setText("N/A");
                            currentPressureText.setText("Error: " + response.code());
                        }
                        // Clear chart data on non-successful response
                        pressureChart.clear();
                    });
                    // Closed here because the body is not read on this path.
                    response.close();
                    return;
                }

                try {
                    final String responseData = response.body().string();
                    JSONArray jsonArray = new JSONArray(responseData);

                    if (jsonArray.length() > 0) {
                        JSONObject firstObject = jsonArray.getJSONObject(0);
                        // This is the only key read for the pressure data; a response without it
                        // throws and is shown as a parsing error.
                        JSONObject humidityChartObject = firstObject.getJSONObject("humidityChart");
                        JSONArray series = humidityChartObject.getJSONArray("series");
                        JSONObject firstSeries = series.getJSONObject(0);
                        JSONArray chartData = firstSeries.getJSONArray("data");

                        List<Entry> entries = new ArrayList<>();
                        float latestPressure = 0f; // Initialize

                        if (chartData.length() > 0) {
                            for (int i = 0; i < chartData.length(); i++) {
                                JSONObject point = chartData.getJSONObject(i);
                                long timestamp = point.getLong("x");
                                float pressure = (float) point.getDouble("y");

                                // As with temperature, points with negative x are left off the
                                // chart, but the last array element still sets latestPressure.
                                if (timestamp >= 0L) {
                                    entries.add(new Entry(timestamp - chartTimeOrigin, pressure));
                                }
                                if (i == chartData.length() - 1) {
                                    latestPressure = pressure;
                                }
                            }
                        } else {
                            // No data points found, show message on the main thread
                            handler.post(() -> {
                                pressureErrorText.setVisibility(View.VISIBLE);
                                pressureErrorText.setText("No pressure data available");
                            });
                            // Will set gauge to 0 and "N/A" value in the handler below
                        }

                        float finalLatestPressure = latestPressure;
                        handler.post(() -> {
                            // Empty entries, whether from no points or only negative timestamps,
                            // reset the gauge to 0 and the texts to N/A and clear the chart.
                            if (entries.size() > 0) {
                                pressureGauge.speedTo(finalLatestPressure);
                                pressureValueText.setText(String.format(Locale.US, "%.2f hPa", finalLatestPressure));
                                currentPressureText.setText(String.format(Locale.US, "%.2f hPa", finalLatestPressure));
                                pressureErrorText.setVisibility(View.GONE);
                                updatePressureChart(entries);
                            } else {
                                // If no entries after parsing, show 0 and N/A
                                pressureGauge.speedTo(0f);
                                pressureValueText.setText("N/A");
                                currentPressureText.setText("N/A");
                                pressureChart.clear();
                            }
                        });

                    } else {
                        handler.post(() -> {
                            pressureErrorText.setVisibility(View.VISIBLE);
                            pressureErrorText.setText("No pressure data available");
                            pressureGauge.speedTo(0f);
                            pressureValueText.setText("N/A");
                            currentPressureText.setText("N/A");
                            pressureChart.clear();
                        });
                    }
                } catch (JSONException e) {
                    // Keeps the previous gauge and text values; only the error message and the
                    // chart change.
                    handler.post(() -> {
                        pressureErrorText.setVisibility(View.VISIBLE);
                        pressureErrorText.setText(getString(R.string.error_pressure_parsing));
                        Log.e("DashboardActivity", "Pressure JSON parsing failed", e);
                        // Clear chart data on parsing error
                        pressureChart.clear();
                    });
                }
            }
        });
    }


    /**
     * Updates only acMainsText. A network failure, a non-2xx status and a parsing error all show a
     * red ERROR, while an empty array leaves the text as it was.
     */
    private void fetchDigitalData() {
        Request request = new Request.Builder()
                .url(base_url + DIGITAL_DATA_API_URL)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> {
                    // Html.fromHtml renders the strong and font tags, so only the status word is
                    // coloured.
                    acMainsText.setText(Html.fromHtml("<strong>Status: </strong><strong><font color=\"red\">&nbsp;ERROR</font></strong>"));
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    handler.post(() -> {
                        acMainsText.setText(Html.fromHtml("<strong>Status: </strong><strong><font color=\"red\">&nbsp;ERROR</font></strong>"));
                    });
                    response.close();
                    return;
                }

                try {
                    final String responseData = response.body().string();
                    JSONArray jsonArray = new JSONArray(responseData);

                    if (jsonArray.length() > 0) {
                        JSONObject firstObject = jsonArray.getJSONObject(0);
                        // optString falls back to "UNKNOWN" when the key is absent, so the gray
                        // branch below shows that word instead of throwing.
                        String acMainsStatus = firstObject.optString("ACMAINS_FAIL", "UNKNOWN");

                        handler.post(() -> {
                            // The comparison ignores case, so "on", "On" and "ON" all give the
                            // green ON.
                            if ("ON".equalsIgnoreCase(acMainsStatus)) {
                                acMainsText.setText(Html.fromHtml("<strong>Status: </strong><strong><font color=\"green\">&nbsp;ON</font></strong>"));
                            } else if ("OFF".equalsIgnoreCase(acMainsStatus)) {
                                acMainsText.setText(Html.fromHtml("<strong>Status: </strong><strong><font color=\"red\">&nbsp;OFF</font></strong>"));
                            } else {
                                // Escape the server value before embedding it in HTML
                                acMainsText.setText(Html.fromHtml("<strong>Status: </strong><strong><font color=\"gray\">&nbsp;" + TextUtils.htmlEncode(acMainsStatus) + "</font></strong>"));
                            }
                        });
                    }
                } catch (JSONException e) {
                    handler.post(() -> {
                        acMainsText.setText(Html.fromHtml("<strong>Status: </strong><strong><font color=\"red\">&nbsp;ERROR</font></strong>"));
                    });
                }
            }
        });
    }

    /**
     * Updates the device name, status and date texts and the map marker. Every failure, whether
     * network, non-2xx, parsing or a missing Test array, is ignored and leaves the views showing
     * their previous values.
     */
    private void fetchDeviceLocationData() {
        Request request = new Request.Builder()
                .url(base_url + DEVICE_LOCATION_API_URL)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Fail silently
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                try {
                    final String responseData = response.body().string();
                    // Parsed as an object; an array or other top-level value throws a
                    // JSONException, which the silent catch below absorbs.
                    JSONObject rootObject = new JSONObject(responseData);
                    // optJSONArray returns null when Test is missing or is not an array, so that
                    // case skips the update without throwing.
                    JSONArray testArray = rootObject.optJSONArray("Test");

                    if (testArray != null && testArray.length() > 0) {
                        JSONObject firstObject = testArray.getJSONObject(0);
                        // Each optString supplies its fallback text when the key is missing, so a
                        // sparse object still fills all three texts.
                        String deviceName = firstObject.optString("devicename", "861657073567567");
                        String status = firstObject.optString("status", "Online");
                        String deviceDate = firstObject.optString("devicedate", "17-03-2025 15:23:29 PM\n(0 days, 0 hours, 0 minutes, 46 seconds)");

                        handler.post(() -> {
                            deviceNameText.setText("Device: " + deviceName);
                            statusText.setText(status);

                            // Splitting on the parenthesis moves the bracketed part to a new line;
                            // for example, "A (B)" splits into "A " and "B)" and is shown as "A
                            // \n(B)".
                            if (deviceDate.contains("(")) {
                                String[] parts = deviceDate.split("\\(");
                                deviceDateText.setText(parts[0] + "\n(" + parts[1]);
                            } else {
                                deviceDateText.setText(deviceDate);
                            }

                            // The marker uses fixed coordinates, not ones from the response; only
                            // the device name from the response changes, as the marker title.
                            // Before the map is ready this step is skipped, and onMapReady places
                            // its own marker.
                            if (mMap != null) {
                                // Dummy coordinates for demonstration
                                double latitude = 23.0333;
                                double longitude = 72.6167;
                                updateMapLocation(latitude, longitude, deviceName);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Fail silently on parsing errors
                }
            }
        });
    }


    /**
     * Filters the entries to strictly increasing X, then either replaces the values of the chart's
     * existing data set or, when the chart has no data (at first, or after clear()), builds a
     * styled one.
     */
    private void updateTempChart(List<Entry> entries) {
        if (entries == null || entries.isEmpty()) {
            tempChart.clear(); // Clear chart if no data
            return;
        }

        List<Entry> validEntries = new ArrayList<>();
        // Starting at negative infinity keeps the first entry, even when its X is negative. For
        // example, X values 0, 1000, 1000, 500, 2000 keep 0, 1000 and 2000.
        float lastX = Float.NEGATIVE_INFINITY;
        for (Entry entry : entries) {
            // Only points whose X is strictly greater than the last kept X survive, so duplicates
            // and out-of-order points are dropped, not reordered. X is relative to
            // chartTimeOrigin, so readings before it are negative and kept too.
            if (entry.getX() > lastX) {
                validEntries.add(entry);
                lastX = entry.getX();
            }
        }

        if (validEntries.isEmpty()) {
            tempChart.clear();
            return;
        }

        // Reusing the data set keeps the styling set when it was created. notifyDataChanged
        // recomputes the data's min and max, and notifyDataSetChanged recomputes the chart's axes.
        // Calling clear() sets the chart's data to null, so the next call takes the else branch.
        if (tempChart.getData() != null && tempChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) tempChart.getData().getDataSetByIndex(0);
            dataSet.setValues(validEntries);
            tempChart.getData().notifyDataChanged();
            tempChart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(validEntries, "Temperature");
            dataSet.setColor(Color.parseColor("#dc3545"));
            dataSet.setCircleColor(Color.parseColor("#dc3545"));
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextSize(9f);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(false);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineData lineData = new LineData(dataSet);
            tempChart.setData(lineData);
        }
        // invalidate redraws the chart with the new values on both paths.
        tempChart.invalidate();
    }


    /**
     * Same strictly-increasing filter and reuse-or-create logic as updateTempChart; only the
     * colour, the label and the filled area under the line differ.
     */
    private void updatePressureChart(List<Entry> entries) {
        if (entries == null || entries.isEmpty()) {
            pressureChart.clear(); // Clear chart if no data
            return;
        }

        List<Entry> validEntries = new ArrayList<>();
        float lastX = Float.NEGATIVE_INFINITY;
        for (Entry entry : entries) {
            if (entry.getX() > lastX) {
                validEntries.add(entry);
                lastX = entry.getX();
            }
        }
        if (validEntries.isEmpty()) {
            pressureChart.clear();
            return;
        }

        if (pressureChart.getData() != null && pressureChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) pressureChart.getData().getDataSetByIndex(0);
            dataSet.setValues(validEntries);
            pressureChart.getData().notifyDataChanged();
            pressureChart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(validEntries, "Pressure");
            dataSet.setColor(Color.parseColor("#28a745"));
            dataSet.setCircleColor(Color.parseColor("#28a745"));
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextSize(9f);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(true);
            // On API 18 and above the fill uses a colour string with its own alpha component;
            // below it, the plain line colour is used. setFillAlpha(100) then sets the fill's
            // alpha out of 255.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                dataSet.setFillColor(Color.parseColor("#7028a745"));
            } else {
                dataSet.setFillColor(Color.parseColor("#28a745"));
            }
            dataSet.setFillAlpha(100);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineData lineData = new LineData(dataSet);
            pressureChart.setData(lineData);
        }
        pressureChart.invalidate();
    }

    /**
     * Adds distance for the time elapsed since the last tick at a random speed of 50 to 70 km/h.
     * For example, 60,000 ms at 60 km/h gives (60 / 60) × 1 = 1 km. lastOdometerUpdateTime is not
     * reset on resume, so a 10-minute pause at 60 km/h adds 10 km on the next tick.
     */
    private void updateOdometer() {
        long now = System.currentTimeMillis();
        double minutesSinceLastUpdate = (now - lastOdometerUpdateTime) / (60.0 * 1000.0);
        currentSpeed = 50.0 + random.nextDouble() * 20.0; // 50-70
        double distanceIncrement = (currentSpeed / 60.0) * minutesSinceLastUpdate;
        totalDistance += distanceIncrement;
        // Truncates to whole kilometres and pads to five digits, so 10001.7 shows as "10001 km"
        // and 523.4 as "00523 km".
        String formattedDistance = String.format(Locale.US, "%05d", (int) totalDistance);
        odometerValueText.setText(formattedDistance + " km");
        lastOdometerUpdateTime = now;
    }

    /**
     * Called once the map has loaded. It keeps the map for later location updates and places a
     * default marker at the same fixed coordinates that fetchDeviceLocationData uses.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Default to Sarangpur, Gujarat
        LatLng sarangpur = new LatLng(23.0333, 72.6167);  // Dummy coordinates
        updateMapLocation(sarangpur.latitude, sarangpur.longitude, "861657073567567");

        // Add map UI elements including the zoom controls
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(true);
    }

    /**
     * mMap.clear() removes every marker before one is added, so the map shows one marker at a
     * time. moveCamera jumps straight to zoom level 15 without animating.
     */
    private void updateMapLocation(double latitude, double longitude, String deviceName) {
        if (mMap == null) return;

        LatLng location = new LatLng(latitude, longitude);
        mMap.clear(); // Clear previous markers

        // Add device marker with info window
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(location)
                .title(deviceName)
                .snippet("Sarangpur, Gujarat, India"));

        // Show info window by default
        marker.showInfoWindow();

        // Zoom to the location with an appropriate zoom level
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
    }


    /**
     * Each post starts a chain that reposts itself after its interval, so polling and odometer
     * ticks resume as soon as the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(updateDataRunnable);
        handler.post(updateOdometerRunnable);

        // Re-enable map zoom controls
        if (mMap != null) {
            mMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * removeCallbacks drops every pending post of these two runnables and stops both chains.
     * Requests already in flight can still finish and post view updates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(updateDataRunnable);
        handler.removeCallbacks(updateOdometerRunnable);
    }

    /**
     * removeCallbacksAndMessages(null) clears everything queued on the handler, including UI
     * updates posted by fetch callbacks that have not run yet. The odometer is stored as a float
     * under odometer_value in dashboard_prefs, and apply() writes it in the background.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        getSharedPreferences("dashboard_prefs", MODE_PRIVATE)
                .edit()
                .putFloat("odometer_value", (float) totalDistance)
                .apply();
    }

    /**
     * Returns a value spread uniformly over baseValue ± range. With base 25 and range 5, nextFloat
     * 0 gives 20, 0.5 gives 25, and values near 1 approach 30 without reaching it.
     */
    private float getRandomFluctuation(float baseValue, float range) {
        return baseValue + (random.nextFloat() * range * 2) - range;
    }
}
