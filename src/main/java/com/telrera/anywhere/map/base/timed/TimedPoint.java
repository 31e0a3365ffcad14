/*
 * A map coordinate paired with a timestamp.
 */
package com.telrera.anywhere.map.base.timed;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public class TimedPoint {
    public StdLatLng point;
    public long timestamp;
}
