/*
 * Lets the user pick one route point by panning a map under a fixed center marker, then returns
 * that coordinate and its place name to the caller. The intent supplies the existing route and an
 * index: -1 means the pick is appended after the last point, and any other value means the pick
 * sits at that index. Once the map loads, numbered markers and the route are drawn. Each camera
 * move then redraws temporary green segments that join the neighbouring points to the map center.
 * onMarkerClick delivers a geocoded name and ends the loading state, which confirmSelection
 * requires before it returns result code 21.
 */
package com.telrera.anywhere.page.activity.move;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.douuokai.cc.R;
import com.telrera.anywhere.App;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.search.PlaceBean;
import com.telrera.anywhere.bean.search.SearchResultBean;
import com.telrera.anywhere.map.BaseMap;
import com.telrera.anywhere.map.InfoWindowListener;
import com.telrera.anywhere.map.MapContainer;
import com.telrera.anywhere.map.MapController;
import com.telrera.anywhere.map.MapHost;
import com.telrera.anywhere.map.MapLifecycle;
import com.telrera.anywhere.map.MapProvider;
import com.telrera.anywhere.map.TxyOverlay;
import com.telrera.anywhere.map.option.CameraPosition;
import com.telrera.anywhere.map.option.GeocodeResult;
import com.telrera.anywhere.map.option.TxyLatLngBounds;
import com.telrera.anywhere.map.option.MarkerBuilder;
import com.telrera.anywhere.map.option.MarkerInfo;
import com.telrera.anywhere.map.option.PathOptions;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.page.activity.MapSearchAct;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.util.ViewAnimationUtils;
import com.telrera.anywhere.view.NumberMarkerView;

import java.util.ArrayList;
import java.util.List;

