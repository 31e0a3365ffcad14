/*
 * Computes the distance in meters between two latitude/longitude points given in degrees, along
 * with the initial and final bearings, on the WGS-84 ellipsoid using the iterative Vincenty
 * inverse method. Results go into the caller's array: index 0 holds distance, 1 the initial
 * bearing and 2 the final bearing, each filled only if the array is long enough, so it needs at
 * least one element. Points within 1e-7 degrees on both axes count as the same place and give all
 * zeros.
 */
package com.elrozo.virtual.server.location.route;

public class GeoCalculator {

    public static void computeDistanceBearing(double lat1, double lng1, double lat2, double lng2,
                                              float[] results) {
        // Coincident points skip the iteration; 1e-7 degrees of latitude is about a centimeter.
        if (isSameLocation(lat1, lng1, lat2, lng2)) {
            results[0] = 0;
            if (results.length > 1) {
                results[1] = 0;
            }
            if (results.length > 2) {
                results[2] = 0;
            }
            return;
        }
        // Semi-major and semi-minor axes in meters, and the flattening.
        double a = 6378137, b = 6356752.3142, f = 1 / 298.257223563;
        // WGS-84 ellipsiod
        double L = (lng2 - lng1) * (2 * Math.PI / 360);
        // Reduced latitudes, with degrees converted to radians.
        double U1 = Math.atan((1 - f) * Math.tan(lat1 * (2 * Math.PI / 360)));
        double U2 = Math.atan((1 - f) * Math.tan(lat2 * (2 * Math.PI / 360)));
        double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1);
        double sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);
        double cosU1cosU2 = cosU1 * cosU2;
        double sinU1sinU2 = sinU1 * sinU2;
        double sigma = 0, deltaSigma = 0, cosSqAlpha = 0, A = 0;
        double cos2SM = 0, cosSigma = 0, sinSigma = 0;
        double lambda = L, lambdaP;
        double cosLambda = 0, sinLambda = 0;
        int iterLimit = 20; // avoid calculation wrong
        // Refines the longitude difference on the auxiliary sphere until its relative change is
        // below 1e-12 or 20 passes are used; a pair that hasn't converged by then keeps the last
        // estimate.
        do {
            cosLambda = Math.cos(lambda);
            sinLambda = Math.sin(lambda);
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            double sinSqSigma = t1 * t1 + t2 * t2;
            sinSigma = Math.sqrt(sinSqSigma);
            cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            // Guards against division by zero: sinSigma is zero for coincident points, and
            // cosSqAlpha is zero for a path along the equator.
            double sinAlpha = (sinSigma == 0) ? 0.0 : cosU1cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;

            cos2SM = (cosSqAlpha == 0) ? 0.0 : cosSigma - 2 * sinU1sinU2 / cosSqAlpha;

            double uSquared = cosSqAlpha * (a * a - b * b) / (b * b);
            A = 1 + (uSquared / 16384) * (4096 + uSquared * (-768 + uSquared * (320 - 175 * uSquared)));
            double B = (uSquared / 1024) * (256 + uSquared * (-128 + uSquared * (74 - 47 * uSquared)));
            double C = (f / 16) * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            double cos2SMSq = cos2SM * cos2SM;
            deltaSigma = B
                    * sinSigma
                    * (cos2SM + (B / 4)
                    * (cosSigma * (-1 + 2 * cos2SMSq) - (B / 6) * cos2SM * (-3 + 4 * sinSigma * sinSigma)
                    * (-3 + 4 * cos2SMSq)));
            lambdaP = lambda;
            lambda = L
                    + (1 - C) * f * sinAlpha
                    * (sigma + C * sinSigma * (cos2SM + C * cosSigma * (-1 + 2 * cos2SM * cos2SM)));
        } while (Math.abs((lambda - lambdaP) / lambda) > 1e-12 && --iterLimit > 0);

        // Distance in meters on the ellipsoid, from the converged sigma and its series correction.
        double distance = b * A * (sigma - deltaSigma);
        results[0] = (float) distance;

        if (results.length > 1) {
            // Bearings are in degrees clockwise from north, from -180 to 180 as atan2 returns
            // them.
            float initialBearing = (float) Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2
                    * cosLambda);
            initialBearing *= 180 / Math.PI;
            results[1] = initialBearing;

            if (results.length > 2) {
                float finalBearing = (float) Math.atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1 * sinU2
                        * cosLambda);
                finalBearing *= 180 / Math.PI;
                results[2] = finalBearing;
            }
        }
    }

    /**
     * True when the difference lies strictly within plus or minus 1e-7.
     */
    public static boolean isEqualWithin(double d1, double d2) {
        double diff = d1 - d2;

        return (diff > -1e-7) && (diff < 1e-7);
    }

    public static boolean isSameLocation(double lat1, double lng1, double lat2, double lng2) {
        return isEqualWithin(lat1, lat2) && isEqualWithin(lng1, lng2);
    }
}
