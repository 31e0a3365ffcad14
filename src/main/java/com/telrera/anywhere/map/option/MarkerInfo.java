/*
 * Mutable marker data: position, title and x/y offsets.
 */
package com.telrera.anywhere.map.option;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class MarkerInfo {
    public float offsetX;
    public float offsetY;
    public String title;
    public TxyLatLng position;

}
