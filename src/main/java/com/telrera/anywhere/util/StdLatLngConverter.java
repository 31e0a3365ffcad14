package com.telrera.anywhere.util;

import com.telrera.anywhere.page.maps.impl.baidumap.BaiDuLatLng;
import com.telrera.anywhere.page.maps.impl.gpcnmap.GPCNLatLng;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.page.maps.model.latlng.WGS84LatLng;

/** Tags points for the map screen: GCJ-02 ones (WGS-84 outside China), and WGS-84 ones in the map's system. */
public final class StdLatLngConverter {

    private StdLatLngConverter() {
    }

    public static StdLatLng fromGcj02(double lat, double lng) {
        return new GPCNLatLng(lat, lng);
    }

    public static StdLatLng toStdLatLng(double lat, double lng) {
        return fromGcj02(lat, lng);
    }

    public static StdLatLng convert(WGS84LatLng latLng) {
        return new BaiDuLatLng(latLng);
    }
}
