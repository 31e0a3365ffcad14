/*
 * Each public conversion calls one method of map.coord.CoordinateTransform and repacks the
 * returned point with pair. Callers get a new two-element array with latitude at index 0 and
 * longitude at index 1. The last two helpers work on plain doubles and do not delegate.
 */
package com.telrera.anywhere.util;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

/** Conversions between WGS-84, GCJ-02 and BD-09 as {lat, lng}, done by map.coord.CoordinateTransform. */
public final class CoordinateTransform {

    /**
     * Only static members; no instances.
     */
    private CoordinateTransform() {
    }

    /**
     * Builds a new array on each call, so callers may change it freely.
     */
    private static double[] pair(TxyLatLng latLng) {
        return new double[]{latLng.latitude, latLng.longitude};
    }

    public static boolean isOutsideChina(double lat, double lng) {
        return com.telrera.anywhere.map.coord.CoordinateTransform.isOutOfChina(lat, lng);
    }

    public static double[] gcj02ToWgs84(double lat, double lng) {
        return pair(com.telrera.anywhere.map.coord.CoordinateTransform.marsToEarth(lat, lng));
    }

    public static double[] bd09ToWgs84(double lat, double lng) {
        return pair(com.telrera.anywhere.map.coord.CoordinateTransform.baiduToEarth(lat, lng));
    }

    public static double[] wgs84ToGcj02(double lat, double lng) {
        return pair(com.telrera.anywhere.map.coord.CoordinateTransform.wgsToGcj(lat, lng));
    }

    public static double[] bd09ToGcj02(double lat, double lng) {
        return pair(com.telrera.anywhere.map.coord.CoordinateTransform.baiduToMars(lat, lng));
    }

    public static double[] wgs84ToBd09(double lat, double lng) {
        return pair(com.telrera.anywhere.map.coord.CoordinateTransform.earthToBaidu(lat, lng));
    }

    public static double[] gcj02ToBd09(double lat, double lng) {
        return pair(com.telrera.anywhere.map.coord.CoordinateTransform.marsToBaidu(lat, lng));
    }

    /** Within 0.0001 degrees on both axes, as DistanceUtils.isSamePoint. */
    public static boolean isSamePoint(double lat1, double lng1, double lat2, double lng2) {
        // The comparison is strict and checks each axis separately: 30.00000 and 30.00005 with
        // equal longitudes count as the same point, 30.0 and 30.0002 do not.
        return Math.abs(lat1 - lat2) < 0.0001 && Math.abs(lng1 - lng2) < 0.0001;
    }

    public static double roundTo6(double value) {
        // Rounds to six decimals through Math.round: 116.3974281 becomes 116397428.1, which rounds
        // to 116397428 and divides back to 116.397428.
        return Math.round(value * 1e6) / 1e6;
    }
}
