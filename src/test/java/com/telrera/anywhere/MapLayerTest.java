/*
 * Exercises the map layer in four parts: coordinate conversion between WGS-84, GCJ-02 and BD-09,
 * and the BaseMap wrapper over a Baidu MapView. It also covers reverse geocoding as shown on the
 * map choice screen, and keyword POI search. Each test builds its own objects. Geocode and search
 * results arrive asynchronously and are awaited with waitFor.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.douuokai.cc.R;
import com.telrera.anywhere.map.BaseMap;
import com.telrera.anywhere.map.MapProvider;
import com.telrera.anywhere.map.TxyOverlay;
import com.telrera.anywhere.map.TxyPoiSearch;
import com.telrera.anywhere.map.base.MapFactory;
import com.telrera.anywhere.map.base.MapType;
import com.telrera.anywhere.map.option.PathOptions;
import com.telrera.anywhere.maps.impl.BaiduMap.BaiduMapProvider;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.poi.PoiAddressBuilder;
import com.telrera.anywhere.maps.model.poi.TxyPoiResult;
import com.telrera.anywhere.page.activity.move.MoveSettingsMapChoiceActivity;
import com.telrera.anywhere.util.CoordinateTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The map layer over the Baidu SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapLayerTest {

    @Test
    public void coordinatesSurviveARoundTrip() {
        double lat = 39.9087, lng = 116.3975;
        double[] gcj = CoordinateTransform.wgs84ToGcj02(lat, lng);
        // A point inside China must move by more than 1e-4 degrees on at least one axis, otherwise
        // the round trip below would pass without converting anything.
        assertTrue("GCJ-02 is shifted inside China", Math.abs(gcj[0] - lat) > 1e-4 || Math.abs(gcj[1] - lng) > 1e-4);
        double[] wgs = CoordinateTransform.gcj02ToWgs84(gcj[0], gcj[1]);
        // The inverse conversion is approximate, so the round trip is compared within 1e-5
        // degrees.
        assertEquals(lat, wgs[0], 1e-5);
        assertEquals(lng, wgs[1], 1e-5);

        double[] bd = CoordinateTransform.wgs84ToBd09(lat, lng);
        double[] back = CoordinateTransform.bd09ToWgs84(bd[0], bd[1]);
        assertEquals(lat, back[0], 1e-5);
        assertEquals(lng, back[1], 1e-5);
        // Converting BD-09 straight to GCJ-02 must agree with converting WGS-84 to GCJ-02.
        double[] bdGcj = CoordinateTransform.bd09ToGcj02(bd[0], bd[1]);
        assertEquals(gcj[0], bdGcj[0], 1e-5);
        assertEquals(gcj[1], bdGcj[1], 1e-5);

        // A point outside China comes back unchanged, compared with zero tolerance.
        assertArrayEquals("no shift outside China", new double[]{48.8566, 2.3522},
                CoordinateTransform.wgs84ToGcj02(48.8566, 2.3522), 0);
    }

    @Test
    public void mapControlsActOnTheMap() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        BaiduMapProvider host = new BaiduMapProvider(container.getContext());
        // attachTo adds a MapView as the container's first child, which is how the test reaches
        // the underlying map.
        host.attachTo(container);
        BaiduMap sdkMap = ((MapView) container.getChildAt(0)).getMap();
        BaseMap map = host.getMap();

        float zoom = sdkMap.getMapStatus().zoom;
        map.zoomIn();
        // Each zoom step changes the map's zoom by exactly 1, so zooming in then out restores the
        // start value.
        assertEquals(zoom + 1, sdkMap.getMapStatus().zoom, 0);
        map.zoomOut();
        assertEquals(zoom, sdkMap.getMapStatus().zoom, 0);

        TxyOverlay line = map.addPolyline(new PathOptions().setPoints(Arrays.asList(
                new TxyAutoLatLng(39.90, 116.40), new TxyAutoLatLng(39.91, 116.41))));
        map.clear();
        // clear hides overlays already added, so the returned handle reports not visible.
        assertFalse(line.isVisible());

        // The wrapper's type one above normal maps to the map's satellite type, and normal maps
        // back to normal.
        map.setMapType(BaseMap.MAP_TYPE_NORMAL + 1);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, sdkMap.getMapType());
        map.setMapType(BaseMap.MAP_TYPE_NORMAL);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, sdkMap.getMapType());

        // The location screen's map
        com.telrera.anywhere.map.base.BaseMap pageMap = MapFactory.create(container.getContext(),
                new FrameLayout(container.getContext()), MapType.BaiDu).getMap();
        pageMap.setZoom(12);
        assertEquals(12, pageMap.getMapStatus().zoom, 0);
        // The overlay stored under id 100 is cast to the map's Overlay type so its visibility can
        // be read after clearOverlays.
        Overlay circle = (Overlay) pageMap.getOverlayById(100);
        pageMap.clearOverlays();
        assertFalse(circle.isVisible());
    }

    @Test
    public void reverseGeocodeReachesTheMapScreen() {
        TestSupport.setDeviceLocation(39.9073, 116.3913);
        // map_type selects the Baidu provider for this screen.
        Intent open = new Intent().putExtra("map_type", MapProvider.BaiDu);
        Activity screen = Robolectric.buildActivity(MoveSettingsMapChoiceActivity.class, open).setup().get();
        TextView search = screen.findViewById(R.id.tv_search);
        // The search field shows the address found for the device location set above.
        waitFor(() -> search.getText().toString().startsWith("北京市东城区东长安街"));
    }

    @Test
    public void keywordSearchGivesPlacesOrOtherCities() {
        TxyPoiSearch search = TxyPoiSearch.create(RuntimeEnvironment.getApplication(), MapProvider.BaiDu);
        // A one-element array lets the listener lambda store the result, because captured locals
        // must be effectively final.
        TxyPoiResult[] result = new TxyPoiResult[1];
        search.setOnPoiResultListener(r -> result[0] = r);

        search.searchNearby(new PoiAddressBuilder().setAddress("北京").setName("大学"));
        waitFor(() -> result[0] != null);
        // A keyword with places in the city gives status 1 and two places, the first being 北京大学
        // with its street address.
        assertEquals(1, result[0].status);
        assertEquals(2, result[0].poiInfos.size());
        assertEquals("北京大学", result[0].poiInfos.get(0).name);
        assertEquals("北京市海淀区颐和园路5号", result[0].poiInfos.get(0).address);

        // Clearing the slot lets the next wait detect the new callback instead of the previous
        // result.
        result[0] = null;
        search.searchNearby(new PoiAddressBuilder().setAddress("北京").setName("黄鹤楼"));
        waitFor(() -> result[0] != null);
        assertEquals(11, result[0].status);
        // A keyword with no places in 北京 gives status 11 and city suggestions instead, the first
        // being 武汉市.
        assertEquals("武汉市", result[0].suggestions.get(0).text);
    }
}
