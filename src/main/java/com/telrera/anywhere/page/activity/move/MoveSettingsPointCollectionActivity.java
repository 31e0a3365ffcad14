/*
 * Lists saved single positions from the database and returns the tapped one under "bean" as a
 * MovePositionBean with result code 21, the same shape MoveSettingsMapChoiceActivity returns. The
 * add_point_position extra is read at start and echoed back, so the caller can place the point at
 * the index it asked for.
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
import com.telrera.anywhere.adapter.CollectionPositionAdapter;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;

public class MoveSettingsPointCollectionActivity extends TXBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * -1 when no index came with the intent; only other values are echoed in the result.
     */
    private int addPointPosition;
    private ListView listView;

    private void loadPoints() {
        // Holds the database handle only for the query and releases it before building the list.
        SQLiteDatabase db = DatabaseManager.acquire();
        ArrayList<CollectionPosition> pointList = (ArrayList) CollectionDao.queryAll(db);
        DatabaseManager.release(db);

        CollectionPositionAdapter adapter = new CollectionPositionAdapter(this, pointList, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Adds a gray placeholder text to the list's parent; the getEmptyView check keeps a later
        // call from adding a second one.
        if (pointList.isEmpty() && listView.getEmptyView() == null) {
            TextView tipsView = new TextView(this);
            tipsView.setText("无收藏选点");
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setPadding(0, 100, 0, 0);
            tipsView.setTextSize(16);
            tipsView.setTextColor(Color.GRAY);
            ((ViewGroup) listView.getParent()).addView(tipsView);
            listView.setEmptyView(tipsView);
        }
    }

    private void bindBack() {
        findViewById(R.id.imgBtn_back).setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_move_settings_point_collection;
    }

    protected void initData() {
        addPointPosition = getIntent().getIntExtra("add_point_position", -1);
        bindBack();
        loadPoints();
    }

    protected void findViews() {
        listView = findViewById(R.id.lv_point);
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
        // findViews must run before initData, which fills listView.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the tapped entry's name and coordinates into a new bean; the activity finishes
        // right after setting the result.
        CollectionPosition item = (CollectionPosition) parent.getItemAtPosition(position);
        MovePositionBean bean = new MovePositionBean();
        bean.name = item.name;
        TxyLatLng latLng = item.latLng;
        bean.latitude = latLng.latitude;
        bean.longitude = latLng.longitude;
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        if (addPointPosition != -1) {
            intent.putExtra("add_point_position", addPointPosition);
        }
        setResult(21, intent);
        finish();
    }
}
