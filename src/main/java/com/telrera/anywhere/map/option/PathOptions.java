/*
 * Fluent description of a polyline's width, color and points, consumed by addPolyline.
 */
package com.telrera.anywhere.map.option;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.List;

public class PathOptions {
    private int width;
    private int color;
    private List<TxyLatLng> points;

    public PathOptions setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public List<TxyLatLng> getPoints() {
        return points;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Copies the list, so later edits to the caller's list leave the path unchanged. A null
     * argument throws NullPointerException, and until this is called getPoints returns null.
     */
    public PathOptions setPoints(List<TxyLatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PathOptions setWidth(int width) {
        this.width = width;
        return this;
    }
}
