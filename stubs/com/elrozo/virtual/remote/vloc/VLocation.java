/*
 * Stand-in for the app-virtualization engine's fake location: latitude a(), longitude b().
 */
package com.elrozo.virtual.remote.vloc;

public class VLocation {

    private final double latitude;
    private final double longitude;

    public VLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double a() {
        return latitude;
    }

    public double b() {
        return longitude;
    }
}
