/*
 * Tests the screen that fakes a chosen map point for one cloned app. setUp starts a server,
 * empties the tables, adds a clone of PKG and sets the device location. Each chooseLocation call
 * then opens ChooseLocationAct and waits for the address found for that location. Results are read
 * from VirtualLocationManager for user 0 and PKG, from the mock history table, from search history
 * and from the map tab of MainActivity. VIP status comes only from signInAsVip, which writes to
 * AccountManager directly.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.type;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.database.HistoryDao;
import com.telrera.anywhere.database.MockHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.dialog2.BuyVipDialog;
import com.telrera.anywhere.page.activity.ChooseLocationAct;
import com.telrera.anywhere.page.activity.MainActivity;
import com.telrera.anywhere.page.activity.MapSearchAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/** Choosing a point on the map and faking it for a clone; the search; the map tab. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationTest {

    /**
     * Every getMode and getLocation call uses user id 0 together with this package.
     */
    private static final String PKG = "com.example.maps";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.emptyTables();
        TestSupport.addClone(PKG, "地图");
        // The picker opens at this point, and chooseLocation waits for its address to contain
        // 人民大道.
        TestSupport.setDeviceLocation(31.2337, 121.4681);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A signed-in VIP, made so by test code: the app's server never grants VIP. */
    static void signInAsVip() {
        AccountManager.getInstance().save("token-1", "tester01", "13800000001", true, true, "2099-01-01", false);
    }

    private Activity chooseLocation() {
        // These extras match the clone added in setUp: package, user id 0 and the same label.
        Intent open = new Intent().putExtra("pkgName", PKG).putExtra("userId", 0).putExtra("appName", "地图");
        Activity screen = Robolectric.buildActivity(ChooseLocationAct.class, open).setup().get();
        TextView address = screen.findViewById(R.id.tv_location);
        // Waiting for the address means the screen's lookup has finished before any button is
        // tapped.
        waitFor(() -> address.getText().toString().contains("人民大道"));
        return screen;
    }

    @Test
    public void vipFakesThePickedPointAndStopsIt() {
        signInAsVip();
        Activity screen = chooseLocation();
        click(screen, R.id.btn1_doMock);
        // Mode goes from 0 to 2 when faking starts and back to 0 when it stops. The stored point
        // matches the device location set in setUp, within 1e-4.
        assertEquals(2, VirtualLocationManager.get().getMode(0, PKG));
        VLocation faked = VirtualLocationManager.get().getLocation(0, PKG);
        assertEquals(31.2337, faked.a(), 1e-4);
        assertEquals(121.4681, faked.b(), 1e-4);
        // Starting the fake closes the picker and writes exactly one mock history row.
        assertTrue(screen.isFinishing());
        assertEquals(1, MockHistoryDao.queryAll(DatabaseManager.acquire()).size());

        // Reopening the screen for the same clone shows the button in its stop state, so the one
        // button toggles faking on and off.
        Activity again = chooseLocation();
        Button button = again.findViewById(R.id.btn1_doMock);
        assertEquals("停止模拟", button.getText().toString());
        click(again, R.id.btn1_doMock);
        assertEquals(0, VirtualLocationManager.get().getMode(0, PKG));
        assertEquals("开始模拟", button.getText().toString());
    }

    @Test
    public void nonVipGetsTheVipDialogAndNothingIsFaked() {
        // Without a VIP sign-in the tap shows BuyVipDialog and leaves mode 0 with no stored
        // location, so the check happens before anything is written.
        Activity screen = chooseLocation();
        click(screen, R.id.btn1_doMock);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyVipDialog);
        assertEquals(0, VirtualLocationManager.get().getMode(0, PKG));
        assertNull(VirtualLocationManager.get().getLocation(0, PKG));
    }

    /**
     * Opens MapSearchAct with the given intent, runs a keyword search and taps the one result. It
     * returns the search screen so the caller can read its result code and result intent.
     */
    private static Activity pickFromSearch(Intent search, String keyword) {
        Activity searchScreen = Robolectric.buildActivity(MapSearchAct.class, search).setup().get();
        type(searchScreen, R.id.et_search, keyword);
        click(searchScreen, R.id.btn_search);
        ListView results = searchScreen.findViewById(R.id.lv_search);
        // The wait expects this keyword to produce exactly one place.
        waitFor(() -> results.getAdapter().getCount() == 1);
        shadowOf(results).performItemClick(0);
        return searchScreen;
    }

    @Test
    public void searchPicksAPlaceAndTheMapMovesThere() {
        Activity screen = chooseLocation();
        click(screen, R.id.tv_mapfrg_searchresult);
        // The search screen is started for a result, and its intent carries the city resolved from
        // the device location.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("上海市", search.getStringExtra("city"));
        Activity searchScreen = pickFromSearch(search, "大学");
        assertEquals(MapSearchAct.RESULT_PICK, shadowOf(searchScreen).getResultCode());

        // receiveResult hands the search screen's pick back to the location screen as
        // onActivityResult would, and the map and address then move to the picked place.
        shadowOf(screen).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        TextView address = screen.findViewById(R.id.tv_location);
        waitFor(() -> address.getText().toString().startsWith("上海市杨浦区邯郸路"));

        // Picking the same place a second time still leaves a single search history item, so a
        // repeat is not stored twice.
        pickFromSearch(search, "大学");
        assertEquals(1, HistoryDao.queryItems(DatabaseManager.acquire()).size());
    }

    @Test
    public void mapTabListsAFakedCloneWithItsAddress() {
        signInAsVip();
        // Starting the fake is what puts the clone into the map tab; the picker screen itself is
        // not kept.
        click(chooseLocation(), R.id.btn1_doMock);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map tab's list is the first child of fl_map_content.
        ListView faked = (ListView) ((android.view.ViewGroup) main.findViewById(R.id.fl_map_content)).getChildAt(0);
        waitFor(() -> faked.getAdapter().getCount() == 1);
        android.view.View row = faked.getAdapter().getView(0, null, faked);
        assertEquals("地图", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_address)).getText().toString().contains("人民大道"));

        // The row's stop button clears the fake, just as the picker's toggle does.
        row.findViewById(R.id.bt_stop).performClick();
        assertEquals(0, VirtualLocationManager.get().getMode(0, PKG));
    }
}