public class MoveSettingsMapChoiceActivity extends TXBaseActivity implements View.OnClickListener,
        BaseMap.OnMapLoadedListener,
        InfoWindowListener,
        MapController.MarkerClickListener,
        BaseMap.MapStatusListener, BaseMap.OnMapClickListener {

    private static final String TAG = "MoveSettingsMapChoiceActivity";

    /**
     * Request code for the search screen; onActivityResult acts only on this code together with
     * result code 10.
     */
    private static final int REQUEST_CODE_SEARCH = 11;
    public static final String EXTRA_MAP_TYPE = "map_type";

    /**
     * -1 when appending after the last point; otherwise the index in points whose marker is hidden
     * and whose neighbours are joined to the map center.
     */
    private int addPointPosition;
    /**
     * Last geocode result with a non-empty name; its city is passed to the search screen.
     */
    private GeocodeResult selectedPlace;

    private TextView searchText;

    private Button confirmButton;

    private PathOptions lineStyle;

    /**
     * Route coordinates from the intent, in the caller's order; never null after parseIntent.
     */
    private ArrayList<TxyLatLng> points;
    /**
     * Map center the user is pointing at. It stays null until the camera first moves or, for an
     * empty route, until fitOrLocate reads the camera target.
     */
    private TxyAutoLatLng currentLatLng;
    /**
     * True while waiting for a geocoded name; confirmSelection refuses to finish while it is set.
     */
    private boolean loading;

    private TextView numberText;
    private RelativeLayout markerLayout;

    private FrameLayout mapContainer;
    private BaseMap map;
    private MapController locationPresenter;
    private MapHost mapHost;
    private MapLifecycle mapLifecycle;
    private MapProvider mapType;
    /**
     * True when the intent carried no points; initMapHelpers then enables the full-screen map
     * options.
     */
    private boolean newRoute;

    /**
     * Temporary segments around the map center: linePrev and lineNext in insert mode, lineToLast
     * in append mode. They are removed and redrawn on every camera move.
     */
    private TxyOverlay linePrev, lineNext;
    private TxyOverlay lineToLast;
    /**
     * Point being edited, read only when addPointPosition is not -1; the camera starts on it.
     */
    private MovePositionBean pointBean;

    /**
     * Removes the temporary segments of the current mode, skipping any that is null or not
     * visible.
     */
    private void removeActiveSegments() {
        if (addPointPosition == -1) {
            if (lineToLast == null || !lineToLast.isVisible()) {
                return;
            }
            lineToLast.remove();
        } else {
            if (linePrev != null && linePrev.isVisible()) {
                linePrev.remove();
            }
            if (lineNext == null || !lineNext.isVisible()) {
                return;
            }
            lineNext.remove();
        }
    }

    /**
     * Draws the full route as one polyline; a single point gives no line.
     */
    private void drawWholeRoute() {
        if (points.size() > 1) {
            map.addPolyline(lineStyle.setPoints(points));
        }
    }

    /**
     * Append mode: joins the last route point to the map center; nothing is drawn for an empty
     * route.
     */
    private void drawLastSegment() {
        if (points.isEmpty()) {
            return;
        }
        ArrayList<TxyLatLng> l = new ArrayList<>(2);
        l.add(points.get(points.size() - 1));
        l.add(currentLatLng);
        lineToLast = map.addPolyline(lineStyle.setPoints(l));
    }

    private void drawRoute() {
        if (addPointPosition == -1) {
            drawWholeRoute();
        } else {
            splitRoute();
        }
    }

    /**
     * Insert mode: draws the route with a gap at addPointPosition. With 5 points and position 2,
     * points 0 to 1 and 3 to 4 become two polylines, while 1 to 2 and 2 to 3 become linePrev and
     * lineNext. A later camera move can then swap those two for lines to the center.
     */
    private void splitRoute() {
        if (points.size() <= 1) {
            return;
        }

        ArrayList<TxyLatLng> sliceBefore = new ArrayList<>(addPointPosition + 1);
        ArrayList<TxyLatLng> sliceAfter = new ArrayList<>(points.size() - addPointPosition);

        for (int i = 0; i < points.size(); i++) {
            if (i < addPointPosition) {
                sliceBefore.add(points.get(i));
            } else if (i == addPointPosition) {
                // Position 0 has no predecessor, so linePrev stays unset there.
                if (i - 1 >= 0) {
                    ArrayList<TxyLatLng> l = new ArrayList<>(2);
                    l.add(points.get(i - 1));
                    l.add(points.get(i));
                    linePrev = map.addPolyline(lineStyle.setPoints(l));
                }
                if (i + 1 < points.size()) {
                    ArrayList<TxyLatLng> l = new ArrayList<>(2);
                    l.add(points.get(i));
                    l.add(points.get(i + 1));
                    lineNext = map.addPolyline(lineStyle.setPoints(l));
                }
            } else {
                sliceAfter.add(points.get(i));
            }
        }

        // A slice needs at least two points to form a line; a lone point before or after the gap
        // is still linked by linePrev or lineNext.
        if (sliceBefore.size() > 1)
            map.addPolyline(lineStyle.setPoints(sliceBefore));
        if (sliceAfter.size() > 1)
            map.addPolyline(lineStyle.setPoints(sliceAfter));
    }

    /**
     * One NumberMarkerView is reused, with setNumber called before each build. Labels are 1-based,
     * and the point at addPointPosition gets no marker because the center marker stands in for it.
     */
    private void addNumberMarkers() {
        NumberMarkerView drawing = new NumberMarkerView();
        drawing.setBackgroundImage(R.drawable.bg_num_mark_dark);
        for (int i = 0; i < points.size(); i++) {
            if (i == addPointPosition) {
                continue;
            }
            map.addMarker(
                    new MarkerBuilder()
                            .setPosition(points.get(i))
                            .setView(drawing.setNumber(i + 1).getView())
            );
        }
    }

    private void showPointCount() {
        addNumberMarkers();
        // Number of the point being picked: with 3 points, append mode shows 4 and position 1
        // shows 2.
        int number = (addPointPosition == -1 ? points.size() : addPointPosition) + 1;
        numberText.setText(String.valueOf(number));
    }

    // Returns {max latitude/longitude corner, min latitude/longitude corner} of all points.
    private TxyLatLng[] computeBounds() {
        TxyLatLng[] bounds = new TxyLatLng[2];

        // Seeds every extreme from the first point, so the list must be non-empty; here north and
        // west track longitude, and south and east track latitude.
        double north = points.get(0).longitude;
        double south = points.get(0).latitude;
        double west = points.get(0).longitude;
        double east = points.get(0).latitude;

        for (TxyLatLng point : points) {
            if (point.latitude < south) {
                south = point.latitude;
            }
            if (point.latitude > east) {
                east = point.latitude;
            }
            if (point.longitude < west) {
                west = point.longitude;
            }
            if (point.longitude > north) {
                north = point.longitude;
            }
        }

        // For points (30, 120) and (31, 119) this yields (31, 120) and (30, 119).
        bounds[0] = new TxyAutoLatLng(east, north);
        bounds[1] = new TxyAutoLatLng(south, west);

        return bounds;
    }

    /**
     * Opens the search screen for the city of the last named place, or a fixed default city when
     * none is known.
     */
    private void openSearch() {
        Intent intent = new Intent(this, MapSearchAct.class);
        intent.putExtra("city", selectedPlace == null || TextUtils.isEmpty(selectedPlace.getCity()) ? "北京" : selectedPlace.getCity());
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    /**
     * Builds the map inside mapContainer with this activity as change, overlay, click and loaded
     * listener. It keeps the map, its host, its lifecycle holder and the overlay controller;
     * mapHost must exist before onCreate forwards to it.
     */
    private void initMapHelpers() {
        MapContainer.Builder builder = new MapContainer.Builder(this, null)
                .setContainer(mapContainer)
                .setChangeListener(this)
                .setOverlayOptions(this)
                .setClickListener(this)
                .setLoadedListener(this);
        if (newRoute) {
            builder.enableFullScreen().setOptions(this);
        }
        MapContainer mapHolder = builder.build();
        mapHost = mapHolder.createMapView(mapType);
        map = mapHolder.getMap();
        mapHolder.applyAll();
        mapLifecycle = mapHolder.getMapHolder();
        locationPresenter = mapHolder.getOverlay();
    }

    // Lifts the marker by half its height so its tip points at the map center.
    private void centerMarkerLayout() {
        // measure(0, 0) passes unspecified specs, so a height is known before layout; a measured
        // height of 80 gives setY(-40).
        markerLayout.measure(0, 0);
        markerLayout.setY(-markerLayout.getMeasuredHeight() >> 1);
    }

    /**
     * Removes the temporary segments whenever they exist, without the visibility check of
     * removeActiveSegments; it is called as a camera move starts.
     */
    private void removeCurrentSegments() {
        if (addPointPosition == -1) {
            if (lineToLast == null) {
                return;
            }
            lineToLast.remove();
        } else {
            if (linePrev != null) {
                linePrev.remove();
            }
            if (lineNext == null) {
                return;
            }
            lineNext.remove();
        }
    }

    /**
     * Positions the camera in append mode. An empty route starts loading a name for the current
     * camera target. One point gets an animation to a spot 0.05 degrees south and east of it, and
     * several points are fitted using computeBounds.
     */
    private void fitOrLocate() {
        if (points == null || points.isEmpty()) {
            loading = true;
            currentLatLng = map.getCameraPosition().target;
            searchText.setText("正在加载…");
            locationPresenter.moveCenter(currentLatLng);
        } else {
            if (points.size() == 1) {
                TxyLatLng target = points.get(0);
                map.animateTo(new TxyAutoLatLng(target.latitude - 0.05, target.longitude + 0.05));
            } else {
                TxyLatLng[] bounds = computeBounds();
                map.animateToBounds(new TxyLatLngBounds(bounds[0], bounds[1]));
            }
        }
    }

    private void bindClicks() {
        findViewById(R.id.imgBtn_back).setOnClickListener(this);
        searchText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Only the first info window shown after the map loads zooms the camera to level 18 on its
     * position.
     */
    private boolean firstLocate = true;
    private boolean mapReady;

    @Override
    public void onInfoWindowShow(MarkerInfo data) {
        map.addMarkerInfo(data);
        if (firstLocate && mapReady) {
            firstLocate = false;
            map.animateToWithMode(data.position, 18);
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_move_settings_map_choice;
    }

    /**
     * parseIntent must run before initMapHelpers, which reads newRoute; findViews must already
     * have run, because the map is attached to mapContainer.
     */
    protected void initData() {
        Intent intent = getIntent();
        addPointPosition = intent.getIntExtra("add_point_position", -1);
        mapType = (MapProvider) intent.getSerializableExtra(EXTRA_MAP_TYPE);
        // Shared style for every route line; its points are reassigned before each addPolyline
        // call.
        lineStyle = new PathOptions().setWidth(8).setColor(0xFF47B134);
        parseIntent(intent);

        initMapHelpers();

        bindClicks();

        centerMarkerLayout();
    }

    /**
     * Insert mode: centers the camera at zoom 15 on the edited point, if the intent supplied one.
     */
    private void moveToPointBean() {
        if (pointBean != null) {
            map.animateToWithMode(new TxyAutoLatLng(pointBean.latitude, pointBean.longitude), 15);
        }
    }

    /**
     * Marks the name as pending and clears the temporary segments as soon as the camera starts
     * moving.
     */
    @Override
    public void onStatusStart() {
        loading = true;
        searchText.setText("正在加载…");
        removeCurrentSegments();
    }

    /**
     * A missing or empty list yields an empty route and sets newRoute; otherwise each bean becomes
     * a TxyAutoLatLng in list order.
     */
    public void parseIntent(Intent intent) {
        if (addPointPosition != -1) {
            pointBean = intent.getParcelableExtra("add_point_bean");
        }

        ArrayList<MovePositionBean> list = intent.getParcelableArrayListExtra("add_point_bean_array");
        if (list == null || list.isEmpty()) {
            points = new ArrayList<>(0);
            newRoute = true;
        } else {
            points = new ArrayList<>(list.size() + 1);
            for (MovePositionBean bean : list) {
                points.add(new TxyAutoLatLng(bean.latitude, bean.longitude));
            }
            newRoute = false;
        }
    }

    protected void findViews() {
        searchText = findViewById(R.id.tv_search);
        numberText = findViewById(R.id.tv_num);
        confirmButton = findViewById(R.id.btn_confirm);
        mapContainer = findViewById(R.id.fl_map_content);
        markerLayout = findViewById(R.id.rl_marker);
    }

    /**
     * Returns the map center and its name with result code 21, echoing addPointPosition in insert
     * mode so the caller knows which index to fill. It refuses while a name is pending or before
     * any center is known.
     */
    public void confirmSelection() {
        if (loading) {
            ToastUtil.show("等待返回结果中");
            return;
        }
        if (currentLatLng == null) {
            ToastUtil.show("移动地图重试");
            return;
        }
        MovePositionBean bean = new MovePositionBean();
        bean.name = this.placeName;
        bean.latitude = currentLatLng.latitude;
        bean.longitude = currentLatLng.longitude;
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        if (addPointPosition != -1) {
            intent.putExtra("add_point_position", addPointPosition);
        }
        setResult(21, intent);
        finish();
    }

    private String placeName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 10) {
            PlaceBean bean = (SearchResultBean) data.getParcelableExtra("data");
            map.setCenter(bean.latLng);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                openSearch();
                break;
            case R.id.btn_confirm:
                confirmSelection();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs when p_loc or App.initialized is unset and both the device SDK and the N() value
        // are at least M; both flags are set at the end, so the block is skipped while they stay
        // set.
        if ((!PrefsUtil.getBoolean("p_loc", false) || !App.initialized) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                com.elrozo.virtual.client.e.h.h().N() >= Build.VERSION_CODES.M) {
            // Collects every listed permission whose ContextCompat.checkSelfPermission result is nonzero and requests them
            // together with request code 0; nothing is requested when all return 0.
            List<String> mDataList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                mDataList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                mDataList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                mDataList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                mDataList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != 0) {
                mDataList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_WIFI_STATE) != 0) {
                mDataList.add(Manifest.permission.ACCESS_WIFI_STATE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_NETWORK_STATE) != 0) {
                mDataList.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.INTERNET) != 0) {
                mDataList.add(Manifest.permission.INTERNET);
            }
            if (mDataList.size() > 0) {
                ActivityCompat.requestPermissions(getActivity(), mDataList.toArray(new String[0]), 0);
            }
            App.initialized = true;
            PrefsUtil.put("p_loc", true);
        }
        // Views must be found before initData, and mapHost exists only after initData, so this
        // order is required.
        findViews();
        initData();
        mapHost.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the map host, the overlay controller and, when present, the lifecycle holder
        // before the base class is torn down.
        mapHost.onDestroy();
        locationPresenter.load();
        if (mapLifecycle != null) {
            mapLifecycle.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // mapReady enables the one-time zoom in onInfoWindowShow. After markers and route are
        // drawn, insert mode centers on the edited point and append mode fits the route.
        mapReady = true;
        showPointCount();
        drawRoute();
        if (addPointPosition != -1) {
            moveToPointBean();
        } else {
            fitOrLocate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapHost.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapLifecycle != null) {
            mapLifecycle.onStop();
        }
    }

    @Override
    public void onMapClick(TxyLatLng latLng) {
        map.animateToWithMode(latLng, 18);
    }

    /**
     * Redraws the temporary segments to the new center for the current mode.
     */
    private void drawSegmentsAroundPoint() {
        if (addPointPosition == -1) {
            drawLastSegment();
        } else {
            drawNeighborSegments();
        }
    }

    /**
     * Joins the neighbours of addPointPosition to the map center. Position 0 gets only lineNext,
     * the last index gets only linePrev, and a one-point route gets neither.
     */
    private void drawNeighborSegments() {
        if (points.size() <= 1) {
            return;
        }
        if (addPointPosition - 1 >= 0) {
            ArrayList<TxyLatLng> l = new ArrayList<>(2);
            l.add(points.get(addPointPosition - 1));
            l.add(currentLatLng);
            linePrev = map.addPolyline(lineStyle.setPoints(l));
        }
        if (addPointPosition + 1 < points.size()) {
            ArrayList<TxyLatLng> l = new ArrayList<>(2);
            l.add(currentLatLng);
            l.add(points.get(addPointPosition + 1));
            lineNext = map.addPolyline(lineStyle.setPoints(l));
        }
    }

    @Override
    public void onStatusChange(CameraPosition cameraPosition) {
        // For each camera move it drops the old temporary segments and animates the center marker.
        // It then stores the new center, hands it to the overlay controller and draws fresh
        // segments to it.
        removeActiveSegments();

        ViewAnimationUtils.slideOutUp(markerLayout);

        currentLatLng = cameraPosition.target;
        locationPresenter.moveCenter(currentLatLng);

        drawSegmentsAroundPoint();
    }

    @Override
    public void onMarkerClick(GeocodeResult result) {
        // An empty name shows a failure toast and leaves loading set, so confirmation stays
        // blocked. Otherwise the name is stored for confirmSelection and shown in the search box.
        String name = result.getName();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("地点检索失败");
        } else {
            this.selectedPlace = result;
            this.placeName = name;
            searchText.setText(name);
            loading = false;
        }
    }

}
