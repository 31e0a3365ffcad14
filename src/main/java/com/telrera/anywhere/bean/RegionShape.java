/*
 * Holds a shape as a three-level nested list of TxyLatLng points, starting empty, plus two corner
 * points.
 */
package com.telrera.anywhere.bean;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.List;

public class RegionShape {
    public List<List<List<TxyLatLng>>> rings = new ArrayList<>();
    public TxyLatLng minCorner;
    public TxyLatLng maxCorner;
}
