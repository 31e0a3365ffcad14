/*
 * Stand-in for the Baidu search SDK, which no registry serves: reverse geocoding gives the address and city of the nearest place in its table.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread, as the SDK does. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Object[] place = Places.nearest(option.location);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.detail.city = (String) place[1];
        result.detail.street = (String) place[3];
        result.detail.streetNumber = "";
        result.address = (String) place[2];
        result.description = place[0] + "附近";
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
