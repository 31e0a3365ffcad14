package com.elrozo.virtual.server.location.route;

/** A route point as the simulator tracks it, with whether it was passed and waited at. */
public class SimSegment {

    private double latitude;
    private double longitude;
    private float totalDistance;
    private float distance;
    private int steps;
    private boolean passed;
    private boolean waited;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean isWaited() {
        return waited;
    }

    public void setWaited(boolean waited) {
        this.waited = waited;
    }
}
