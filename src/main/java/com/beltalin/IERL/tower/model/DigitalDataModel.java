/*
 * Holds one device's digital readings: its id, site name and last-update text, plus a list of
 * single digital value models.
 */
package com.beltalin.IERL.tower.model;

import java.util.ArrayList;

public class DigitalDataModel {

    private String deviceId;
    private String LastUpdate;
    private String SiteName;
    private ArrayList<SingleDigitalValueModel> digital_data;

    public ArrayList<SingleDigitalValueModel> getDigital_data() {
        return digital_data;
    }

    /**
     * Stores the given list itself with no copy, so later changes made through either reference
     * show in both.
     */
    public void setDigital_data(ArrayList<SingleDigitalValueModel> digital_data) {
        this.digital_data = digital_data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }
}
