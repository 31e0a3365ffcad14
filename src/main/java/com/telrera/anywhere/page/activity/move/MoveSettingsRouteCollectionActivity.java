/*
 * Lists saved routes from the route history table and returns the tapped route to the caller as an
 * ordered list of MovePositionBean under "bean" with result code 22. The list and code 22 set this
 * result apart from the single-point result with code 21 used by the point pickers.
 */
package com.telrera.anywhere.page.activity.move;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.adapter.CollectionRouteAdapter;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.collection.CollectionRoute;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class MoveSettingsRouteCollectionActivity extends TXBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextView titleView;
    private ListView routeListView;

    private void loadRoutes() {
        SQLiteDatabase database = DatabaseManager.acquire();
        // Null selection and arguments are passed, so every record is read; the handle is released
        // before the list is built.
        List<CollectionRoute> routes = RouteHistoryDao.queryRecords(database, null, null);
        DatabaseManager.release(database);

        CollectionRouteAdapter adapter = new CollectionRouteAdapter(this, routes, false);
        routeListView.setAdapter(adapter);
        routeListView.setOnItemClickListener(this);

        // Adds the gray placeholder once; an empty view already set keeps a later call from adding
        // a duplicate.
        if (routes.isEmpty() && routeListView.getEmptyView() == null) {
            TextView emptyText = new TextView(this);
            emptyText.setText("无收藏路线");
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setPadding(0, 100, 0, 0);
            emptyText.setTextSize(16);
            emptyText.setTextColor(Color.GRAY);
            ((ViewGroup) routeListView.getParent()).addView(emptyText);
            routeListView.setEmptyView(emptyText);
        }
    }

    private void bindBack() {
        findViewById(R.id.imgBtn_back).setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_move_settings_route_collection;
    }

    protected void initData() {
        titleView.setText("收藏选路线");
        bindBack();
        loadRoutes();
    }

    protected void findViews() {
        titleView = findViewById(R.id.tv_title);
        routeListView = findViewById(R.id.lv_route);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // findViews must precede initData, which sets the title and fills routeListView.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Pairs labels[i] with points[i] for each index. The count comes from labels, so points
        // must hold at least as many entries; labels A and B with two points yield two beans in
        // that order.
        CollectionRoute route = (CollectionRoute) parent.getItemAtPosition(position);
        int size = route.labels.size();
        ArrayList<MovePositionBean> results = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            MovePositionBean bean = new MovePositionBean();
            bean.name = route.labels.get(i);
            bean.latitude = route.points.get(i).latitude;
            bean.longitude = route.points.get(i).longitude;
            results.add(bean);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("bean", results);
        setResult(22, intent);
        finish();
    }
}
