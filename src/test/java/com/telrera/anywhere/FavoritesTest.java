/*
 * Tests the favourites screen and the cloud backup of its data. The screen has three lists:
 * favourites, routes and mock history, all read from the shared database. seed writes one
 * favourite, two route records and one history marker. rowMenu and confirm drive the long-press
 * popup and its confirmation dialog. Backup requires a login and VIP status. The upload test then
 * clears and refills the tables to act as a second device before downloading by merge and by
 * replace.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.register;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.bean.collection.CollectionMarker;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database.MockHistoryDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.page.activity.CloudBackupActivity;
import com.telrera.anywhere.page.activity.FavoritePosAct;
import com.telrera.anywhere.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import appserver.AppServer;

/** The favourites screen and the cloud backup of favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void emptyTables() {
        // Each test starts from empty tables so counts such as a single favourite are exact.
        TestSupport.emptyTables();
    }

    /**
     * The screens and the test go through DatabaseManager.acquire, so both see the same tables.
     */
    private static SQLiteDatabase db() {
        return DatabaseManager.acquire();
    }

    private static void seed() {
        TestSupport.savePosition("天安门广场", 39.9087, 116.3975);
        // Both route records share the time 1000, and the routes tab later shows them as a single
        // row.
        RouteHistoryDao.insertRecord(db(), 39.9087, 116.3975, "天安门广场", "", 1000L);
        RouteHistoryDao.insertRecord(db(), 39.9163, 116.3972, "故宫博物院", "", 1000L);
        CollectionMarker history = new CollectionMarker();
        history.title = "外滩";
        history.latLng = new TxyAutoLatLng(31.2400, 121.4900);
        history.time = System.currentTimeMillis();
        // This marker is the only entry in the history tab, where its cb_collect toggle copies it
        // into the favourites.
        MockHistoryDao.insertMarker(db(), history);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.lv_collection);
    }

    /** Long-presses a row and picks rename or delete in its menu. */
    private static void rowMenu(Activity screen, int item) {
        ListView list = list(screen);
        View row = list.getAdapter().getView(0, null, list);
        // The long-click listener is called directly with the row view, and the menu it opens is
        // read back as the application's latest popup.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Idling the main looper lets the dialog's work and the list refresh finish before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesAndRoutesAreListedRenamedAndDeleted() {
        seed();
        Activity screen = Robolectric.buildActivity(FavoritePosAct.class).setup().get();
        // The default tab lists only the favourite saved by savePosition.
        assertEquals(1, list(screen).getAdapter().getCount());
        rowMenu(screen, R.id.tv_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_change_name)).setText("家");
        confirm();
        // Renaming writes the remark, while the name stays as saved.
        assertEquals("家", CollectionDao.queryAll(db()).get(0).remark);
        rowMenu(screen, R.id.tv_delete);
        confirm();
        assertEquals(0, list(screen).getAdapter().getCount());

        click(screen, R.id.ll_route);
        assertEquals(1, list(screen).getAdapter().getCount());
        rowMenu(screen, R.id.tv_rename);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_change_name)).setText("故宫一日");
        confirm();
        // Deleting the single route row leaves no records at all, so both records of that route go
        // together.
        assertEquals("故宫一日", RouteHistoryDao.queryRecords(db(), null, null).get(0).title);
        rowMenu(screen, R.id.tv_delete);
        confirm();
        assertEquals(0, RouteHistoryDao.queryRecords(db(), null, null).size());

        click(screen, R.id.ll_history);
        ListView histories = list(screen);
        histories.getAdapter().getView(0, null, histories).findViewById(R.id.cb_collect).performClick();
        // Collecting the history marker stores it with its title as the favourite's name.
        assertEquals("外滩", CollectionDao.queryAll(db()).get(0).name);
    }

    @Test
    public void pickReturnsItsPoint() {
        seed();
        Activity screen = Robolectric.buildActivity(FavoritePosAct.class).setup().get();
        // A plain tap returns the favourite with RESULT_PICK, its point under latLng and its title
        // under address.
        shadowOf(list(screen)).performItemClick(0);
        assertEquals(FavoritePosAct.RESULT_PICK, shadowOf(screen).getResultCode());
        TxyLatLng picked = shadowOf(screen).getResultIntent().getParcelableExtra("latLng");
        assertEquals(39.9087, picked.latitude, 1e-7);
        assertEquals("天安门广场", shadowOf(screen).getResultIntent().getStringExtra("address"));
    }

    private static void openBackupMenu(Activity screen) {
        click(screen, R.id.iv_edit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cloud_backup).performClick();
    }

    @Test
    public void backupNeedsALoggedInVip() throws Exception {
        // This test starts its own server and stops it at the end.
        AppServer server = TestSupport.startServer();
        Activity screen = Robolectric.buildActivity(FavoritePosAct.class).setup().get();
        openBackupMenu(screen);
        // Without a login the backup entry only shows a toast. After registering, a non-VIP gets a
        // different toast and no screen is started.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        register(server, "tester01", "secret1", "13800000001");
        openBackupMenu(screen);
        assertEquals("此功能为会员功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        server.stop();
    }

    /**
     * Taps each id in order, looking first in the backup screen and then in the latest dialog, so
     * a dialog's button can follow the screen's button.
     */
    private static void runBackup(Activity backup, int... taps) {
        for (int tap : taps) {
            View view = backup.findViewById(tap);
            if (view == null) {
                view = ShadowDialog.getLatestDialog().findViewById(tap);
            }
            view.performClick();
        }
    }

    private static List<CollectionPosition> positions() {
        return CollectionDao.queryAll(db());
    }

    @Test
    public void uploadThenReplaceAndMergeOnAnotherDevice() throws Exception {
        AppServer server = TestSupport.startServer();
        register(server, "tester01", "secret1", "13800000001");
        PrefsUtil.put("ii", true); // a VIP, made so by test code
        seed();
        // Two more records at time 2000 form a second route, so the upload holds one favourite and
        // two routes.
        RouteHistoryDao.insertRecord(db(), 31.2400, 121.4900, "外滩", "", 2000L);
        RouteHistoryDao.insertRecord(db(), 31.2304, 121.4737, "人民广场", "", 2000L);
        Activity screen = Robolectric.buildActivity(FavoritePosAct.class).setup().get();
        openBackupMenu(screen);
        Activity backup = Robolectric.buildActivity(CloudBackupActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        runBackup(backup, R.id.rl_upload, R.id.tv_confirm);
        // The total request count reaching 3 marks the upload as done.
        waitFor(() -> server.requestCount() == 3);

        // another device: other favourites, one of the two routes
        CollectionDao.clear(db());
        RouteHistoryDao.clearAll(db());
        TestSupport.savePosition("外滩", 31.2400, 121.4900);
        RouteHistoryDao.insertRecord(db(), 39.9087, 116.3975, "天安门广场", "", 3000L);
        RouteHistoryDao.insertRecord(db(), 39.9163, 116.3972, "故宫博物院", "", 3000L);
        // Merging keeps the local favourite and adds the uploaded one, and the route present on
        // both sides is not doubled, leaving two of each.
        runBackup(backup, R.id.rl_download, R.id.rl_download2);
        waitFor(() -> positions().size() == 2 && RouteHistoryDao.queryRecords(db(), null, null).size() == 2);

        // Replacing leaves exactly the uploaded favourite, 天安门广场, and the uploaded two routes.
        runBackup(backup, R.id.rl_download, R.id.rl_download1);
        waitFor(() -> positions().size() == 1 && "天安门广场".equals(positions().get(0).name)
                && RouteHistoryDao.queryRecords(db(), null, null).size() == 2);

        // With the server stopped, both upload and download report failure in the dialog text.
        server.stop();
        runBackup(backup, R.id.rl_upload, R.id.tv_confirm);
        waitFor(() -> "上传失败,请重试！".equals(backupMessage()));
        runBackup(backup, R.id.rl_download, R.id.rl_download2);
        waitFor(() -> "下载失败,请重试！".equals(backupMessage()));
    }

    /**
     * The backup screen reports outcomes in the tv_content text of its most recent dialog.
     */
    private static String backupMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }
}
