/*
 * Wraps a Baidu GeoCoder to turn a coordinate into an address and a city name. setOnMarkerListener
 * installs the listener that receives the reverse-geocode results requested by moveCenter, and
 * each result is reported through the supplied MarkerClickListener. load releases the geocoder.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import android.text.TextUtils;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telrera.anywhere.map.MapController;
import com.telrera.anywhere.map.option.GeocodeResult;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

final class BaiduGeoCoder implements MapController {

    private final static String TAG = "BaiDuGeoCoder";

    /**
     * Created once in the constructor; after load destroys it, nothing here creates it again.
     */
    private final GeoCoder geoCoder;

    BaiduGeoCoder() {
        geoCoder = GeoCoder.newInstance();
    }

    @Override
    public void load() {
        geoCoder.destroy();
    }

    @Override
    public void setOnMarkerListener(MarkerClickListener listener) {
        ReverseGeocodeListener reverseGeocodeListener = new ReverseGeocodeListener(listener);
        geoCoder.setOnGetGeoCodeResultListener(reverseGeocodeListener);
    }

    @Override
    public void moveCenter(TxyLatLng latLng) {
        // Coordinates are sent in the SDK's current type: unchanged in GCJ02 mode, otherwise
        // converted to Baidu form.
        if(SDKInitializer.getCoordType() != CoordType.GCJ02) {
            latLng = latLng.toBaiduLatLng();
        }

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latLng.latitude,latLng.longitude)));
    }

    private class ReverseGeocodeListener implements OnGetGeoCoderResultListener {

        private final MarkerClickListener callback;

        private ReverseGeocodeListener(MarkerClickListener callback){
            this.callback = callback;
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A missing result or missing address detail still answers the caller, with 未知地点 as
            // both address and city.
            if (result == null || result.getAddressDetail() == null) {
                callback.onMarkerClick(new GeocodeResult("未知地点", "未知地点"));
                return;
            }

            String city = result.getAddressDetail().city;
            String address = result.getAddress();

            // When this check holds for city, the city is reported as 海外.
            if (TextUtils.isEmpty(city)) {
                city = "海外";
            }

            // Unless the check holds for the semantic description, the description is appended to
            // the address after a colon.
            if (!TextUtils.isEmpty(result.getSematicDescription())) {
                address += (":" + result.getSematicDescription());
            }

            // GeocodeResult takes the address first and the city second.
            callback.onMarkerClick(new GeocodeResult(address, city));

        }
    }
}
