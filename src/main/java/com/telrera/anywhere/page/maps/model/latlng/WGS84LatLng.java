/*
 * Represents a point in WGS-84, either given directly or converted from a BD-09 or GCJ-02 point
 * with CoordinateTransform.
 */
package com.telrera.anywhere.page.maps.model.latlng;

import com.telrera.anywhere.util.CoordinateTransform;

/**
 * WGS 84 坐标系下的经纬度，可由 BD09、GCJ02 坐标转换而来。
 */
public class WGS84LatLng extends StdLatLng {


    public WGS84LatLng(double lat, double lng) {
        super(lat, lng, CS_WGS84);
    }

    /**
     * Copies or converts the coordinates according to the source coordSystem, reading each result
     * array as latitude then longitude. An unknown system returns early and leaves the coordinates
     * at 0.0 and coordSystem at 0. Label and address are not copied.
     */
    public WGS84LatLng(StdLatLng that) {
        if (that.coordSystem == CS_WGS84) {
            latitude = that.latitude;
            longitude = that.longitude;
        } else if (that.coordSystem == CS_BD09) {
            final double[] bd09ToWgs84 = CoordinateTransform.bd09ToWgs84(that.latitude, that.longitude);
            latitude = bd09ToWgs84[0];
            longitude = bd09ToWgs84[1];
        } else if (that.coordSystem == CS_GCJ02) {
            final double[] gcj02ToWgs84 = CoordinateTransform.gcj02ToWgs84(that.latitude, that.longitude);
            latitude = gcj02ToWgs84[0];
            longitude = gcj02ToWgs84[1];
        } else
            return;
        coordSystem = CS_WGS84;
    }


}
