/*
 * A marker whose position and icon can be changed after it has been placed.
 */
package com.telrera.anywhere.map.base;

import android.graphics.drawable.Drawable;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public interface MapMarker {
    void setPosition(StdLatLng stdLatLng);

    void setIcon(Drawable drawable);
}
