/*
 * Holds typed references to the views of the dashboard layout, so an activity reads them as fields
 * instead of looking each one up. inflate builds the layout and hands it to bind. bind looks up
 * every required id under the root in a fixed order and either returns a fully populated binding
 * or throws, naming the first id that was not found. Every field is final and set once in the
 * private constructor, so no child view field of a returned binding is null.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.SpeedView;
import com.github.mikephil.charting.charts.LineChart;
import com.beltalin.IERL.tower.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * This is the top of the layout; bind casts the root it is given to ScrollView, so binding a
   * view of any other type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is set once from the view with the matching id in activity_dashboard
   * and is never reassigned.
   */
  @NonNull
  public final TextView acMainsStatus;

  @NonNull
  public final TextView currentPressure;

  @NonNull
  public final TextView currentTemp;

  @NonNull
  public final TextView deviceDate;

  @NonNull
  public final LinearLayout deviceInfoSection;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView hourMeterLabel;

  @NonNull
  public final TextView hourMeterValue;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView odometerLabel;

  @NonNull
  public final TextView odometerValue;

  @NonNull
  public final ImageButton pressureDownload;

  @NonNull
  public final TextView pressureError;

  @NonNull
  public final ImageButton pressureFullscreen;

  /**
   * SpeedView comes from the speedviewlib library; this class only holds the reference.
   */
  @NonNull
  public final SpeedView pressureGauge;

  /**
   * This field is typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View pressureLiveIndicator;

  @NonNull
  public final TextView pressureValue;

  /**
   * LineChart comes from the MPAndroidChart library; both chart fields are found by id like every
   * other view.
   */
  @NonNull
  public final LineChart realtimePressureChart;

  @NonNull
  public final LineChart realtimeTempChart;

  @NonNull
  public final ImageButton tempDownload;

  @NonNull
  public final TextView tempError;

  @NonNull
  public final ImageButton tempFullscreen;

  @NonNull
  public final View tempLiveIndicator;

  @NonNull
  public final SpeedView temperatureGauge;

  @NonNull
  public final TextView temperatureValue;

  /**
   * Only bind calls this, after each lookup has succeeded, so every child view argument here is
   * already non-null.
   */
  private ActivityDashboardBinding(@NonNull ScrollView rootView, @NonNull TextView acMainsStatus,
      @NonNull TextView currentPressure, @NonNull TextView currentTemp,
      @NonNull TextView deviceDate, @NonNull LinearLayout deviceInfoSection,
      @NonNull TextView deviceName, @NonNull TextView deviceStatus,
      @NonNull TextView hourMeterLabel, @NonNull TextView hourMeterValue,
      @NonNull LinearLayout infoSection, @NonNull FrameLayout mapContainer,
      @NonNull TextView odometerLabel, @NonNull TextView odometerValue,
      @NonNull ImageButton pressureDownload, @NonNull TextView pressureError,
      @NonNull ImageButton pressureFullscreen, @NonNull SpeedView pressureGauge,
      @NonNull View pressureLiveIndicator, @NonNull TextView pressureValue,
      @NonNull LineChart realtimePressureChart, @NonNull LineChart realtimeTempChart,
      @NonNull ImageButton tempDownload, @NonNull TextView tempError,
      @NonNull ImageButton tempFullscreen, @NonNull View tempLiveIndicator,
      @NonNull SpeedView temperatureGauge, @NonNull TextView temperatureValue) {
    this.rootView = rootView;
    this.acMainsStatus = acMainsStatus;
    this.currentPressure = currentPressure;
    this.currentTemp = currentTemp;
    this.deviceDate = deviceDate;
    this.deviceInfoSection = deviceInfoSection;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.hourMeterLabel = hourMeterLabel;
    this.hourMeterValue = hourMeterValue;
    this.infoSection = infoSection;
    this.mapContainer = mapContainer;
    this.odometerLabel = odometerLabel;
    this.odometerValue = odometerValue;
    this.pressureDownload = pressureDownload;
    this.pressureError = pressureError;
    this.pressureFullscreen = pressureFullscreen;
    this.pressureGauge = pressureGauge;
    this.pressureLiveIndicator = pressureLiveIndicator;
    this.pressureValue = pressureValue;
    this.realtimePressureChart = realtimePressureChart;
    this.realtimeTempChart = realtimeTempChart;
    this.tempDownload = tempDownload;
    this.tempError = tempError;
    this.tempFullscreen = tempFullscreen;
    this.tempLiveIndicator = tempLiveIndicator;
    this.temperatureGauge = temperatureGauge;
    this.temperatureValue = temperatureValue;
  }

  /**
   * Returns the same ScrollView that was passed to bind, typed precisely so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, because inflating with attach set to true returns
    // the parent rather than the new root, and bind would then search the wrong view. The parent
    // is still passed so the root takes its layout parameters from it.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the tree whether or not it was attached, so a missing id throws even after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching. When a search returns null, the break
    // leaves id holding exactly the id that failed, and the code after the block reports it.
    missingId: {
      id = R.id.ac_mains_status;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has that id.
      TextView acMainsStatus = ViewBindings.findChildViewById(rootView, id);
      if (acMainsStatus == null) {
        break missingId;
      }

      id = R.id.current_pressure;
      TextView currentPressure = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this order and stop at the first miss. For example, if ac_mains_status is
      // present but current_pressure is absent, id is R.id.current_pressure when the block exits,
      // and the later views are never searched.
      if (currentPressure == null) {
        break missingId;
      }

      id = R.id.current_temp;
      TextView currentTemp = ViewBindings.findChildViewById(rootView, id);
      if (currentTemp == null) {
        break missingId;
      }

      id = R.id.device_date;
      TextView deviceDate = ViewBindings.findChildViewById(rootView, id);
      if (deviceDate == null) {
        break missingId;
      }

      id = R.id.device_info_section;
      LinearLayout deviceInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoSection == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.hour_meter_label;
      TextView hourMeterLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourMeterLabel == null) {
        break missingId;
      }

      id = R.id.hour_meter_value;
      TextView hourMeterValue = ViewBindings.findChildViewById(rootView, id);
      if (hourMeterValue == null) {
        break missingId;
      }

      id = R.id.info_section;
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.odometer_label;
      TextView odometerLabel = ViewBindings.findChildViewById(rootView, id);
      if (odometerLabel == null) {
        break missingId;
      }

      id = R.id.odometer_value;
      TextView odometerValue = ViewBindings.findChildViewById(rootView, id);
      if (odometerValue == null) {
        break missingId;
      }

      id = R.id.pressure_download;
      ImageButton pressureDownload = ViewBindings.findChildViewById(rootView, id);
      if (pressureDownload == null) {
        break missingId;
      }

      id = R.id.pressure_error;
      TextView pressureError = ViewBindings.findChildViewById(rootView, id);
      if (pressureError == null) {
        break missingId;
      }

      id = R.id.pressure_fullscreen;
      ImageButton pressureFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (pressureFullscreen == null) {
        break missingId;
      }

      id = R.id.pressure_gauge;
      SpeedView pressureGauge = ViewBindings.findChildViewById(rootView, id);
      if (pressureGauge == null) {
        break missingId;
      }

      id = R.id.pressure_live_indicator;
      View pressureLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pressureLiveIndicator == null) {
        break missingId;
      }

      id = R.id.pressure_value;
      TextView pressureValue = ViewBindings.findChildViewById(rootView, id);
      if (pressureValue == null) {
        break missingId;
      }

      id = R.id.realtime_pressure_chart;
      LineChart realtimePressureChart = ViewBindings.findChildViewById(rootView, id);
      if (realtimePressureChart == null) {
        break missingId;
      }

      id = R.id.realtime_temp_chart;
      LineChart realtimeTempChart = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTempChart == null) {
        break missingId;
      }

      id = R.id.temp_download;
      ImageButton tempDownload = ViewBindings.findChildViewById(rootView, id);
      if (tempDownload == null) {
        break missingId;
      }

      id = R.id.temp_error;
      TextView tempError = ViewBindings.findChildViewById(rootView, id);
      if (tempError == null) {
        break missingId;
      }

      id = R.id.temp_fullscreen;
      ImageButton tempFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tempFullscreen == null) {
        break missingId;
      }

      id = R.id.temp_live_indicator;
      View tempLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tempLiveIndicator == null) {
        break missingId;
      }

      id = R.id.temperature_gauge;
      SpeedView temperatureGauge = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGauge == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded; the cast makes a root that is not a
      // ScrollView fail here with ClassCastException.
      return new ActivityDashboardBinding((ScrollView) rootView, acMainsStatus, currentPressure,
          currentTemp, deviceDate, deviceInfoSection, deviceName, deviceStatus, hourMeterLabel,
          hourMeterValue, infoSection, mapContainer, odometerLabel, odometerValue, pressureDownload,
          pressureError, pressureFullscreen, pressureGauge, pressureLiveIndicator, pressureValue,
          realtimePressureChart, realtimeTempChart, tempDownload, tempError, tempFullscreen,
          tempLiveIndicator, temperatureGauge, temperatureValue);
    }
    // getResourceName turns the numeric id into its package:id/name string, so the message ends in
    // something like :id/current_pressure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means callers never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
