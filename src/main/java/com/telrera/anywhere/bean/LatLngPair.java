package com.telrera.anywhere.bean;

public class LatLngPair {

    public final double lat;
    public final double lng;

    public LatLngPair(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
