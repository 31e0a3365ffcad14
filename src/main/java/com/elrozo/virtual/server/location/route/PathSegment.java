package com.elrozo.virtual.server.location.route;

/** One point of a route plan: where it is, how far along the route, and how long to stay. */
public class PathSegment {

    private final double latitude;
    private final double longitude;
    private final float totalDistance;
    private final float distance;
    private final int steps;

    public PathSegment(double latitude, double longitude, float totalDistance, float distance, int steps) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.totalDistance = totalDistance;
        this.distance = distance;
        this.steps = steps;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    /** Metres from the start of the route to this point. */
    public float getDistance() {
        return distance;
    }

    /** Seconds to stay at this point. */
    public int getSteps() {
        return steps;
    }
}
