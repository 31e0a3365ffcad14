/*
 * Stand-in for the Baidu location SDK, which no registry serves: it reports the device's location from Android's LocationManager.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String coorType;

    BDLocation(double latitude, double longitude, float radius, float direction, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    /**
     * Always null in this stub, whereas the Baidu SDK fills it in when the address was requested.
     */
    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCoorType() {
        return coorType;
    }
}
