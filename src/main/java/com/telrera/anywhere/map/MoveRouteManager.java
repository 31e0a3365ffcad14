/*
 * Builds, caches and exports a movement route for one plan, keyed by fileName. start and restore
 * turn a MovePlan into a PlanConfig. The route then comes from one of three places: a summary
 * saved earlier in preferences, segments built locally (vehicle mode 2), or a DirectionsMaker
 * whose segments arrive through MoveListener and are saved off the main thread by SaveTask. Saving
 * fills region, computes its bounds, stores a JSON summary in preferences and writes numbered
 * point chunk files plus main.conf under files/move/<fileName>. Results go to a RouteCallback
 * (restore) or a RouteResultListener (start); the async tasks read and clear both fields.
 */
package com.telrera.anywhere.map;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.telrera.anywhere.App;
import com.telrera.anywhere.bean.MovePlan;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.PlanConfig;
import com.telrera.anywhere.bean.RegionShape;
import com.telrera.anywhere.database.MoveInfoDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.page.activity.move.MoveActivity;
import com.telrera.anywhere.util.AppPrefs;
import com.elrozo.virtual.server.location.route.GeoCalculator;
import com.telrera.anywhere.util.IoUtils;
import com.telrera.anywhere.util.PrefsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoveRouteManager {
    private static final String TAG = "DirectionsManager";
    // 文件
    private final File filesDir;
    /**
     * Parent of every route directory; routeFile below is created inside it as a directory holding
     * chunks and main.conf, not as a plain file.
     */
    private final File moveDir;
    // 文件
    private final File routeFile;
    // 文件
    private final File soundDir;
    /**
     * Route geometry as rings of segments of points. restore and LoadTask replace it with a fresh
     * RegionShape before any computation, and SaveTask or the mode-2 branches fill it.
     */
    private RegionShape region;
    private String fileName;
    //统一请求
    private DirectionsMaker engine;
    // 固定参数
    private PlanConfig planConfig;
    // 回调用户结果
    private RouteCallback listener;
    // 回调用户结果
    private RouteResultListener resultListener;
    //异步查询转向数据
    private LoadTask loadTask;
    //异步保存
    private SaveTask saveTask;

    /**
     * Only resolves paths under the app files directory; nothing is created on disk until
     * ensureDir runs in exportFiles or getSoundPath.
     */
    public MoveRouteManager(String fileName) {
        this.fileName = fileName;
        filesDir = new File(App.getInstance().getFilesDir().getAbsolutePath());
        moveDir = new File(filesDir, "move");
        routeFile = new File(moveDir, fileName);
        soundDir = new File(filesDir, "sound");
    }

    /**
     * Serialises region (bounds plus every point) to JSON and stores it in preferences under
     * fileName, then records fileName in the "mdsa" name set that loadRoute checks first; without
     * a region nothing is stored.
     */
    private void saveRouteSummary() {
        if (region == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject northeast = new JSONObject();
        JSONObject southwest = new JSONObject();
        try {
            northeast.put("lat", region.northeast.latitude);
            northeast.put("lng", region.northeast.longitude);
            southwest.put("lat", region.southwest.latitude);
            southwest.put("lng", region.southwest.longitude);
            jsonObject.put("northeastBound", northeast);
            jsonObject.put("southwestBound", southwest);

            JSONArray legList = new JSONArray();
            for (List<List<TxyLatLng>> segmentList : region.rings) {
                JSONArray segmentJsonArr = new JSONArray();
                for (List<TxyLatLng> positions : segmentList) {
                    JSONArray latLngs = new JSONArray();
                    for (TxyLatLng latLng : positions) {
                        JSONObject latLngJson = new JSONObject();
                        // The short keys a and b hold latitude and longitude; loadRoute parses
                        // exactly these keys.
                        latLngJson.put("a", latLng.latitude);
                        latLngJson.put("b", latLng.longitude);
                        latLngs.put(latLngJson);
                    }
                    segmentJsonArr.put(latLngs);
                }
                legList.put(segmentJsonArr);
            }
            jsonObject.put("legList", legList);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // 保存唯一标识，实时点位
        new AppPrefs().putString(fileName, jsonObject.toString());
        // 保存唯一标识，方便遍历
        Set<String> names = PrefsUtil.getStringSet("mdsa", null);
        if (names == null) {
            names = new HashSet<>(1);
        }
        // Adding to a set makes saving the same fileName twice leave the index unchanged.
        names.add(fileName);
        PrefsUtil.putStringSet("mdsa", names);
    }

    /**
     * Writes the route to disk: each point becomes a text line in numbered chunk files, and one
     * PathPoint per ring plus a final one go into main.conf with the plan settings. Needs region
     * filled and bounded and planConfig set; each directory-creation failure ends the method
     * without writing anything.
     */
    private void exportFiles() {
        // 保存点位
        if (!IoUtils.ensureDir(filesDir)) {
            String message = "saveToFile: 文件夹创建失败 " + filesDir.getAbsolutePath();
        } else if (!IoUtils.ensureDir(moveDir)) {
            String message = "saveToFile: 文件夹创建失败 " + moveDir.getAbsolutePath();
        } else if (!IoUtils.ensureDir(routeFile)) {
            String message = "saveToFile: 文件夹创建失败 " + routeFile.getAbsolutePath();
        } else {
            final DecimalFormat decimalFormat = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setMaximumFractionDigits(7);
            decimalFormat.setGroupingUsed(false);
            // FLOOR with 7 fraction digits truncates rather than rounds, e.g. 31.123456789 becomes
            // "31.1234567", and grouping is off so no separators appear.
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);

            // openChunkStream returns null when the file can't be opened; the inner loop tests ps,
            // so point writing stops while later segments still advance sumPts.
            PrintStream ps = openChunkStream(routeFile, 1);

            // Each line is latitude, longitude, segment index, cumulative distance from the first
            // point.
            final String format = "%s,%s,%d,%f";
            TxyLatLng latLngPre = null;
            TxyLatLng latLngNow;
            // Counts segments, not points: it grows once per inner list across all rings, so it is
            // the running segment index written in the third column.
            int sumPts = 0;
            int pointCounter = 0;
            int filesCounter = 1;
            float pDis = 0f;
            // Last ring index that already received its PathPoint; -1 so ring 0 qualifies at its
            // first point that has a predecessor.
            int pre = -1;
            float bear = 0f;
            final List<PlanConfig.PathPoint> lr = new ArrayList<>();
            final List<Float> standTimes = new ArrayList<>();
            for (int i = 0; i < region.rings.size(); i++) {
                List<List<TxyLatLng>> segmentList = region.rings.get(i);
                for (int j = 0; j < segmentList.size(); j++) {
                    List<TxyLatLng> latLngList = segmentList.get(j);
                    for (int k = 0; k < latLngList.size() && ps != null; k++) {
                        latLngNow = latLngList.get(k).toEarthLatLng();
                        // 经纬距离 方向
                        if (latLngPre != null) {
                            float[] target = new float[3];
                            // target[0] is used as the step distance and target[1] as the bearing.
                            GeoCalculator.computeDistanceBearing(latLngPre.latitude, latLngPre.longitude, latLngNow.latitude, latLngNow.longitude, target);
                            pDis += target[0];
                            //方向不变时不需要自动计算
                            if (target[0] > 0.001f) {
                                bear = target[1];
                            }
                            // Runs once per ring at its first point with a predecessor. For ring 0
                            // that is k = 1, so the PathPoint sits on the ring's first point. For
                            // later rings it sits on the last point of the previous ring.
                            if (pre != i) {
                                // Also writes the distance back into planConfig.positions, which
                                // therefore needs at least as many entries as region has rings.
                                PlanConfig.PathPoint pathPoint = planConfig.positions.get(i);
                                pathPoint.distanceToStart = i == 0 ? 0f : pDis;
                                //轨迹点
                                final PlanConfig.PathPoint pathPoint2 = new PlanConfig.PathPoint();
                                pathPoint2.latLng = new TxyAutoLatLng(latLngPre.latitude, latLngPre.longitude);
                                pathPoint2.bearing = bear;
                                //分钟
                                pathPoint2.standTime = planConfig.positions.get(i).standTime / 60;
                                pathPoint2.distanceToStart = i == 0 ? 0f : pDis;
                                lr.add(pathPoint2);
                                pre = i;
                            }
                            // True only on the very last point of the whole route, adding one
                            // closing PathPoint with the total distance.
                            if (i == region.rings.size() - 1 && j == segmentList.size() - 1 && k == latLngList.size() - 1) {
                                final PlanConfig.PathPoint latLng = new PlanConfig.PathPoint();
                                latLng.latLng = new TxyAutoLatLng(latLngNow.latitude, latLngNow.longitude);
                                latLng.bearing = bear;
                                latLng.standTime = planConfig.positions.get(planConfig.positions.size() - 1).standTime / 60;
                                latLng.distanceToStart = pDis;
                                lr.add(latLng);
                            }
                        }
                        //只要中间路线 (每段的开始地点除了第一段)
                        if (k == 0 && sumPts > 0 && planConfig.trafficTime > 0) {
                            standTimes.add(pDis);
                        }
                        // 书写点位信息
                        ps.println(String.format(Locale.US, format,
                                decimalFormat.format(latLngNow.latitude),
                                decimalFormat.format(latLngNow.longitude),
                                sumPts,
                                pDis));
                        pointCounter++;
                        // every 1000 points go into a new numbered chunk file
                        if (pointCounter == 1000) {
                            IoUtils.closeQuietly(ps);
                            new File(routeFile, String.valueOf(filesCounter));
                            filesCounter++;
                            ps = openChunkStream(routeFile, filesCounter);
                            pointCounter = 0;
                        }
                        latLngPre = latLngNow;
                    }
                    sumPts++;
                }
            }
            IoUtils.closeQuietly(ps);
            new File(routeFile, String.valueOf(filesCounter));
            // Chunks are numbered from 1, so this is the number of the last chunk opened. When the
            // point total is an exact multiple of 1000, that last chunk stays empty but is still
            // counted.
            planConfig.fileCount = filesCounter;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("speed", planConfig.speed);
                jsonObject.put("modePlan", planConfig.planMode);
                jsonObject.put("modeFinish", planConfig.finishMode);
                jsonObject.put("modeVehicle", planConfig.vehicleMode);
                jsonObject.put("trafficTime", planConfig.trafficTime);
                jsonObject.put("filesNum", planConfig.fileCount);
                jsonObject.put("soundFlag", planConfig.soundEnabled);
                jsonObject.put("soundPath", getSoundPath());
                JSONArray latLngs = new JSONArray();
                for (PlanConfig.PathPoint latLng : lr) {
                    JSONObject latLngJson = new JSONObject();
                    latLngJson.put("lat", latLng.latLng.latitude);
                    latLngJson.put("lng", latLng.latLng.longitude);
                    latLngJson.put("standTime", latLng.standTime);
                    latLngJson.put("bearing", String.valueOf(latLng.bearing));
                    latLngJson.put("dtsp", String.valueOf(latLng.distanceToStart));
                    latLngs.put(latLngJson);
                }
                jsonObject.put("positionList", latLngs);
                // Cumulative distances at segment starts, comma-joined, e.g. "120.5,340.2"; an
                // empty list gives "".
                jsonObject.put("tmpStandPoints", joinValues(standTimes.iterator(), ","));
                // main.conf is written once, after every chunk stream is closed.
                final File mainConfige = new File(routeFile, "main.conf");
                writeText(mainConfige, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans every point for the extreme latitudes and longitudes, seeded from the first point. An
     * empty first ring or segment makes the seeding get() throw IndexOutOfBoundsException, which
     * SaveTask turns into a failure result.
     */
    private void computeBounds() throws IndexOutOfBoundsException {
        double maxLng, minLng, maxLat, minLat;
        maxLng = minLng = region.rings.get(0).get(0).get(0).longitude;
        maxLat = minLat = region.rings.get(0).get(0).get(0).latitude;
        for (List<List<TxyLatLng>> segmentList : region.rings) {
            for (List<TxyLatLng> latLngList : segmentList) {
                for (TxyLatLng latLng : latLngList) {
                    if (latLng.latitude < minLat) {
                        minLat = latLng.latitude;
                    } else if (latLng.latitude > maxLat) {
                        maxLat = latLng.latitude;
                    }
                    if (latLng.longitude < minLng) {
                        minLng = latLng.longitude;
                    } else if (latLng.longitude > maxLng) {
                        maxLng = latLng.longitude;
                    }
                }
            }
        }
        // For points (30,120) and (31,119), northeast is (31,120) and southwest (30,119).
        region.northeast = new TxyAutoLatLng(maxLat, maxLng);
        region.southwest = new TxyAutoLatLng(minLat, minLng);
    }

    /**
     * A FileNotFoundException is swallowed, so a failed open leaves no file and gives the caller
     * no signal.
     */
    private void writeText(File outGpxFile, String gpx) {
        PrintStream ps = null;
        try {
            ps = new PrintStream(new FileOutputStream(outGpxFile));
            ps.println(gpx);
        } catch (FileNotFoundException ignore) {
        } finally {
            IoUtils.closeQuietly(ps);
        }
    }

    @Nullable
    private PrintStream openChunkStream(File routeFile, int number) {
        PrintStream ps;
        try {
            ps = new PrintStream(new FileOutputStream(new File(routeFile, String.valueOf(number))), true);
        } catch (FileNotFoundException e) {
            return null;
        }
        return ps;
    }

    /**
     * Rebuilds a RegionShape from the preference JSON written by saveRouteSummary. It returns null
     * when the name is not in the "mdsa" set or parsing fails, and the caller treats null as "not
     * cached" and computes the route.
     */
    private RegionShape loadRoute(String fileId) {
        Set<String> names = PrefsUtil.getStringSet("mdsa", null);
        if (names == null || names.isEmpty()) {
            return null;
        }
        if (!names.contains(fileId)) {
            return null;
        }
        String json = new AppPrefs().getString(fileId);
        RegionShape resultBean = new RegionShape();
        try {
            // Any missing key or wrong type raises JSONException, caught below so a partial region
            // is never returned.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject northeastObj = jsonObject.getJSONObject("northeastBound");
            JSONObject southwestObj = jsonObject.getJSONObject("southwestBound");
            resultBean.northeast = new TxyAutoLatLng(northeastObj.getDouble("lat"), northeastObj.getDouble("lng"));
            resultBean.southwest = new TxyAutoLatLng(southwestObj.getDouble("lat"), southwestObj.getDouble("lng"));
            JSONArray legListArr = jsonObject.getJSONArray("legList");
            for (int i1 = 0; i1 < legListArr.length(); i1++) {
                JSONArray jsonArray = legListArr.getJSONArray(i1);
                List<List<TxyLatLng>> segment = new ArrayList<>(jsonArray.length());
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    JSONArray latLngsArr = jsonArray.getJSONArray(i2);
                    List<TxyLatLng> latLngs = new ArrayList<>(latLngsArr.length());
                    for (int i = 0; i < latLngsArr.length(); i++) {
                        JSONObject latLngObj = latLngsArr.getJSONObject(i);
                        latLngs.add(new TxyAutoLatLng(latLngObj.getDouble("a"), latLngObj.getDouble("b")));
                    }
                    segment.add(latLngs);
                }
                resultBean.rings.add(segment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return resultBean;
    }

    /**
     * Ensures the sound directory exists and copies the ding.mp3 asset into it the first time;
     * later calls reuse the copied file. Returns null when the directory or the asset can't be
     * opened.
     */
    private String getSoundPath() {
        if (!IoUtils.ensureDir(soundDir)) {
            String message = "saveToFile: 文件夹创建失败 " + soundDir.getAbsolutePath();
            return null;
        }
        File mp3File = new File(soundDir, "ding.mp3");
        if (mp3File.exists()) {
            return mp3File.getAbsolutePath();
        }
        InputStream data;
        try {
            data = App.getInstance().getAssets().open("ding.mp3");
        } catch (IOException e) {
            return null;
        }
        IoUtils.writeStreamToFile(mp3File, data);
        return mp3File.getAbsolutePath();
    }

    /**
     * Copies the plan fields into a fresh PlanConfig, replacing any earlier one, and turns each
     * move into a PathPoint whose standTime is the move's stayTime.
     */
    private void initFromBean(MovePlan data) {
        planConfig = new PlanConfig();
        planConfig.vehicleMode = data.vehicleMode;
        planConfig.planMode = data.planMode;
        planConfig.trafficTime = data.trafficTime;
        planConfig.speed = data.speed;
        planConfig.finishMode = data.finishMode;
        planConfig.soundEnabled = data.soundFlag;
        planConfig.positions = new ArrayList<>(data.moves.size());
        for (MovePositionBean movePositionBean : data.moves) {
            PlanConfig.PathPoint pathPoint = new PlanConfig.PathPoint();
            pathPoint.latLng = new TxyAutoLatLng(movePositionBean.latitude, movePositionBean.longitude);
            pathPoint.standTime = movePositionBean.stayTime;
            planConfig.positions.add(pathPoint);
        }
    }

    /**
     * Joins the values with separator, e.g. 1.0, null, 2.5 with "," gives "1.0,,2.5": null
     * elements add nothing but their separators stay. A null iterator gives null and an empty one
     * "".
     */
    private static String joinValues(final Iterator<?> iterator, final String separator) {
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        final Object first = iterator.next();
        if (!iterator.hasNext()) {
            return first == null ? "" : first.toString();
        }

        final StringBuilder buf = new StringBuilder(256);
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            final Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

    private void startPlanned() {
        engine.onResult(planConfig.planMode, planConfig.positions);
    }

    /**
     * Only modes 1 and 0 reach the engine; callers handle mode 2 themselves, and any other value
     * starts nothing, so no callback fires.
     */
    private void startByMode() {
        // 指定模式
        switch (planConfig.vehicleMode) {
            case 1:
                startPlanned();
                break;
            case 0:
                startDirect();
                break;
            default:
                break;
        }
    }

    private void startDirect() {
        engine.onRoutesReady(planConfig.positions);
    }

    /**
     * Clears resultListener, then cancels both tasks; with cancel(true) AsyncTask runs onCancelled
     * instead of onPostExecute.
     */
    public void stop() {
        resultListener = null;
        if (engine != null) {
            engine.startRequest();
        }
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }
    }

    /**
     * Loads or builds the route for the plan and reports to callback on the main thread. A null
     * plan fails at once without creating an engine or task.
     */
    public void start(MovePlan info, RouteResultListener callback) {
        if (info == null) {
            callback.onRouteFailed(fileName);
            return;
        }
        // mapType 0 means no map was chosen, which is the Baidu map.
        engine = DirectionsMaker.create(MapProvider.fromId(info.mapType == 0 ? MapProvider.BaiDu.getId() : info.mapType), new MoveListener());
        initFromBean(info);
        resultListener = callback;
        loadTask = new LoadTask();
        loadTask.execute();
    }

    /**
     * Used when only fileName is known: the plan is reread from the database and the result goes
     * to a RouteCallback. A database connection is acquired and released around the query.
     */
    public void restore(RouteCallback callback) {
        final SQLiteDatabase db = DatabaseManager.acquire();
        MovePlan bean = MoveInfoDao.queryPlanWithPoints(db, fileName);
        DatabaseManager.release(db);
        if (bean == null) {
            callback.onNoRoute(fileName);
            return;
        }
        // An existing route directory is reported ready as is, without checking its contents or
        // recomputing.
        if (routeFile.exists()) {
            callback.onRouteReady(fileName, routeFile.getAbsolutePath());
            return;
        }
        engine = DirectionsMaker.create(MapProvider.fromId(bean.mapType == 0 ? MapProvider.BaiDu.getId() : bean.mapType), new MoveListener());
        initFromBean(bean);
        region = new RegionShape();
        // Non-mode-2 routes come back asynchronously, so listener is stored for MoveListener and
        // SaveTask to report through.
        if (planConfig.vehicleMode != 2) {
            listener = callback;
            startByMode();
            return;
        }
        // Mode 2 is built, saved and exported synchronously on the calling thread; an empty result
        // is reported as no route.
        final List<List<List<TxyLatLng>>> lists = engine.buildSegments(planConfig.positions);
        region.rings.addAll(lists);
        try {
            computeBounds();
        } catch (IndexOutOfBoundsException e) {
            callback.onNoRoute(fileName);
            return;
        }
        saveRouteSummary();
        exportFiles();
        callback.onRouteReady(fileName, routeFile.getAbsolutePath());
    }

    /**
     * Result callback for restore: no plan or failed route, or the path of the route directory.
     */
    public interface RouteCallback {
        void onNoRoute(String id);

        void onRouteReady(String id, String path);
    }

    /**
     * Result callback for start: failure, or the loaded or freshly computed region.
     */
    public interface RouteResultListener {
        void onRouteFailed(String id);

        @UiThread
        void onRouteLoaded(String id, RegionShape beanList);
    }

    /**
     * Reads the cached summary off the main thread. onPostExecute then either returns it or starts
     * route computation, which needs planConfig and engine set by start.
     */
    private class LoadTask extends AsyncTask<Void, Void, RegionShape> {
        @Override
        protected RegionShape doInBackground(Void... voids) {
            return loadRoute(fileName);
        }

        @Override
        protected void onPostExecute(RegionShape regionShape) {
            // A cached route is returned straight away; chunk files are not rewritten.
            if (regionShape != null) {
                resultListener.onRouteLoaded(fileName, regionShape);
            } else {
                region = new RegionShape();
                if (planConfig.vehicleMode != 2) {
                    startByMode();
                } else {
                    // Mode 2 again builds and exports synchronously, here on the main thread
                    // inside onPostExecute.
                    final List<List<List<TxyLatLng>>> lists = engine.buildSegments(planConfig.positions);
                    region.rings.addAll(lists);
                    try {
                        computeBounds();
                    } catch (IndexOutOfBoundsException e) {
                        resultListener.onRouteFailed(fileName);
                        return;
                    }
                    saveRouteSummary();
                    exportFiles();
                    resultListener.onRouteLoaded(fileName, region);
                }
            }
        }

        @Override
        protected void onCancelled() {
            resultListener = null;
            if (engine != null) {
                engine.startRequest();
            }
            if (planConfig.vehicleMode == 2) {
                MoveActivity.deleteMoveLocalData(fileName);
            }
        }
    }

    /**
     * Receives the engine's callbacks and routes them to whichever result listener is set.
     */
    private class MoveListener implements DirectionsMaker.DirectionsCallback {

        @Override
        public void onStart() {
            if (listener != null) {
                listener.onNoRoute(fileName);
            }
            if (resultListener != null) {
                resultListener.onRouteFailed(fileName);
            }
        }

        @Override
        public void onSegments(List<List<List<TxyLatLng>>> segmentList) {
            saveTask = new SaveTask();
            saveTask.execute(segmentList);
        }
    }

    /**
     * Copies the segments into region, bounds and exports them in the background, then reports on
     * the main thread; 0 means saved, -1 means no points to bound.
     */
    private class SaveTask extends AsyncTask<List<List<List<TxyLatLng>>>, Void, Integer> {
        @SafeVarargs
        @Override
        protected final Integer doInBackground(List<List<List<TxyLatLng>>>... params) {
            // The outer list is copied, so later changes to the engine's list don't alter
            // region.rings.
            region.rings = new ArrayList<>(params[0]);
            try {
                computeBounds();
            } catch (IndexOutOfBoundsException e) {
                return -1;
            }
            saveRouteSummary();
            exportFiles();
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // -1 only comes from the IndexOutOfBoundsException in computeBounds; in that case
            // nothing was saved or exported.
            if (result == -1) {
                if (listener != null) {
                    listener.onNoRoute(fileName);
                }
                if (resultListener != null) {
                    resultListener.onRouteFailed(fileName);
                }
            } else {
                if (listener != null) {
                    listener.onRouteReady(fileName, routeFile.getAbsolutePath());
                }
                if (resultListener != null) {
                    resultListener.onRouteLoaded(fileName, region);
                }

            }
        }

        @Override
        protected void onCancelled() {
            resultListener = null;
            MoveActivity.deleteMoveLocalData(fileName);
        }
    }
}
