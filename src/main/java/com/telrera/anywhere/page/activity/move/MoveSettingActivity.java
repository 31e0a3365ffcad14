/*
 * Lets the user edit a stored movement plan for one app and user: the vehicle, route preference,
 * speed, stop time, end behaviour and the list of points. onCreate binds the views, then initData
 * loads the plan from the database, copies it into an editable plan, fills the widgets, attaches
 * the listeners and builds the point list. Widget listeners update the mode fields, and
 * collectPlan copies them back into the plan. A shared choice dialog opens the screens that add or
 * edit points, and onActivityResult merges their results into the adapter's list. On back, the
 * edited plan is compared with the loaded one to decide whether to offer saving.
 */
package com.telrera.anywhere.page.activity.move;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.adapter.MoveDetailAdapter;
import com.telrera.anywhere.bean.MovePlan;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.database.MoveInfoDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.dialog.AddLineModeDialog;
import com.telrera.anywhere.map.MapProvider;
import com.telrera.anywhere.dialog2.MessageDialog;

import java.util.ArrayList;

/**
 * 路线参数配置
 */
public class MoveSettingActivity extends TXBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener {
    private ListView moveList;
    private TextView speedText;
    private SeekBar speedBar;
    private TextView trafficText;
    private SeekBar trafficBar;
    private RadioGroup finishGroup;
    private RadioGroup vehicleGroup;
    private CheckBox nodeCheck;
    private CheckBox endCheck;
    private LinearLayout planLayout;
    /**
     * The mode fields mirror the selected radio buttons: finish 0 stop, 1 loop, 2 stay; vehicle 0
     * walk, 1 car, 2 plane; plan 0 short, 1 jam, 2 time.
     */
    private int finishMode;
    private int vehicleMode;
    private int planMode;
    private int userId;
    private String packageName;

    private RadioGroup planGroup;
    private MoveDetailAdapter pointAdapter;
    /**
     * Storage key built as userId + "-" + packageName, for example "0-com.example"; it also
     * becomes the plan's name.
     */
    private String planKey;

    private MessageDialog confirmDialog;
    private MessageDialog saveExitDialog;
    private AddLineModeDialog choiceDialog;
    private ChoiceHandler choiceHandler;

    public static final String EXTRA_BEAN = "bean";
    public static final int REQUEST_CHOOSE = 11;
    public static final int REQUEST_EDIT_POINT = 21;
    public static final String EXTRA_POINT_POSITION = "add_point_position";
    public static final String EXTRA_POINT_BEAN = "add_point_bean";
    public static final String EXTRA_POINT_BEAN_ARRAY = "add_point_bean_array";
    public static final int REQUEST_ADD_POINTS = 22;

    private String appName;
    private MapProvider mapType;
    /**
     * plan is the working copy the widgets write into; originalPlan is kept as loaded so
     * onBackPressed can tell whether anything changed.
     */
    private MovePlan plan;
    private MovePlan originalPlan;

    // 返回键
    private ImageButton backButton;

    // 添加地点按钮
    private Button rightButton;

    // 头标题
    private TextView titleText;

    /**
     * Handles taps on the vehicle radio group. Each choice sets the mode, shows the
     * plan-preference block only for car, resets the seek bar's range and puts it at that
     * vehicle's default.
     */
    private class VehicleChangeListener implements RadioGroup.OnCheckedChangeListener {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_vehicle_car:
                    vehicleMode = 1;
                    showPlanLayout();
                    // The range must change before setProgress, because SeekBar clamps progress to
                    // the current max. Car progress 50 is shown as 60, because car speeds are
                    // offset by 10.
                    setSpeedMax();
                    speedBar.setProgress(50);
                    break;

                case R.id.rb_vehicle_plane:
                    vehicleMode = 2;
                    hidePlanLayout();
                    setSpeedMax();
                    speedBar.setProgress(1);
                    break;

