package com.elrozo.virtual.server.location.route;

/** One sampled point of a route file: position, sample type and distance from the start. */
public class GeoPoint {

    public double latitude;
    public double longitude;
    public int sampleType;
    public float distance;
}
