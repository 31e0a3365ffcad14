/*
 * Draws a path through the given points, in the order they are passed.
 */
package com.telrera.anywhere.map.base;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public interface PathDrawer {
    void drawPath(StdLatLng... latLngs);
}
