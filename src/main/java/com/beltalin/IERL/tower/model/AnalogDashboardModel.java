/*
 * Holds one analog dashboard entry as strings: a device id, name and date, a parameter id with its
 * unit, and a type with its value. Each field has a plain getter and setter with no checks, so any
 * value, including null, is stored as given.
 */
package com.beltalin.IERL.tower.model;

public class AnalogDashboardModel {

    private String DeviceId;
    private String ParameterId;
    private String Unit;
    /**
     * Read back through getType; the class links it to type_value only by keeping them side by
     * side.
     */
    private String type;
    private String type_value;
    private String DeviceName;
    private String DeviceDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_value() {
        return type_value;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getParameterId() {
        return ParameterId;
    }

    public void setParameterId(String parameterId) {
        ParameterId = parameterId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceDate() {
        return DeviceDate;
    }

    public void setDeviceDate(String deviceDate) {
        DeviceDate = deviceDate;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }
}
