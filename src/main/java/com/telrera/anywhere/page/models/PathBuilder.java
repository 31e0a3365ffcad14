/*
 * Fluent holder for a route's points, line width and colour; each setter returns this so calls
 * can be chained.
 */
package com.telrera.anywhere.page.models;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {
    private List<StdLatLng> points;
    private int width;
    private int color;

    public PathBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public List<StdLatLng> getPoints() {
        return points;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen here; a null list throws
     * NullPointerException, and getPoints returns this copy itself.
     */
    public PathBuilder setPoints(List<StdLatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PathBuilder setWidth(int width) {
        this.width = width;
        return this;
    }
}