                case R.id.rb_vehicle_walk:
                    vehicleMode = 0;
                    hidePlanLayout();
                    setSpeedMax();
                    speedBar.setProgress(5);
                    break;
                default:
                    break;
            }
            // Called explicitly because onProgressChanged ignores changes that don't come from the
            // user.
            updateSpeedText(speedBar.getProgress());
        }
    }

    /**
     * Receives the choice made in the add-line dialog and starts the matching picker for
     * REQUEST_CHOOSE. It reuses whatever intent setIntent last supplied, so setIntent must run
     * before the dialog is shown.
     */
    private class ChoiceHandler implements AddLineModeDialog.AddLineModeListener {
        private Intent intent;

        @Override
        public void onMapChoice() {
            startMapChoice();
        }

        private void startMapChoice() {
            // setClass replaces any target the caller set, so one intent serves all three pickers.
            // Only the map picker is given the map type.
            intent.setClass(MoveSettingActivity.this, MoveSettingsMapChoiceActivity.class);
            intent.putExtra("map_type", mapType);
            startActivityForResult(intent, REQUEST_CHOOSE);
        }

        @Override
        public void onRouteCollection() {
            intent.setClass(MoveSettingActivity.this, MoveSettingsRouteCollectionActivity.class);
            MoveSettingActivity.this.startActivityForResult(intent, REQUEST_CHOOSE);
        }

        @Override
        public void onPointCollection() {
            intent.setClass(MoveSettingActivity.this, MoveSettingsPointCollectionActivity.class);
            MoveSettingActivity.this.startActivityForResult(intent, REQUEST_CHOOSE);
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }
    }


    /**
     * Reads the plan and its points for planKey and leaves originalPlan null when none is stored.
     * The database is acquired and released around the query.
     */
    public void loadPlanFromDb() {
        SQLiteDatabase database = DatabaseManager.acquire();
        originalPlan = MoveInfoDao.queryPlanWithPoints(database, planKey);
        DatabaseManager.release(database);
    }

    protected int getLayoutId() {
        return R.layout.activity_move_setting;
    }

    /**
     * Runs after bindViews, because it writes into the title, bar and list views.
     */
    protected void initData() {
        // -----------------------------初始化数据操作
        planKey = packageName = getIntent().getStringExtra("packageName");
        userId = getIntent().getIntExtra("userId", 0);
        planKey = userId + "-" + packageName;
        appName = getIntent().getStringExtra("appName");
        // Titles are cut to their first 8 characters. A null name is concatenated into the title
        // as "null".
        if (appName != null && appName.length() > 8) {
            appName = appName.substring(0, 8);
        }
        // 设置标题为应用名称
        titleText.setText("路线配置" + "-" + appName);
        ArrayList<MovePositionBean> adapterList = new ArrayList<>();
        loadPlanFromDb();
        // With no stored plan, a fresh one with default fields is named after the key, so a later
        // save has a name to delete and insert under.
        if (originalPlan == null) {
            originalPlan = new MovePlan();
            originalPlan.name = planKey;
        }
        // loadPlan checks radio buttons before bindListeners attaches the listeners. This keeps
        // VehicleChangeListener from replacing the stored speed with a vehicle default during
        // loading.
        loadPlan(adapterList);
        bindListeners();
        setupAdapter(adapterList);
        loadMapType();
    }

    /**
     * 加载地图类型
     */
    private void loadMapType() {
        // The plan's mapType holds the map provider id, and 0 means none was chosen, in which case
        // mapType stays null.
        if (originalPlan.mapType != 0) {
            mapType = MapProvider.fromId(originalPlan.mapType);
        }
    }

    /**
     * 加载地点
     *
     * @param adapterList 地点
     */
    private void setupAdapter(ArrayList<MovePositionBean> adapterList) {
        pointAdapter = new MoveDetailAdapter(this, adapterList);
        moveList.setAdapter(pointAdapter);
        moveList.setOnItemClickListener(this);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        VehicleChangeListener vehicleChangeListener = new VehicleChangeListener();
        vehicleGroup.setOnCheckedChangeListener(vehicleChangeListener);
        finishGroup.setOnCheckedChangeListener(this);
        planGroup.setOnCheckedChangeListener(this);
        speedBar.setOnSeekBarChangeListener(this);
        trafficBar.setOnSeekBarChangeListener(this);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * 加载计划
     *
     * @param adapterList 地点
     */
    private void loadPlan(ArrayList<MovePositionBean> adapterList) {
        // Edits go into a clone. If cloning fails, plan and originalPlan are the same object, so
        // the back-press comparison finds them equal.
        try {
            plan = originalPlan.clone();
        } catch (CloneNotSupportedException e) {
            plan = originalPlan;
        }
        vehicleMode = plan.vehicleMode;
        checkVehicleMode();
        planMode = plan.planMode;
        if (vehicleMode == 1) {
            showPlanLayout();
            checkPlanMode();
        }
        // The max is set before the progress so the stored value isn't clamped to an earlier,
        // smaller max.
        setSpeedMax();
        finishMode = plan.finishMode;
        checkFinishMode();
        // 驾车模式的进度条从 10 开始计速
        speedBar.setProgress(vehicleMode == 1 ? plan.speed - 10 : plan.speed);
        trafficBar.setProgress(plan.trafficTime);
        updateSpeedText(speedBar.getProgress());
        updateTrafficText(trafficBar.getProgress());
        selectTrafficChecks();
        adapterList.addAll(plan.moves);
    }

    protected void bindViews() {
        backButton = findViewById(R.id.imgBtn_back);
        moveList = findViewById(R.id.lv_move);
        speedText = findViewById(R.id.tv_speed);
        speedBar = findViewById(R.id.sb_speed);
        trafficText = findViewById(R.id.tv_traffic_time);
        trafficBar = findViewById(R.id.sb_traffic_time);
        finishGroup = findViewById(R.id.rg_move_finish);
        planGroup = findViewById(R.id.rg_move_plan);
        vehicleGroup = findViewById(R.id.rg_move_vehicle);
        planLayout = findViewById(R.id.ll_plan);
        nodeCheck = findViewById(R.id.cb_node);
        endCheck = findViewById(R.id.cb_end);
        rightButton = findViewById(R.id.btn_right);
        titleText = findViewById(R.id.tv_title);
    }

    /**
     * Encodes the two checkboxes as bits: node adds 1 and end adds 2, giving 0 to 3.
     * selectTrafficChecks decodes the same values.
     */
    private int getCheckFlags() {
        boolean node = nodeCheck.isChecked();
        boolean end = endCheck.isChecked();
        if (node && end) {
            return 3;
        } else if (!node && end) {
            return 2;
        } else if (node) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Turns the seek bar into the speed to store. Car adds 10, so progress 0 to 140 covers speeds
     * 10 to 150. Walk and plane raise 0 to 1, so a stored speed is never zero. Any other mode
     * returns the raw progress.
     */
    private int getSpeed() {
        int progress = speedBar.getProgress();
        if (vehicleMode == 1) {
            return progress + 10;
        } else if (vehicleMode == 2) {
            if (progress <= 0) {
                return 1;
            }
        } else if (vehicleMode == 0) {
            if (progress <= 0) {
                return 1;
            }
        }
        return progress;
    }

    private int getTrafficTime() {
        return trafficBar.getProgress();
    }

    /**
     * Only switches between VISIBLE and GONE. A layout in any other visibility state is left as it
     * is.
     */
    private void hidePlanLayout() {
        if (planLayout.getVisibility() == View.VISIBLE) {
            planLayout.setVisibility(View.GONE);
        }
    }

    private void showPlanLayout() {
        if (planLayout.getVisibility() == View.GONE) {
            planLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A flag value outside 0 to 3 leaves both checkboxes as they are.
     */
    private void selectTrafficChecks() {
        switch (plan.soundFlag) {
            case 1:
                nodeCheck.setChecked(true);
                endCheck.setChecked(false);
                break;
            case 2:
                nodeCheck.setChecked(false);
                endCheck.setChecked(true);
                break;
            case 3:
                nodeCheck.setChecked(true);
                endCheck.setChecked(true);
                break;
            case 0:
                nodeCheck.setChecked(false);
                endCheck.setChecked(false);
        }
    }

    /**
     * Applies the same offset and lower bound as getSpeed, so the label matches the value that
     * will be saved. For an unknown vehicle mode the label is not updated.
     */
    private void updateSpeedText(int progress) {
        if (vehicleMode == 1) {
            progress += 10;
        } else if (vehicleMode == 2) {
            if (progress <= 0) {
                progress = 1;
            }
        } else if (vehicleMode == 0) {
            if (progress <= 0) {
                progress = 1;
            }
        } else {
            return;
        }
        StringBuilder builder = new StringBuilder()
                .append(getText(R.string.move_speed))
                .append(progress)
                .append(getText(R.string.move_speed_unit));
        speedText.setText(builder);
    }

    private void updateTrafficText(int progress) {
        StringBuilder builder = new StringBuilder()
                .append(getText(R.string.move_traffic))
                .append(progress)
                .append(getText(R.string.move_traffic_unit));
        trafficText.setText(builder);
    }

    private void checkVehicleMode() {
        switch (vehicleMode) {
            case 0:
                vehicleGroup.check(R.id.rb_vehicle_walk);
                break;
            case 1:
                vehicleGroup.check(R.id.rb_vehicle_car);
                break;
            case 2:
                vehicleGroup.check(R.id.rb_vehicle_plane);
                break;
        }
    }

    /**
     * Walk allows 0 to 30, car 0 to 140 (speeds 10 to 150), plane 0 to 1200. Any other mode keeps
     * the previous max.
     */
    private void setSpeedMax() {
        switch (vehicleMode) {
            case 0:
                speedBar.setMax(30);
                break;
            case 1:
                speedBar.setMax(140);
                break;
            case 2:
                speedBar.setMax(1200);
                break;
        }
    }

    private void checkFinishMode() {
        switch (finishMode) {
            case 0:
                finishGroup.check(R.id.rb_finish_stop);
                break;
            case 1:
                finishGroup.check(R.id.rb_finish_loop);
                break;
            case 2:
                finishGroup.check(R.id.rb_finish_stay);
                break;
        }
    }

    private void checkPlanMode() {
        switch (planMode) {
            case 0:
                planGroup.check(R.id.rb_plan_short);
                break;
            case 1:
                planGroup.check(R.id.rb_plan_jam);
                break;
            case 2:
                planGroup.check(R.id.rb_plan_time);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code the picker returned. Unknown codes return before the list
        // is refreshed.
        switch (resultCode) {
            case REQUEST_ADD_POINTS:
                @SuppressWarnings("unchecked") ArrayList<MovePositionBean> array =
                        data.getParcelableArrayListExtra(EXTRA_BEAN);
                // The returned points are appended in place to the adapter's own list, which
                // collectPlan later assigns to plan.moves.
                pointAdapter.getPositions().addAll(array);
                break;

            case REQUEST_EDIT_POINT:
                MovePositionBean bean = data.getParcelableExtra(EXTRA_BEAN);
                int position = data.getIntExtra(EXTRA_POINT_POSITION, -1);
                // Position -1 means the picker was opened for a new point, so the bean is
                // appended. Otherwise only the coordinates and name of the existing entry are
                // overwritten, and its other fields are kept.
                if (position != -1) {
                    MovePositionBean argumentBean = pointAdapter.getPositions().get(position);
                    argumentBean.latitude = bean.latitude;
                    argumentBean.longitude = bean.longitude;
                    argumentBean.name = bean.name;
                } else {
                    pointAdapter.getPositions().add(bean);
                }
                break;

            default:
                return;
        }
        pointAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The widget state is copied into plan first, so the comparison reflects unsaved edits.
        collectPlan();
        if (plan.equals(originalPlan)) {
            super.onBackPressed();
            return;
        }
        // The save prompt is offered only with at least two points. With fewer, the user can only
        // stay or quit without saving, as the dialog text says.
        if (pointAdapter.getCount() > 1) {
            showExitConfirm();
            return;
        }
        showConfirmExitDialog();
    }

    /**
     * Replaces the stored plan: rows under plan.name are deleted before the new plan is inserted,
     * so saving twice leaves one copy. MoveActivity.deleteMoveLocalData is called first with the same
     * key.
     */
    private void savePlan() {
        MoveActivity.deleteMoveLocalData(planKey);
        SQLiteDatabase database = DatabaseManager.acquire();
        MoveInfoDao.deleteByPackage(database, plan.name);
        MoveInfoDao.saveMovePlan(database, plan);
        DatabaseManager.release(database);
    }

    private void collectPlan() {
        plan.name = planKey;
        plan.speed = getSpeed();
        plan.planMode = planMode;
        plan.finishMode = finishMode;
        plan.vehicleMode = vehicleMode;
        plan.trafficTime = getTrafficTime();
        plan.soundFlag = getCheckFlags();
        plan.mapType = mapType == null ? 0 : mapType.getId();
        // The plan shares the adapter's list rather than copying it.
        plan.moves = pointAdapter.getPositions();
    }

    /**
     * One handler serves both the finish group and the plan group, because their button ids are
     * distinct.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_finish_loop:
                finishMode = 1;
                break;
            case R.id.rb_finish_stay:
                finishMode = 2;
                break;
            case R.id.rb_finish_stop:
                finishMode = 0;
                break;
            case R.id.rb_plan_jam:
                planMode = 1;
                break;
            case R.id.rb_plan_short:
                planMode = 0;
                break;
            case R.id.rb_plan_time:
                planMode = 2;
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                Intent intent = new Intent();
                // Existing points go to the picker only when there are any. startChoose then
                // decides which dialog setup to use.
                if (pointAdapter.getCount() != 0) {
                    intent.putExtra(EXTRA_POINT_BEAN_ARRAY, pointAdapter.getPositions());
                }
                startChoose(intent);
                break;
            default:
        }
    }

    /**
     * Built once and then reused. Saving sets result code 32 before finishing, so the caller can
     * tell that a save happened.
     */
    private void showExitConfirm() {
        if (saveExitDialog == null) {
            saveExitDialog = new MessageDialog.Builder(this)
                    .setMessage("是否保存并退出？")
                    .setNegativeButton("直接退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton("保存并退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            savePlan();
                            dialog.dismiss();
                            setResult(MoveActivity.RESULT_CODE_REFRESH);
                            finish();
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .create();
        }
        saveExitDialog.show();
    }

    /**
     * With no points yet, the map type is forced to BaiDu before the dialog is shown. Otherwise
     * the current map type is kept.
     */
    private void startChoose(@NonNull Intent intent) {
        if (pointAdapter.getCount() == 0) {
            // 暂无地点
            showBaiDuChoiceDialog(false, intent);
        } else {
            showChoiceDialog(false, intent);
        }
    }

    private void showBaiDuChoiceDialog(boolean isEdit, Intent intent) {
        mapType = MapProvider.BaiDu;
        showChoiceDialog(isEdit, intent);
    }

    /**
     * The dialog and handler are created on first use and shared afterwards. Each call swaps in
     * the new intent. In edit mode the route-collection option is hidden.
     */
    private void showChoiceDialog(boolean isEdit, @NonNull Intent intent) {
        if (choiceDialog == null) {
            choiceDialog = new AddLineModeDialog(this);
            choiceHandler = new ChoiceHandler();
            choiceDialog.setListener(choiceHandler);
        }
        choiceHandler.setIntent(intent);
        choiceDialog.setRouteVisibility(isEdit ? View.GONE : View.VISIBLE);
        choiceDialog.show();
    }

    private void showConfirmExitDialog() {
        if (confirmDialog == null) {
            confirmDialog = new MessageDialog.Builder(this)
                    .setTitle("确认退出")
                    .setMessage("数据生效至少需要两个位置")
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create();
        }
        confirmDialog.show();
    }

    /**
     * The layout must be set and the views bound before initData touches them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindViews();
        initData();
    }

    /**
     * Opens the choice dialog in edit mode for the tapped point. The intent carries its index, the
     * point and the whole list, so the result comes back with the position that onActivityResult
     * uses to update the entry in place.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MoveSettingsMapChoiceActivity.class);
        intent.putExtra("map_type", mapType);
        intent.putExtra(EXTRA_POINT_POSITION, position);
        MovePositionBean bean = (MovePositionBean) parent.getAdapter().getItem(position);
        intent.putExtra(EXTRA_POINT_BEAN, bean);
        intent.putExtra(EXTRA_POINT_BEAN_ARRAY, pointAdapter.getPositions());
        showChoiceDialog(true, intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the labels. Changes made in code refresh the labels by calling
        // the update methods directly.
        if (!fromUser) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.sb_speed:
                updateSpeedText(progress);
                break;
            case R.id.sb_traffic_time:
                updateTrafficText(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
