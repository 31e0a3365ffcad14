/*
 * Static helpers shared by the Robolectric tests. They start the local app server and point the
 * app at it, reset the process-wide engine and database between tests, install host apps and
 * clones, set the device's GPS fix, and drive screens by typing, tapping and waiting. click and
 * waitFor idle the main looper, because the app finishes its work through posted tasks. register
 * and login chain these helpers into whole screen flows.
 */
package com.telrera.anywhere;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.e.h;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.VAppInstallerParams;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database.HistoryDao;
import com.telrera.anywhere.database.MockHistoryDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.net.http.HttpUtils;
import com.telrera.anywhere.page.activity.LoginActivity;
import com.telrera.anywhere.page.activity.RegisterActivity;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.widgets.PasswordView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Test helpers: the server's stand-in on a loopback port, waiting for the app, typing and tapping. */
public final class TestSupport {

    /**
     * No instances, since every member is static.
     */
    private TestSupport() {
    }

    public static AppServer startServer() throws IOException {
        // Passes port 0 to start, then publishes the address the server reports under
        // HttpUtils.SERVER_PROPERTY so the app's requests reach it.
        AppServer server = AppServer.start(0);
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** The engine lives as long as the process: each test starts with no app in it. */
    public static void emptyEngine() {
        try {
            // Reads the field named installed by reflection and clears the map it holds on h.h().
            // A missing or inaccessible field becomes an AssertionError that fails the test.
            Field installed = h.class.getDeclaredField("installed");
            installed.setAccessible(true);
            ((Map<?, ?>) installed.get(h.h())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity started for the package, skipping others. */
    public static Intent nextLaunchOf(String pkg) {
        Intent next;
        // Drains the application's started-activity queue. Intents with no component, or for
        // another package, are discarded rather than put back, and null is returned once the queue
        // is empty.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !pkg.equals(next.getComponent().getPackageName())));
        return next;
    }

    /** Puts an app with a launcher activity on the host. */
    public static void installOnHost(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_HAS_CODE;
        // Uses a uid just above the first application uid and a source path under /data/app, as an
        // installed app would have.
        info.applicationInfo.uid = Process.FIRST_APPLICATION_UID + 1;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Registers pkg.Main with a MAIN/LAUNCHER filter, so queries for the package's launcher
        // activity resolve.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Puts an app on the host and adds it to the engine as a clone of user 0. */
    public static void addClone(String pkg, String label) {
        // The order matters. The engine is emptied first, and the app is put on the host before
        // the engine installs it from its package: URI. The mode is set only after the clone
        // exists.
        emptyEngine();
        installOnHost(pkg, label);
        h.h().R(Uri.parse("package:" + pkg), new VAppInstallerParams());
        // Mode 0 is the value the route tests expect whenever no route is running.
        VirtualLocationManager.get().setMode(0, pkg, 0);
    }

    public static void savePosition(String name, double lat, double lng) {
        CollectionPosition position = new CollectionPosition();
        position.name = name;
        position.latLng = new TxyAutoLatLng(lat, lng);
        // nanoTime rises across calls within one run, so a later save carries a larger time.
        position.time = System.nanoTime();
        SQLiteDatabase db = DatabaseManager.acquire();
        CollectionDao.saveItem(db, position);
        DatabaseManager.release(db);
    }

    /** The app's database outlives each test's app: a test that reads it starts with empty tables. */
    public static void emptyTables() {
        // Acquire and release are paired around the four clears, so the shared database is handed
        // back.
        SQLiteDatabase db = DatabaseManager.acquire();
        CollectionDao.clear(db);
        RouteHistoryDao.clearAll(db);
        MockHistoryDao.clear(db);
        HistoryDao.clear(db);
        DatabaseManager.release(db);
    }

    /** Runs the main looper until the condition holds, for up to twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // 400 rounds of idle, check and a 50 ms sleep give about 20 s of sleeping before failing.
        // The condition is tested right after each idle, so one that already holds returns without
        // sleeping.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The device's GPS fix, in WGS-84. */
    public static void setDeviceLocation(double lat, double lng) {
        // Fine-location permission is granted first, so the app is allowed to read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped with the current time, as a live fix would be.
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /**
     * Sets the text directly and, unlike click, does not idle the looper.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after the click, so handlers that the click posts run before the caller inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers through the register screen, reading the SMS code from the server's log. */
    public static void register(AppServer server, String username, String password, String mobile) {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, mobile);
        // Requests a code, then waits until the server holds one for this number before typing it
        // in.
        click(register, R.id.tv_getvertifycode);
        waitFor(() -> server.codeFor(mobile) != null);
        type(register, R.id.et_username, username);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_confirm, password);
        type(register, R.id.et_phone_vertify, server.codeFor(mobile));
        click(register, R.id.tv_register);
        // Waits for the il preference to become true, which this flow takes as the sign that
        // registration succeeded.
        waitFor(() -> PrefsUtil.getBoolean("il", false));
    }

    /** Logs in through the login screen and returns it. */
    public static Activity login(String username, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((PasswordView) login.findViewById(R.id.passwordView_username)).editText.setText(username);
        ((PasswordView) login.findViewById(R.id.passwordView_password)).editText.setText(password);
        // Returns right after the tap without waiting, leaving callers to wait for the outcome
        // themselves.
        click(login, R.id.tv_login);
        return login;
    }
}
