/*
 * Shows the stored move plan for one package and user as a list row, and keeps that row in step
 * with move-status updates. Each row is keyed as userId-packageName. onCreate binds the views,
 * then initData reads the intent extras, builds the row from the database, binds the adapter and
 * registers on EventBus; with no stored plan the setting screen opens at once. Status callbacks
 * (registered from onStart to onStop), EventBus notices and the setting screen's refresh result
 * all change the shared items list and then notify the adapter.
 */
package com.telrera.anywhere.page.activity.move;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;

import location.move.callback.MoveStatusCallback;
import location.move.callback.MoveStatusListener;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.douuokai.cc.R;
import com.elrozo.virtual.client.j.l;
import com.elrozo.virtual.client.j.m;
import com.elrozo.virtual.remote.vloc.TxyMoveStatus;
import com.telrera.anywhere.App;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.adapter.MoveAdapter;
import com.telrera.anywhere.bean.MapItem;
import com.telrera.anywhere.bean.MovePlan;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.type.Notice;
import com.telrera.anywhere.database.MoveInfoDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.util.AppPrefs;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.view.KeyDismissPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoveActivity extends TXBaseActivity implements View.OnClickListener, MoveStatusListener {

    private static final String TAG = "MoveActivity";

    /**
     * Result code the setting screen returns to ask for a reload; any other result code leaves the
     * list as it is.
     */
    public static final int RESULT_CODE_REFRESH = 32;

    public static final int REQUEST_CODE_SETTING = 30;

    /**
     * Process-wide flag so map SDK setup runs once; it is set before initialize, so a failed
     * initialize is not retried by later instances.
     */
    private static boolean sdkInitialized;

    private ScheduledExecutorService executor;

    private ListView listView;

    private ArrayList<String> keyList;

    /**
     * The list handed to the adapter; reloadData clears and refills this same object instead of
     * replacing it, then notifies the adapter.
     */
    private List<MapItem> items;

    private MoveAdapter adapter;

    private KeyDismissPopupWindow popupWindow;

    private int lastPosition;

    private int lastOffset;

    /**
     * Created in initListener, registered in onStart and unregistered in onStop, so status
     * callbacks arrive only while the screen is started.
     */
    private MoveStatusCallback moveCallback;

    private ImageButton backButton;

    private ImageButton addButton;

    /**
     * Row key built as userId + "-" + package, e.g. userId 0 and "com.example" give
     * "0-com.example"; it is compared against item.key, notice.key and status.B().
     */
    private String moveKey;

    private String packageName;

    private String appName;

    private int userId;

    /**
     * Must run after loadMovePlan so it sees the freshly built items; the database handle is
     * acquired once for all items and released afterwards.
     */
    private void loadRouteMatches() {
        // 查询有无匹配的路线
        SQLiteDatabase db = DatabaseManager.acquire();
        for (MapItem item : items) {
            item.routeMatched = RouteHistoryDao.hasMatchingPositions(db, item.positions);
        }
        DatabaseManager.release(db);
    }

    private void loadMovePlan() {
        // Example: a last check 90,000 ms ago is at least 60,000 ms, so the checked flag is reset
        // before the plan is loaded.
        long time = System.currentTimeMillis() - AccountManager.getInstance().getLastCheckTime();
        if (time >= 60 * 1000) {
            AccountManager.getInstance().setChecked(false);
        }
        SQLiteDatabase db = DatabaseManager.acquire();
        MovePlan movePlan = MoveInfoDao.queryPlanWithPoints(db, moveKey);
        // Release before the early return so the handle is not left acquired; an empty items list
        // is what loadData treats as "no plan, open settings".
        if (movePlan == null) {
            DatabaseManager.release(db);
            return;
        }

        MapItem item = new MapItem();
        item.key = moveKey;
        // An icon lookup failure is swallowed, so the row is still added, just without an icon.
        try {
            PackageManager pm = getPackageManager();
            l iApp = l.d();
            item.icon = iApp.g(packageName, 0, userId).loadIcon(pm);
        } catch (Throwable ignore) {
        }
        item.appName = appName;
        item.speed = movePlan.speed;
        item.mode = movePlan.vehicleMode;
        item.totalDistance = movePlan.totalDistance();
        // A new list, but its elements are the same position objects as in the plan.
        item.positions = new ArrayList<>(movePlan.moves);
        item.packageName = packageName;
        item.userId = userId;
        items.add(item);

        DatabaseManager.release(db);
    }

    /**
     * Only the row whose key equals moveKey is touched; the flags are only ever set to true here,
     * and fresh items start unset, so a row that fails either check stays not moving.
     */
    private void refreshMoveState() {
        for (MapItem item : items) {
            if (!moveKey.equals(item.key)) {
                continue;
            }
            if (m.b().i(userId, packageName) == 3
                    && m.b().g(userId, packageName) != null) {
                item.moving = true;
                TxyMoveStatus status = m.b().k(userId, packageName);
                // 4: looping move
                if (status != null && status.F() == 4) {
                    item.looping = true;
                }
            }
        }
    }

    /**
     * For each package stored under the prefs key, empties and removes its files/move/<package>
     * folder, then saves the set emptied and clears keyList.
     */
    @SuppressWarnings("ConstantConditions")
    private void deleteAllMoveLocalData() {
        Set<String> set = PrefsUtil.getStringSet("mdsa", null);
        if (set == null) return;

        for (String pkgName : set) {
            File file = new File(App.getInstance().getFilesDir() + File.separator + "move" + File.separator + pkgName);
            if (file.exists()) {
                try {
                    // listFiles returns null for a non-directory or on I/O error; the catch
                    // absorbs the resulting exception so the folder delete below still runs.
                    File[] projFiles = file.listFiles();
                    for (File f : projFiles) {
                        f.delete();
                    }
                } catch (Throwable ignore) {
                }
                file.delete();
            }
        }
        set.clear();
        PrefsUtil.putStringSet("mdsa", set);
        if (keyList != null) keyList.clear();
    }

    /**
     * Removes only the first adapter row with the notice key; updateAddButton reads items, so the
     * add button returns only when that list is empty.
     */
    private void onMoveRemoved(Notice notice) {
        keyList.remove(notice.key);

        Iterator<MapItem> it = adapter.getItems().iterator();
        while (it.hasNext()) {
            MapItem item = it.next();
            if (item.key.equals(notice.key)) {
                it.remove();
                break;
            }
        }

        updateAddButton();
    }

    /**
     * The package is dropped from the stored set, and its AppPrefs data cleared, only when the set
     * exists; the folder is removed either way.
     */
    public static void deleteMoveLocalData(String pkgName) {
        //移除配置包名
        Set<String> set = PrefsUtil.getStringSet("mdsa", null);
        if (set != null) {
            set.remove(pkgName);
            PrefsUtil.putStringSet("mdsa", set);

            new AppPrefs().clearPackage(pkgName);
        }

        File file = new File(App.getInstance().getFilesDir() + File.separator + "move" + File.separator + pkgName);
        if (file.exists()) {
            try {
                File[] files = file.listFiles();
                for (File f : files) {
                    f.delete();
                }
            } catch (Throwable ignore) {
            }
            file.delete();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_move;
    }

    /**
     * Passes the raw package name rather than moveKey; the result comes back through
     * onActivityResult.
     */
    public void openMoveSetting() {
        Intent intent = new Intent();
        intent.setClass(this, MoveSettingActivity.class);
        intent.putExtra("packageName", packageName);
        intent.putExtra("userId", userId);
        intent.putExtra("appName", appName);
        startActivityForResult(intent, REQUEST_CODE_SETTING);
    }

    protected void initData() {
        // packageName keeps the raw extra while moveKey gets the user prefix below; a missing
        // extra finishes the activity before the adapter, listeners or EventBus are set up. userId
        // defaults to 0.
        packageName = moveKey = getIntent().getStringExtra("pkgName");
        appName = getIntent().getStringExtra("appName");
        userId = getIntent().getIntExtra("userId", 0);
        if (moveKey == null) {
            finish();
            return;
        }
        moveKey = userId + "-" + moveKey;

        loadData();
        initAdapter();
        initListener();

        EventBus.getDefault().register(this);
        afterInit();
    }


    private void initTitle() {

    }

    private void initAdapter() {
        adapter = new MoveAdapter(this, items);
        listView.setAdapter(adapter);
    }

    protected void initView() {
        backButton = findViewById(R.id.imgBtn_back);
        listView = findViewById(R.id.lv_apps);
        listView.setEmptyView(findViewById(R.id.ll_empty_hint));
        addButton = findViewById(R.id.btn_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any request that returns 32 triggers a reload.
        if (resultCode == RESULT_CODE_REFRESH) {
            reloadData();
        }
    }

    private void initEmptyView() {

    }

    private void initKeyList() {
        keyList = new ArrayList<>();
        keyList.add(moveKey);
    }

    /**
     * When a plan exists the add button is hidden; when none exists its visibility is left
     * unchanged and the setting screen opens at once.
     */
    @SuppressWarnings("ConstantConditions")
    private void loadData() {
        initKeyList();

        items = new ArrayList<>();
        loadMovePlan();

        if (items.isEmpty()) {
            openMoveSetting();
        } else {
            addButton.setVisibility(View.GONE);
        }

        refreshMoveState();

        loadRouteMatches();
    }

    /**
     * Same steps as loadData, but it sets the add button both ways and notifies the adapter, since
     * the adapter already exists here.
     */
    private void reloadData() {
        keyList.clear();
        initKeyList();

        items.clear();
        loadMovePlan();
        updateAddButton();

        refreshMoveState();

        loadRouteMatches();
        adapter.notifyDataSetChanged();
    }

    private void updateAddButton() {
        addButton.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        moveCallback = new MoveStatusCallback(this, null);
    }

    private void updateTitle() {

    }

    private void afterInit() {

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The back button closes like the system back key; the add button opens the setting
        // screen.
        switch (v.getId()) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                openMoveSetting();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initData, because loadData and initListener use addButton and
        // initAdapter uses listView.
        setContentView(getLayoutId());
        initView();
        initData();

        if (!sdkInitialized) {
            sdkInitialized = true;
            // Privacy consent is given before initialize; the GCJ02 coordinate type is set
            // afterwards whether or not initialize threw.
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            try {
                SDKInitializer.initialize(getApplicationContext());
            } catch (BaiduMapSDKException e) {
                e.printStackTrace();
            }
            SDKInitializer.setCoordType(CoordType.GCJ02);
            LocationClient.setAgreePrivacy(true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread; the adapter is notified after every notice, including types
     * not handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Notice notice) {
        switch (notice.type) {
            case Notice.TYPE_REMOVED:
                onMoveRemoved(notice);
                break;
            case Notice.TYPE_LOOP_STARTED:
                for (MapItem item : adapter.getItems()) {
                    if (item.key.equals(notice.key)) {
                        item.looping = true;
                    }
                }
                break;
            case Notice.TYPE_LOOP_STOPPED:
                for (MapItem item : adapter.getItems()) {
                    if (item.key.equals(notice.key)) {
                        item.looping = false;
                    }
                }
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationChanged(TxyMoveStatus status) {
        // Copies the reported progress into each row whose key matches, then updates the position
        // at the reported index; e.g. status.A() of 2 updates positions.get(2).
        for (MapItem item : adapter.getItems()) {
            if (item.key.equals(status.B())) {
                item.movedDistance = status.v();
                item.movedTime = status.x();
                item.state = status.F();
                item.positionIndex = status.A();

                MovePositionBean pos = item.positions.get(item.positionIndex);
                pos.index = status.D();
                pos.mode = status.C();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoveFinished(TxyMoveStatus status) {
        // If several rows share the key, the last match is the one updated.
        MapItem target = null;
        for (MapItem item : adapter.getItems()) {
            if (item.key.equals(status.B())) {
                target = item;
            }
        }
        if (target == null) return;

        // A zero s() marks the row stopped; otherwise progress is copied and the index is pinned
        // to the last position, e.g. 5 positions give index 4.
        if (status.s() == 0) {
            target.moving = false;
            target.state = status.F();
        } else {
            target.movedDistance = status.v();
            target.movedTime = status.x();
            target.state = status.F();
            target.moving = true;
            target.positionIndex = target.positions.size() - 1;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a popup that is showing is dismissed, so a popup never created or already closed is
        // left alone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        m.b().a(moveCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        m.b().q(moveCallback);
    }
}
