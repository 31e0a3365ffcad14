/*
 * Stand-in for the Baidu location SDK, which no registry serves: it reports the device's location from Android's LocationManager.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    /**
     * Never throws here, whereas the Baidu SDK constructor throws unless setAgreePrivacy(true) was
     * called first.
     */
    public LocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    /**
     * Empty in this stub, so the consent flag changes nothing.
     */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public void requestLocation() {
        main.post(this::deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) {
            return;
        }
        deliver();
        if (option.scanSpan >= 1000) {
            main.postDelayed(report, option.scanSpan);
        }
    }

    /** The last fix of the GPS or network provider, in GCJ-02 when asked; Double.MIN_VALUE when none. */
    private void deliver() {
        Location fix = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException ignored) {
        }
        BDLocation location;
        if (fix == null) {
            location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, 0, option.coorType);
        } else {
            LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
            // Only gcj02 is converted; asked for bd09ll, this stub hands back raw WGS-84 degrees
            // where the Baidu SDK gives bd09ll ones.
            if ("gcj02".equalsIgnoreCase(option.coorType)) {
                point = CoordinateConverter.wgsToGcj(point);
            }
            location = new BDLocation(point.latitude, point.longitude, fix.getAccuracy(), fix.getBearing(), option.coorType);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
