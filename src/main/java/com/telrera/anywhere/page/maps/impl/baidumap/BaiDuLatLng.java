/*
 * Holds a point in the coordinate system the Baidu map SDK currently uses, and converts other
 * points into it. The raw constructor labels the given values by the SDK's coordinate type. The
 * copy constructor runs convertFrom, which reads the source's coordSystem and calls the matching
 * CoordinateTransform function. Points outside China are kept in WGS84 on both paths, so their
 * coordSystem is 1 whatever the SDK type is.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.util.CoordinateTransform;

// 坐标系: 1 = WGS84, 2 = GCJ02, 3 = BD09
public class BaiDuLatLng extends StdLatLng {
    /**
     * Assumes the values are already in the SDK's system: GCJ02 gives 2, and any other SDK type is
     * taken as BD09 and gives 3.
     */
    public BaiDuLatLng(double latitude, double longitude) {
        if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
            this.coordSystem = 2;
        } else {
            this.coordSystem = 3;
        }
        this.latitude = latitude;
        this.longitude = longitude;

        // 海外坐标按WGS84处理
        if (CoordinateTransform.isOutsideChina(latitude, longitude)) {
            this.coordSystem = 1;
        }
    }

    public BaiDuLatLng(StdLatLng latLng) {
        convertFrom(latLng);
    }

    /**
     * The outside-China test uses the source coordinates before any conversion. An unknown source
     * coordSystem returns early, so no field of this object is written and it keeps whatever the
     * superclass constructor set.
     */
    private void convertFrom(StdLatLng latLng) {

        // 海外的转WGS84采用WGS84坐标系
        if (CoordinateTransform.isOutsideChina(latLng.latitude, latLng.longitude)) {
            if (latLng.coordSystem == 2) {
                final var latLng2 = CoordinateTransform.gcj02ToWgs84(latLng.latitude, latLng.longitude);
                latitude = latLng2[0];
                longitude = latLng2[1];
            } else if (latLng.coordSystem == 1) {
                latitude = latLng.latitude;
                longitude = latLng.longitude;
            } else if (latLng.coordSystem == 3) {
                final var latLng2 = CoordinateTransform.bd09ToWgs84(latLng.latitude, latLng.longitude);
                latitude = latLng2[0];
                longitude = latLng2[1];
            } else {
                return;
            }
            this.coordSystem = 1;
        } else {
            // 国内的按坐标系转换
            if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                // Inside China the target follows the SDK. For example, a BD09 point (3) read
                // while the SDK is GCJ02 goes through bd09ToGcj02 and ends with coordSystem 2,
                // while a point already in the target system is copied unchanged.
                if (latLng.coordSystem == 1) {
                    final var latLng2 = CoordinateTransform.wgs84ToGcj02(latLng.latitude, latLng.longitude);
                    latitude = latLng2[0];
                    longitude = latLng2[1];
                } else if (latLng.coordSystem == 2) {
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                } else if (latLng.coordSystem == 3) {
                    final var latLng2 = CoordinateTransform.bd09ToGcj02(latLng.latitude, latLng.longitude);
                    latitude = latLng2[0];
                    longitude = latLng2[1];
                } else {
                    return;
                }
                this.coordSystem = 2;
            } else {
                if (latLng.coordSystem == 1) {
                    final double[] latLng2 = CoordinateTransform.wgs84ToBd09(latLng.latitude, latLng.longitude);
                    latitude = latLng2[0];
                    longitude = latLng2[1];
                } else if (latLng.coordSystem == 3) {
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                } else if (latLng.coordSystem == 2) {
                    final var latLng2 = CoordinateTransform.gcj02ToBd09(latLng.latitude, latLng.longitude);
                    latitude = latLng2[0];
                    longitude = latLng2[1];
                } else {
                    return;
                }
                this.coordSystem = 3;
            }
        }

    }

    /**
     * Returns a new BaiDuLatLng built through convertFrom, so callers get this point re-expressed
     * for the SDK's current coordinate type.
     */
    @Override
    public StdLatLng convert() {
        return new BaiDuLatLng(this);
    }

    /**
     * Copies latitude and longitude into the SDK's LatLng with no conversion; coordSystem is not
     * consulted here.
     */
    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
