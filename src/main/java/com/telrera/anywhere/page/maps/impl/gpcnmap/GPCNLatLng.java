/*
 * Builds a point tagged GCJ-02, switching the tag to WGS-84 when
 * CoordinateTransform.isOutsideChina reports the point as outside China.
 */
package com.telrera.anywhere.page.maps.impl.gpcnmap;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.util.CoordinateTransform;

public class GPCNLatLng extends StdLatLng {
    public GPCNLatLng(double lat, double lng) {
        super(lat, lng, CS_GCJ02);
        if (CoordinateTransform.isOutsideChina(lat, lng))
            coordSystem = StdLatLng.CS_WGS84;
    }
}
