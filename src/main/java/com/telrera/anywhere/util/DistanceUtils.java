/*
 * Measures the distance in meters between two coordinates with Location.distanceBetween and turns
 * it into display strings or DistanceOption values. It also checks whether two TxyLatLng points
 * match within a fixed tolerance in degrees. Every formatting method goes through distanceMeters
 * and creates its static DecimalFormat on first use; the TxyLatLng overloads only unpack latitude
 * and longitude.
 */
package com.telrera.anywhere.util;

import android.location.Location;

import com.telrera.anywhere.bean.DistanceOption;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.text.DecimalFormat;

public class DistanceUtils {

    private DistanceUtils() { /* cannot be instantiated*/ }

    /**
     * Created on the first formatDistance call and reused after that.
     */
    private static DecimalFormat twoDecimalFormat;
    /**
     * format distance between two points in meters or kilometers
     * @return #.## 米 / 千米
     */
    public static String formatDistance(double lat1, double lng1, double lat2, double lng2) {
        float distance = distanceMeters(lat1, lng1, lat2, lng2);
        if (twoDecimalFormat == null) {
            twoDecimalFormat = new DecimalFormat("#.##");
        }
        // The test is strictly greater than 1000, so exactly 1000 m prints "1000米" and 1534.6 m
        // prints "1.53千米"; #.## drops trailing zeros, so 2000 m gives "2千米".
        if(distance > 1000){
            return twoDecimalFormat.format(distance / 1000) + "千米";
        }else {
            return twoDecimalFormat.format(distance) + "米";
        }
    }

    /**
     * format distance between two points in meters or kilometers
     * @return #.## 米 / 千米
     */
    public static String formatDistance(TxyLatLng from, TxyLatLng to) {
        return formatDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    private static DecimalFormat integerFormat, oneDecimalFormat;

    /**
     * Picks unit and precision by range: above 1,000 km it shows whole kilometres (1,234,567 m →
     * "1235"), above 1 km one decimal (1,560 m → "1.6"), otherwise whole meters (850.4 m → "850").
     */
    public static DistanceOption getDistanceResult(double lat1, double lng1, double lat2, double lng2) {
        float distance = distanceMeters(lat1, lng1, lat2, lng2);
        if (distance > 1000 * 1000) {
            if (integerFormat == null) {
                integerFormat = new DecimalFormat("#");
            }
            return new DistanceOption(integerFormat.format(distance / 1000), DistanceOption.DistanceUnit.kilometer);

        } else if (distance > 1000) {
            if (oneDecimalFormat == null) {
                oneDecimalFormat = new DecimalFormat("#.#");
            }
            return new DistanceOption(oneDecimalFormat.format(distance / 1000), DistanceOption.DistanceUnit.kilometer);

        } else {
            // integerFormat is shared by the first and last branches, so whichever runs first
            // creates it.
            if (integerFormat == null) {
                integerFormat = new DecimalFormat("#");
            }
            return new DistanceOption(integerFormat.format(distance), DistanceOption.DistanceUnit.meter);
        }
    }

    public static DistanceOption getDistanceResult(TxyLatLng from, TxyLatLng to) {
        return getDistanceResult(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    private static float distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        // Writes the distance in meters into result[0]; a one-element array asks for no bearings.
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }

    public static boolean isSamePoint(TxyLatLng latLng_1, TxyLatLng latLng_2) {
        // Null on either side gives false; 0.0001 degrees is about 11 m of latitude.
        return latLng_1 != null && latLng_2 != null &&
                Math.abs(latLng_1.latitude - latLng_2.latitude) < 0.0001
                        && Math.abs(latLng_1.longitude - latLng_2.longitude) < 0.0001;
    }

    public static boolean isSamePointWithPrecision(TxyLatLng latLng_1, TxyLatLng latLng_2, boolean precise) {
        // precise narrows the tolerance tenfold, to 0.00001 degrees, about 1.1 m of latitude.
        return latLng_1 != null && latLng_2 != null &&
                Math.abs(latLng_1.latitude - latLng_2.latitude) < (precise ? 0.00001 : 0.0001)
                && Math.abs(latLng_1.longitude - latLng_2.longitude) < (precise ? 0.00001 : 0.0001);
    }

    public static boolean isSameLatLng(TxyLatLng latLng_1, TxyLatLng latLng_2) {
        // Same test and tolerance as isSamePoint.
        return latLng_1 != null && latLng_2 != null &&
                (Math.abs(latLng_1.latitude - latLng_2.latitude) < 0.0001)
                && (Math.abs(latLng_1.longitude - latLng_2.longitude) < 0.0001);
    }

}
