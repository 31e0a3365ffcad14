package com.telrera.anywhere.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.telrera.anywhere.bean.MapItem;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.RegionShape;
import com.telrera.anywhere.bean.collection.CollectionRoute;
import com.telrera.anywhere.bean.move.MoveProgress;
import com.telrera.anywhere.bean.type.Notice;
import com.telrera.anywhere.database.MoveInfoDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.dialog.LoadingDialog;
import com.telrera.anywhere.dialog2.MessageDialog;
import com.telrera.anywhere.map.MoveRouteManager;
import com.telrera.anywhere.mock.MockLocationHelper;
import com.telrera.anywhere.page.activity.move.MoveActivity;
import com.telrera.anywhere.util.DecimalUtils;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.view.FreeHeightListViewInScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/** The clone's route plan: its points and progress, start/stop, collect as a route, edit, delete. */
public class MoveAdapter extends BaseAdapter {

    /** The engine's location mode for a clone moving along a route. */
    private static final int MODE_ROUTE = 3;
    private static final String[] VEHICLES = {"步行", "驾车", "飞机"};

    private final MoveActivity activity;
    private final List<MapItem> items;

    public MoveAdapter(MoveActivity activity, List<MapItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public List<MapItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MapItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_move, parent, false);
        }
        MapItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
        ((TextView) convertView.findViewById(R.id.tv_appName)).setText(item.appName);
        String vehicle = item.mode >= 0 && item.mode < VEHICLES.length ? VEHICLES[item.mode] : "";
        ((TextView) convertView.findViewById(R.id.tv_lat_lng)).setText(String.format(Locale.getDefault(),
                "%s %d%s · 总距离 %.2f千米", vehicle, item.speed, activity.getString(R.string.move_speed_unit),
                item.totalDistance / 1000));
        View description = convertView.findViewById(R.id.ll_des);
        description.setVisibility(item.moving ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_des)).setText(String.format(Locale.getDefault(),
                "%s已移动 %.0f米 · %d秒", item.looping ? "循环中 · " : "", item.movedDistance, item.movedTime));

        MoveProgress progress = new MoveProgress();
        progress.moving = item.moving;
        progress.currentIndex = item.positionIndex;
        // The engine's 4 for a looping plan is not the points' 4 (paused).
        progress.status = item.looping ? 0 : item.state;
        progress.itemId = position;
        FreeHeightListViewInScrollView detail = convertView.findViewById(R.id.lv_detail);
        MovePositionAdapter points = detail.getAdapter() == null ? new MovePositionAdapter() : (MovePositionAdapter) detail.getAdapter();
        points.setState(progress);
        points.setPositions(item.positions);
        if (detail.getAdapter() == null) {
            detail.setAdapter(points);
        }

        ToggleButton start = convertView.findViewById(R.id.tBtn_start);
        start.setChecked(item.moving);
        start.setOnClickListener(v -> toggleMove(item, start.isChecked()));
        ToggleButton collect = convertView.findViewById(R.id.tBtn_collection);
        collect.setChecked(item.routeMatched);
        collect.setOnClickListener(v -> toggleRoute(item, collect.isChecked()));
        convertView.findViewById(R.id.btn_edit).setOnClickListener(v -> activity.openMoveSetting());
        convertView.findViewById(R.id.btn_delete).setOnClickListener(v -> confirmDelete(item));
        return convertView;
    }

    /** Builds the route's files, then hands the clone to the engine as a route; or stops it. */
    private void toggleMove(MapItem item, boolean start) {
        if (!start) {
            MockLocationHelper.stopMock(item.userId, item.packageName);
            item.moving = false;
            EventBus.getDefault().post(new Notice(item.key, Notice.TYPE_LOOP_STOPPED));
            return;
        }
        SQLiteDatabase db = DatabaseManager.acquire();
        com.telrera.anywhere.bean.MovePlan plan = MoveInfoDao.queryPlanWithPoints(db, item.key);
        DatabaseManager.release(db);
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        new MoveRouteManager(item.key).start(plan, new MoveRouteManager.RouteResultListener() {
            @Override
            public void onRouteFailed(String id) {
                loading.dismiss();
                ToastUtil.show("路线规划失败");
                item.moving = false;
                notifyDataSetChanged();
            }

            @Override
            public void onRouteLoaded(String id, RegionShape region) {
                loading.dismiss();
                VirtualLocationManager.get().setMode(item.userId, item.packageName, MODE_ROUTE);
                item.moving = true;
                // Finish mode 1: the plan loops.
                if (plan.finishMode == 1) {
                    EventBus.getDefault().post(new Notice(item.key, Notice.TYPE_LOOP_STARTED));
                }
                notifyDataSetChanged();
            }
        });
    }

    /** Collects the plan's points as one route under one timestamp, or deletes the route that matches them. */
    private void toggleRoute(MapItem item, boolean collect) {
        SQLiteDatabase db = DatabaseManager.acquire();
        if (collect) {
            long timestamp = System.currentTimeMillis();
            for (MovePositionBean point : item.positions) {
                RouteHistoryDao.insertRecord(db, point.latitude, point.longitude, point.name, item.appName, timestamp);
            }
        } else {
            for (CollectionRoute route : RouteHistoryDao.queryRecords(db, null, null)) {
                if (matches(route, item.positions)) {
                    RouteHistoryDao.deleteByTimestamp(db, String.valueOf(route.id));
                }
            }
        }
        item.routeMatched = RouteHistoryDao.hasMatchingPositions(db, item.positions);
        DatabaseManager.release(db);
        notifyDataSetChanged();
    }

    private static boolean matches(CollectionRoute route, List<MovePositionBean> points) {
        if (route.points.size() != points.size()) {
            return false;
        }
        for (int i = 0; i < points.size(); i++) {
            if (DecimalUtils.roundTo7Digits(route.points.get(i).latitude) != DecimalUtils.roundTo7Digits(points.get(i).latitude)
                    || DecimalUtils.roundTo7Digits(route.points.get(i).longitude) != DecimalUtils.roundTo7Digits(points.get(i).longitude)) {
                return false;
            }
        }
        return true;
    }

    /** Deletes the plan's rows and its cached route, and tells the list. */
    private void confirmDelete(MapItem item) {
        new MessageDialog.Builder(activity)
                .setMessage("确定删除该路线模拟吗？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("删除", (dialog, which) -> {
                    dialog.dismiss();
                    MockLocationHelper.stopMock(item.userId, item.packageName);
                    SQLiteDatabase db = DatabaseManager.acquire();
                    MoveInfoDao.deleteByPackage(db, item.key);
                    DatabaseManager.release(db);
                    MoveActivity.deleteMoveLocalData(item.key);
                    EventBus.getDefault().post(new Notice(item.key, Notice.TYPE_REMOVED));
                })
                .show();
    }
}
