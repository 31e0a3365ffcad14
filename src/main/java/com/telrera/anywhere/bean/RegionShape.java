/*
 * Holds a shape as a three-level nested list of TxyLatLng points, starting empty, plus its
 * northeast and southwest corners.
 */
package com.telrera.anywhere.bean;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.List;

public class RegionShape {
    public List<List<List<TxyLatLng>>> rings = new ArrayList<>();
    public TxyLatLng northeast;
    public TxyLatLng southwest;
}
