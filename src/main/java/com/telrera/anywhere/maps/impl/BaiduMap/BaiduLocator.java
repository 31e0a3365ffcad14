/*
 * Wraps a Baidu LocationClient that reports high-accuracy, GPS-enabled GCJ02 fixes. It turns each
 * fix into a MarkerInfo and delivers it to an InfoWindowListener on the main thread. setListener
 * registers the callback, start and stop control the client, requestLocation asks for a fix, and
 * unregisterListener removes the listener.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telrera.anywhere.map.InfoWindowListener;
import com.telrera.anywhere.map.MapLifecycle;
import com.telrera.anywhere.map.option.MarkerInfo;
import com.telrera.anywhere.maps.model.latlng.TxyMarsLatLng;

public final class BaiduLocator extends MapLifecycle {

    private final LocationClient locationClient;
    /**
     * Holds only the listener from the latest setListener call, which is the one
     * unregisterListener removes.
     */
    private LocationListener listener;
    private final Handler handler;

    public BaiduLocator(Context context) throws Exception {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");// 设置坐标类型
        // Interval between fixes, 5000 ms.
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy );
        locationClient.setLocOption(option);
        // Bound to the main looper so callbacks run on the UI thread, whichever thread delivers
        // the location.
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    public boolean isStarted() {
        return locationClient.isStarted();
    }

    @Override
    public void setListener(InfoWindowListener callback) {
        listener = new LocationListener(callback);
        locationClient.registerLocationListener(listener);
    }

    @Override
    public void requestLocation() {
        locationClient.requestLocation();
    }

    @Override
    public void start() {
        locationClient.start();
    }

    @Override
    public void stop() {
        locationClient.stop();
    }

    @Override
    public void unregisterListener() {
        locationClient.unRegisterLocationListener(listener);
    }

    private class LocationListener implements BDLocationListener {

        private final InfoWindowListener callback;

        private LocationListener(InfoWindowListener callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            final MarkerInfo info = new MarkerInfo();
            // The radius and direction are stored in offsetX and offsetY, so code reading this
            // MarkerInfo must take them from those fields.
            info.offsetX = location.getRadius();
            info.offsetY = location.getDirection();
            // Wrapped as Mars coordinates because the client was asked for gcj02 output.
            info.position = new TxyMarsLatLng(location.getLatitude(),location.getLongitude());
            info.title = location.getAddrStr();
            // info is fully filled before posting and is not touched afterwards.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onInfoWindowShow(info);
                }
            });
        }
    }
}
