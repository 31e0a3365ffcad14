/*
 * A handle to an object already placed on a map, which can be removed, moved or faded.
 */
package com.telrera.anywhere.map.base.model;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public interface MapOverlay {
    void remove();

    void setPosition(StdLatLng stdLatLng);

    void setAlpha(float alpha);
}
