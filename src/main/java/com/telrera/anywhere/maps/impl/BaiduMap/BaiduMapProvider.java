/*
 * Hosts a single Baidu MapView, attaches it to a ViewGroup and forwards host lifecycle calls to
 * it. getMap wraps that same view in a fresh BaiduMapAdapter on each call. SDK setup runs once,
 * when the class loads: privacy consent, SDK initialization with the app instance, and GCJ02 as
 * the global coordinate type that the other classes here test.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.map.MapView;
import com.telrera.anywhere.App;
import com.telrera.anywhere.map.BaseMap;
import com.telrera.anywhere.map.MapHost;

public final class BaiduMapProvider implements MapHost
{
    private static boolean initialized = false;

    static
    {
        // Any Throwable during setup is swallowed. Steps after a failing one are skipped, so GCJ02
        // may never be set, and the adapters then take their conversion branches.
        try
        {
            if (!initialized)
            {
                // The flag is set before any SDK call, so a setup that throws partway through is
                // not retried.
                initialized = true;
                SDKInitializer.setAgreePrivacy(App.getInstance(), true);
                try
                {
                    // An SDK initialization failure is only printed; setup continues, so the
                    // coordinate type and the location consent are still applied.
                    SDKInitializer.initialize(App.getInstance());
                } catch (BaiduMapSDKException e)
                {
                    e.printStackTrace();
                }
                SDKInitializer.setCoordType(CoordType.GCJ02);
                
                LocationClient.setAgreePrivacy(true);
            }
        } catch (Throwable e)
        {
        }
    }
    
    private final MapView mapView;

    public BaiduMapProvider(Context context)
    {
        mapView = new MapView(context);

        mapView.setClickable(true);
        mapView.showScaleControl(true);
        mapView.showZoomControls(false);
    }

    @Override
    public void onPause()
    {
        mapView.onPause();
    }

    @Override
    public BaseMap getMap()
    {
        // Every call returns a new adapter over the same MapView.
        return new BaiduMapAdapter(mapView);
    }

    @Override
    public void onResume()
    {
        mapView.onResume();
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState)
    {
        mapView.onCreate(context, savedInstanceState);
    }

    @Override
    public void attachTo(ViewGroup viewGroup)
    {
        viewGroup.addView(mapView);
    }

    @Override
    public void onDestroy()
    {
        mapView.onDestroy();
    }
}
