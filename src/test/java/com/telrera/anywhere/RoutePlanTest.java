/*
 * Tests route plans for a cloned app across the settings, point-choice and move screens, the plan
 * database and the location engine. Each test starts with emptied tables, a fresh user-0 clone of
 * one map package, a device fix near the test routes, and no stored plan under the user-0 or
 * user-1 key. Plans are built in one of two ways. Through the settings screen, points come from
 * the map picker or from the saved-point and saved-route lists, and each comes back as an activity
 * result. Alternatively, storePlan writes a plan straight to the database. The first row of the
 * move screen then starts, stops, collects or deletes the plan, and the tests read progress from
 * that row's text and from the engine's mode.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.e.h;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.client.j.m;
import com.telrera.anywhere.adapter.MovePositionAdapter;
import com.telrera.anywhere.bean.MovePlan;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.move.MoveProgress;
import com.telrera.anywhere.database.MoveInfoDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.page.activity.move.MoveActivity;
import com.telrera.anywhere.page.activity.move.MoveSettingActivity;
import com.telrera.anywhere.page.activity.move.MoveSettingsMapChoiceActivity;
import com.telrera.anywhere.page.activity.move.MoveSettingsPointCollectionActivity;
import com.telrera.anywhere.page.activity.move.MoveSettingsRouteCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Route plans: configured, saved, started in the engine, collected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

    private static final String PKG = "com.example.maps";
    /**
     * Plans are stored under a key made of the user id, a dash and the package, so this is user
     * 0's key for the package.
     */
    private static final String KEY = "0-" + PKG;

    @Before
    public void setUp() {
        TestSupport.emptyTables();
        TestSupport.addClone(PKG, "地图");
        TestSupport.setDeviceLocation(39.9073, 116.3913);
        SQLiteDatabase db = DatabaseManager.acquire();
        // Both the user-0 and user-1 keys are cleared, because the collect test builds a second
        // plan under user 1.
        MoveInfoDao.deleteByPackage(db, KEY);
        MoveInfoDao.deleteByPackage(db, "1-" + PKG);
        DatabaseManager.release(db);
    }

    private static SQLiteDatabase db() {
        // Shorthand for acquiring the shared database for a single DAO read or write.
        return DatabaseManager.acquire();
    }

    private static Activity settings(int userId) {
        // These extras use the name packageName, while the move screen's intent below uses pkgName
        // instead.
        Intent open = new Intent().putExtra("packageName", PKG).putExtra("userId", userId).putExtra("appName", "地图");
        return Robolectric.buildActivity(MoveSettingActivity.class, open).setup().get();
    }

    /** Opens one way of adding points and returns the screen it started. */
    private static Intent addPoints(Activity settings, int way) {
        // btn_right opens a dialog listing the ways to add points. Clicking one starts another
        // screen for a result, and idling lets that start happen before the intent is read back.
        click(settings, R.id.btn_right);
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivityForResult().intent;
    }

    private static void pickSavedPoint(Activity settings, int row) {
        // Each pick is a full round trip. It opens the saved-point list from the intent that
        // settings started, clicks a row, and delivers that screen's result code and intent back
        // to settings as if the list had finished.
        Intent open = addPoints(settings, R.id.point_collection);
        Activity saved = Robolectric.buildActivity(MoveSettingsPointCollectionActivity.class, open).setup().get();
        shadowOf((ListView) saved.findViewById(R.id.lv_point)).performItemClick(row);
        shadowOf(settings).receiveResult(open, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
    }

    private static int points(Activity settings) {
        // Counts the rows in the settings list, one per point of the plan being edited.
        return ((ListView) settings.findViewById(R.id.lv_move)).getAdapter().getCount();
    }

    private static MovePlan storedPlan(String key) {
        // Returns null when no plan exists under the key, which the not-saved and delete tests
        // check for.
        return MoveInfoDao.queryPlanWithPoints(db(), key);
    }

    /** A plan stored as the settings screen stores it: straight lines (plane), 100 km/h, a stay at the second point. */
    private static void storePlan(int finishMode, int secondStay, double... latLngs) {
        MovePlan plan = new MovePlan();
        plan.name = KEY;
        plan.speed = 100;
        // The collect test depends on this value, since it finds ll_plan hidden until the car
        // button is chosen.
        plan.vehicleMode = 2;
        plan.finishMode = finishMode;
        // Reads the coordinates as latitude-longitude pairs. For six values, points are made at i
        // = 0, 2 and 4, and only i = 2, the second point, takes secondStay.
        for (int i = 0; i < latLngs.length; i += 2) {
            MovePositionBean point = new MovePositionBean();
            point.name = "点" + i;
            point.latitude = latLngs[i];
            point.longitude = latLngs[i + 1];
            point.stayTime = i == 2 ? secondStay : 0;
            plan.moves.add(point);
        }
        MoveInfoDao.saveMovePlan(db(), plan);
    }

    private static Activity moveScreen() {
        // Opens the move screen for user 0. Its first list row is the plan row that the tests
        // drive.
        Intent open = new Intent().putExtra("pkgName", PKG).putExtra("userId", 0).putExtra("appName", "地图");
        return Robolectric.buildActivity(MoveActivity.class, open).setup().get();
    }

    private static View planRow(Activity move) {
        ListView list = move.findViewById(R.id.lv_apps);
        // Builds a new view for row 0 from the adapter on every call, instead of reading an
        // on-screen child. Its texts therefore reflect the adapter's current data, and clicks go
        // to that view's buttons.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void planOfThreePointsIsSavedAndReloaded() {
        TestSupport.savePosition("故宫博物院", 39.9163, 116.3972);
        TestSupport.savePosition("王府井大街", 39.9149, 116.4110);
        Activity settings = settings(0);

        // The map picker is expected to fill tv_search with an address for the spot it opens on,
        // and the wait matches the start of that text. Confirming then returns the spot to
        // settings as the first point.
        Intent map = addPoints(settings, R.id.map_choice);
        Activity choice = Robolectric.buildActivity(MoveSettingsMapChoiceActivity.class, map).setup().get();
        TextView name = choice.findViewById(R.id.tv_search);
        waitFor(() -> name.getText().toString().startsWith("北京市东城区东长安街"));
        click(choice, R.id.btn_confirm);
        shadowOf(settings).receiveResult(map, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // The two saved positions are added after the map point, giving three points in all.
        pickSavedPoint(settings, 0);
        pickSavedPoint(settings, 1);
        assertEquals(3, points(settings));

        // Pressing back asks whether to save. The positive button saves and finishes the screen,
        // and reopening settings for user 0 must load the same three points.
        settings.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals(3, storedPlan(KEY).moves.size());
        assertEquals(3, points(settings(0)));
    }

    @Test
    public void leavingWithFewerThanTwoPointsDoesNotSave() {
        TestSupport.savePosition("故宫博物院", 39.9163, 116.3972);
        Activity settings = settings(0);
        // A single point is below the two a route needs. Confirming the leave must finish the
        // screen without storing any plan.
        pickSavedPoint(settings, 0);
        settings.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertNull(storedPlan(KEY));
    }

    @Test
    public void startedTheCloneMovesAlongTheRouteThenStops() {
        // Stores three points 0.0006 degrees of latitude apart, roughly 67 m each, with finish
        // mode 2 and no stays.
        storePlan(2, 0, 39.9087, 116.3975, 39.9093, 116.3975, 39.9099, 116.3975);
        Activity move = moveScreen();
        planRow(move).findViewById(R.id.tBtn_start).performClick();
        // Starting the route puts the engine's mode for user 0 and the package at 3, and stopping
        // must return it to 0.
        waitFor(() -> VirtualLocationManager.get().getMode(0, PKG) == 3);
        // Waits until m.b().k gives a non-null value for the clone whose v() is above 10. The test
        // then checks that a() of the clone's location exceeds the device latitude 39.9073 by more
        // than 0.0001.
        waitFor(() -> m.b().k(0, PKG) != null && m.b().k(0, PKG).v() > 10);
        assertTrue(VirtualLocationManager.get().getLocation(0, PKG).a() > 39.9073 + 0.0001);
        waitFor(() -> progress(move).contains("已移动"));

        // A second click on the same toggle stops the route, after which the mode is back to 0 and
        // k returns null.
        planRow(move).findViewById(R.id.tBtn_start).performClick();
        assertEquals(0, VirtualLocationManager.get().getMode(0, PKG));
        assertNull(m.b().k(0, PKG));
    }

    @Test
    public void aRouteOfOnePointFailsToStart() {
        // A single point cannot form a route. The app must show the planning-failure toast and
        // leave the mode at 0.
        storePlan(2, 0, 39.9087, 116.3975);
        // Built through a controller, and without appName, so that the test can pause, stop and
        // destroy the screen at the end.
        ActivityController<MoveActivity> screen = Robolectric.buildActivity(MoveActivity.class,
                new Intent().putExtra("pkgName", PKG).putExtra("userId", 0)).setup();
        planRow(screen.get()).findViewById(R.id.tBtn_start).performClick();
        waitFor(() -> "路线规划失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, VirtualLocationManager.get().getMode(0, PKG));
        screen.pause().stop().destroy();
    }

    @Test
    public void aRecycledPointRowShowsItsOwnStay() {
        MovePositionAdapter adapter = new MovePositionAdapter();
        // Sets status 1 before the positions, which is the state under which the first row's stay
        // label must read 驻留 30s.
        MoveProgress moving = new MoveProgress();
        moving.status = 1;
        adapter.setState(moving);
        MovePositionBean first = new MovePositionBean();
        first.stayTime = 30;
        adapter.setPositions(Arrays.asList(first, new MovePositionBean()));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, list);
        assertEquals("驻留 30s", ((TextView) row.findViewById(R.id.tv_stop)).getText().toString());
        // Passes the first row back as the convertView for position 1, whose stay is 0. This
        // checks that a reused row hides tv_stop instead of keeping the earlier 30 s.
        row = adapter.getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.tv_stop).getVisibility());
    }

    private static String progress(Activity move) {
        return ((TextView) planRow(move).findViewById(R.id.tv_des)).getText().toString();
    }

    private static String stayAtSecondPoint(Activity move) {
        ListView points = planRow(move).findViewById(R.id.lv_detail);
        // Builds row 1 of the plan row's own point list, which is the second point and the one
        // that storePlan gives a stay.
        return ((TextView) points.getAdapter().getView(1, null, points).findViewById(R.id.tv_stop)).getText().toString();
    }

    @Test
    public void duringAStayTheRowShowsTheStayPoint() {
        // Finish mode 0, with a 60 s stay at the second point about 67 m from the first.
        storePlan(0, 60, 39.9087, 116.3975, 39.9093, 116.3975, 39.9099, 116.3975);
        Activity move = moveScreen();
        planRow(move).findViewById(R.id.tBtn_start).performClick();
        // Once the second point's label starts with 驻留 5, the progress must read 已移动 with 60 to 69
        // metres and a count of seconds. That range matches the roughly 67 m between the first two
        // points.
        waitFor(() -> stayAtSecondPoint(move).startsWith("驻留 5"));
        assertTrue(progress(move), progress(move).matches("已移动 6\\d米 · \\d+秒"));
        // Stops the route before the test ends.
        planRow(move).findViewById(R.id.tBtn_start).performClick();
    }

    @Test
    public void loopModeStartsOverAtTheEndAndShowsItLoops() {
        // Finish mode 1, with two points 0.0002 degrees apart, about 22 m.
        storePlan(1, 0, 39.9087, 116.3975, 39.9089, 116.3975);
        Activity move = moveScreen();
        planRow(move).findViewById(R.id.tBtn_start).performClick();
        waitFor(() -> progress(move).startsWith("循环中"));
        // v() passing 20 and then dropping below 10 is the rise-and-fall this test takes as the
        // route starting over. The mode must still be 3 afterwards.
        waitFor(() -> m.b().k(0, PKG) != null && m.b().k(0, PKG).v() > 20);
        waitFor(() -> m.b().k(0, PKG).v() < 10);
        assertEquals(3, VirtualLocationManager.get().getMode(0, PKG));
        // A newly built move screen also shows 循环中, so the looping state does not live only in the
        // first screen's views.
        assertTrue(progress(moveScreen()).startsWith("循环中"));
        planRow(move).findViewById(R.id.tBtn_start).performClick();
        // After stopping, the row's progress goes back to the 已移动 form.
        assertTrue(progress(move).startsWith("已移动"));
    }

    @Test
    public void collectThePlanAsARouteAndLoadItIntoANewPlan() {
        // A stay of 5400 s at the second point must be formatted by the settings list as 1 hour 30
        // minutes (5400 = 90 × 60).
        storePlan(0, 5400, 39.9087, 116.3975, 39.9163, 116.3972, 39.9149, 116.4110);
        Activity plane = settings(0);
        ListView stored = plane.findViewById(R.id.lv_move);
        TextView stay = stored.getAdapter().getView(1, null, stored).findViewById(R.id.tv_time);
        assertEquals("驻留时间：1小时30分钟", stay.getText().toString());
        // Stored plans use vehicle mode 2, under which ll_plan is hidden, and choosing the car
        // shows it.
        assertEquals(View.GONE, plane.findViewById(R.id.ll_plan).getVisibility());
        plane.findViewById(R.id.rb_vehicle_car).performClick();
        assertEquals(View.VISIBLE, plane.findViewById(R.id.ll_plan).getVisibility());

        Activity move = moveScreen();
        // Collecting from the move screen must add exactly one saved route, since setUp emptied
        // the route table.
        planRow(move).findViewById(R.id.tBtn_collection).performClick();
        assertEquals(1, RouteHistoryDao.queryRecords(db(), null, null).size());

        // User 1 has no plan, so loading the saved route into that user's settings must yield its
        // three points.
        Activity settings = settings(1);
        Intent open = addPoints(settings, R.id.route_collection);
        Activity routes = Robolectric.buildActivity(MoveSettingsRouteCollectionActivity.class, open).setup().get();
        shadowOf((ListView) routes.findViewById(R.id.lv_route)).performItemClick(0);
        shadowOf(settings).receiveResult(open, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());
        assertEquals(3, points(settings));
    }

    @Test
    public void deleteThePlan() {
        storePlan(0, 0, 39.9087, 116.3975, 39.9163, 116.3972);
        Activity move = moveScreen();
        planRow(move).findViewById(R.id.btn_delete).performClick();
        // The negative button keeps the plan and its two points. The positive button later deletes
        // it and empties the move list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, storedPlan(KEY).moves.size());
        planRow(move).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(storedPlan(KEY));
        assertEquals(0, ((ListView) move.findViewById(R.id.lv_apps)).getAdapter().getCount());
    }
}
