/*
 * Turns a map position into an AddressInfo through Baidu reverse geocoding. Each
 * setAddressListener call installs a new listener on the single GeoCoder, wrapping the caller's
 * AddressListener. moveTo sends a reverse geocode request for the given point, and the answer
 * comes back through that listener, which builds a city label, address and detail line.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telrera.anywhere.map.base.MapController;
import com.telrera.anywhere.map.base.model.AddressInfo;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

public final class BaiDuGeoCoder implements MapController {
    private static final String TAG = "BaiDuGeoCoder";
    private final GeoCoder geoCoder;

    public BaiDuGeoCoder() {
        this.geoCoder = GeoCoder.newInstance();
    }

    /**
     * Destroys the GeoCoder made in the constructor; the field is final, so this object never gets
     * another one.
     */
    @Override
    public void init() {
        geoCoder.destroy();
    }

    @Override
    public void setAddressListener(AddressListener callback) {
        final var listener = new GeoCodeListener(callback);
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    @Override
    public void moveTo(StdLatLng latLng) {
        // The point's coordinates go to the SDK unchanged; its coordSystem is not consulted.
        final var option = new ReverseGeoCodeOption();
        option.location(new LatLng(latLng.latitude, latLng.longitude));
        geoCoder.reverseGeoCode(option);
    }




    private class GeoCodeListener implements OnGetGeoCoderResultListener {
        private final AddressListener callback;
        private GeoCodeListener(AddressListener callback) {
            this.callback = callback;
        }
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            var msg = "" + reverseGeoCodeResult;

            // A missing result or a missing address detail gives 未知地点 in all three fields.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                callback.onAddressInfo(new AddressInfo("未知地点", "未知地点", "未知地点"));
            } else {
                var city = reverseGeoCodeResult.getAddressDetail().city ;
                var address = reverseGeoCodeResult.getAddress();
                var detail =  reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;

                // msg becomes the label: the city, or 海外 when city is empty. The same
                // label then replaces address or detail when they are empty.
                if (TextUtils.isEmpty(city)) {
                    msg = "海外";
                } else {
                    msg = city;
                }
                if (TextUtils.isEmpty(address)) {
                    address = msg;
                }
                if (TextUtils.isEmpty(detail)) {
                    detail = msg;
                }
                if (!TextUtils.isEmpty(reverseGeoCodeResult.getSematicDescription())) {
                    // The semantic description is appended after a colon: an address A with
                    // description B gives A:B.
                    address += ":" + reverseGeoCodeResult.getSematicDescription();
                }
                callback.onAddressInfo(new AddressInfo(msg, address, detail));
            }
        }
    }


}
