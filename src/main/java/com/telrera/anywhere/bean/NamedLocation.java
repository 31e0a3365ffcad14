/*
 * Pairs a name with a TxyLatLng position; both fields are public and unset.
 */
package com.telrera.anywhere.bean;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class NamedLocation {
    public String name;
    public TxyLatLng position;
}
