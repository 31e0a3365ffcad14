/*
 * Stand-in for the Baidu location SDK, which no registry serves: it reports the device's location from Android's LocationManager.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setLocationMode(LocationMode mode) {
    }
}
