/*
 * A mutable snapshot of a location fix: whether it is valid, its position, accuracy radius and
 * direction, and the raw android Location.
 */
package com.telrera.anywhere.map.base.model;

import android.location.Location;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public class LocationState {
    public boolean valid;
    public StdLatLng position;
    public float radius;
    public Location location;
    public float direction;
}
