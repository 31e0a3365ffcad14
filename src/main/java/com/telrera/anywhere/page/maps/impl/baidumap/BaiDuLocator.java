/*
 * Supplies device positions from the Baidu location client as LocationState updates. The
 * constructor configures GPS, GCJ02 output, a 5000 ms repeat interval and high-accuracy mode.
 * setListener registers a listener wrapping the caller's callback, start and stop run the client,
 * and release unregisters the listener. Each valid fix is converted with StdLatLngConverter and
 * passed to callback.onLocationUpdate.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telrera.anywhere.App;
import com.telrera.anywhere.map.base.MapErrorListener;
import com.telrera.anywhere.map.base.model.LocationState;
import com.telrera.anywhere.util.StdLatLngConverter;

public final class BaiDuLocator extends com.telrera.anywhere.map.base.LocationProvider {
    private final LocationClient client;
    /**
     * Set only by setListener. release expects setListener to have run first, as it reads this
     * listener's callback field.
     */
    private LocationListener listener;

    public BaiDuLocator() throws Exception {
        this.client = new LocationClient(App.instance);

        final var option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        client.setLocOption(option);
    }

    @Override
    public void setListener(MapErrorListener callback) {
        // Each call registers a new listener, and the field then holds only the newest one.
        this.listener = this.new LocationListener(callback);
        client.registerLocationListener(this.listener);
    }

    @Override
    public void requestLocation() {
        client.requestLocation();
    }

    @Override
    public void start() {
        client.start();
    }

    @Override
    public void stop() {
        client.stop();
    }

    @Override
    public void release() {
        client.unRegisterLocationListener(listener);
        // Clearing callback after unregistering drops the listener's reference to the caller.
        listener.callback = null;
        listener = null;
    }

    private class LocationListener implements BDLocationListener {
        private MapErrorListener callback;
        private LocationListener(MapErrorListener callback) {
            this.callback = callback;
        }
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null == bdLocation) {
                return;
            }

            // 无效定位时经纬度均为 Double.MIN_VALUE
            if (bdLocation.getLatitude() == Double.MIN_VALUE && bdLocation.getLongitude() == Double.MIN_VALUE) {
                return;
            }

            final LocationState locationState = new LocationState();
            locationState.radius = bdLocation.getRadius();
            locationState.direction = bdLocation.getDirection();
            // The fix arrives in GCJ02 as configured, and StdLatLngConverter builds the
            // StdLatLng from it; the city name becomes the position's label.
            locationState.position = StdLatLngConverter.toStdLatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            locationState.position.label = bdLocation.getCity();
            callback.onLocationUpdate(locationState);
        }
    }
}
