/*
 * Fluent holder for a route's points, vehicle and plan; each setter returns this so calls can be
 * chained.
 */
package com.telrera.anywhere.page.models;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {
    private List<StdLatLng> points;
    private int vehicle;
    private int plan;

    public PathBuilder setPlan(int plan) {
        this.plan = plan;
        return this;
    }

    public int getPlan() {
        return plan;
    }

    public List<StdLatLng> getPoints() {
        return points;
    }

    public int getVehicle() {
        return vehicle;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen here; a null list throws
     * NullPointerException, and getPoints returns this copy itself.
     */
    public PathBuilder setPoints(List<StdLatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PathBuilder setVehicle(int vehicle) {
        this.vehicle = vehicle;
        return this;
    }
}
