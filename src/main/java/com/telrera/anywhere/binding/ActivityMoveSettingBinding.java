/*
 * Gives typed access to the views of the activity_move_setting layout: a title bar with back and
 * right buttons, a list, three radio groups with their buttons, two check boxes, two seek bars and
 * their text labels. inflate builds the layout from a LayoutInflater and hands the root to bind,
 * which looks up every child by id once and stores it in a final field. bind can also be called on
 * its own with a view already inflated from this layout. Nothing here reads or changes view state;
 * callers read and wire the public fields after construction, and getRoot gives the LinearLayout
 * to show.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

/**
 * Instances are only made by bind, so each one holds a full set of non-null views from one
 * inflated tree; every field is final and never reassigned after construction.
 */
public final class ActivityMoveSettingBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and reached only through getRoot; bind casts the view it
     * is given, so that view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnRight;
    @NonNull
    public final CheckBox cbEnd;
    @NonNull
    public final CheckBox cbNode;
    @NonNull
    public final ImageButton imgBtnBack;
    @NonNull
    public final LinearLayout llPlan;
    @NonNull
    public final ListView lvMove;
    @NonNull
    public final RadioButton rbFinishLoop;
    @NonNull
    public final RadioButton rbFinishStay;
    @NonNull
    public final RadioButton rbFinishStop;
    @NonNull
    public final RadioButton rbPlanJam;
    @NonNull
    public final RadioButton rbPlanShort;
    @NonNull
    public final RadioButton rbPlanTime;
    @NonNull
    public final RadioButton rbVehicleCar;
    @NonNull
    public final RadioButton rbVehiclePlane;
    @NonNull
    public final RadioButton rbVehicleWalk;
    /**
     * Each group and each radio button is bound on its own by id; which buttons belong to which
     * group comes from the layout, not from this class.
     */
    @NonNull
    public final RadioGroup rgMoveFinish;
    @NonNull
    public final RadioGroup rgMovePlan;
    @NonNull
    public final RadioGroup rgMoveVehicle;
    @NonNull
    public final SeekBar sbSpeed;
    @NonNull
    public final SeekBar sbTrafficTime;
    /**
     * Found by its own id even if btnRight, imgBtnBack or tvTitle sit inside it, because
     * findViewById searches the whole tree below the root, so nesting depth does not matter.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvMoveFinish;
    @NonNull
    public final TextView tvMovePlan;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTrafficTime;
    /**
     * Private, so the only way in is bind, which has already checked every argument; the
     * constructor itself does no checks and only stores the references.
     */
    private ActivityMoveSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnRight,
            @NonNull CheckBox cbEnd, @NonNull CheckBox cbNode,
            @NonNull ImageButton imgBtnBack, @NonNull LinearLayout llPlan,
            @NonNull ListView lvMove, @NonNull RadioButton rbFinishLoop,
            @NonNull RadioButton rbFinishStay, @NonNull RadioButton rbFinishStop,
            @NonNull RadioButton rbPlanJam, @NonNull RadioButton rbPlanShort,
            @NonNull RadioButton rbPlanTime, @NonNull RadioButton rbVehicleCar,
            @NonNull RadioButton rbVehiclePlane, @NonNull RadioButton rbVehicleWalk,
            @NonNull RadioGroup rgMoveFinish, @NonNull RadioGroup rgMovePlan,
            @NonNull RadioGroup rgMoveVehicle, @NonNull SeekBar sbSpeed,
            @NonNull SeekBar sbTrafficTime, @NonNull RelativeLayout titleBar,
            @NonNull TextView tvMoveFinish, @NonNull TextView tvMovePlan,
            @NonNull TextView tvSpeed, @NonNull TextView tvTitle,
            @NonNull TextView tvTrafficTime) {
        this.rootView = rootView;
        this.btnRight = btnRight;
        this.cbEnd = cbEnd;
        this.cbNode = cbNode;
        this.imgBtnBack = imgBtnBack;
        this.llPlan = llPlan;
        this.lvMove = lvMove;
        this.rbFinishLoop = rbFinishLoop;
        this.rbFinishStay = rbFinishStay;
        this.rbFinishStop = rbFinishStop;
        this.rbPlanJam = rbPlanJam;
        this.rbPlanShort = rbPlanShort;
        this.rbPlanTime = rbPlanTime;
        this.rbVehicleCar = rbVehicleCar;
        this.rbVehiclePlane = rbVehiclePlane;
        this.rbVehicleWalk = rbVehicleWalk;
        this.rgMoveFinish = rgMoveFinish;
        this.rgMovePlan = rgMovePlan;
        this.rgMoveVehicle = rgMoveVehicle;
        this.sbSpeed = sbSpeed;
        this.sbTrafficTime = sbTrafficTime;
        this.titleBar = titleBar;
        this.tvMoveFinish = tvMoveFinish;
        this.tvMovePlan = tvMovePlan;
        this.tvSpeed = tvSpeed;
        this.tvTitle = tvTitle;
        this.tvTrafficTime = tvTrafficTime;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy; this is the view to attach to
     * a window or parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must place it, for example with setContentView(getRoot()).
     */
    @NonNull
    public static ActivityMoveSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflater uses it to build the root's layout params but is told not to
     * attach; attaching is done below with addView only when attachToParent is true, and the
     * binding is returned either way. Passing true needs a non-null parent.
     */
    @NonNull
    public static ActivityMoveSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_move_setting, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, keeping the layout params made
            // during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the 26 child views in a fixed order and returns a binding only if every one is
     * present. The first missing id in that order stops the lookups and is reported, so later
     * views are never searched. Example: a tree lacking both cb_node and tv_title fails naming
     * cb_node.
     */
    @NonNull
    public static ActivityMoveSettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // A labeled block: each failed lookup breaks out of it to the error path below, while full
        // success returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btn_right;
            // findViewById checks the root and all its descendants and returns null when no view
            // has this id; assigning to a Button also casts, so a view of another type under this
            // id throws ClassCastException instead of reaching the null check.
            Button btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.cb_end;
            CheckBox cbEnd = rootView.findViewById(id);
            if (cbEnd == null) {
                break missingId;
            }

            id = R.id.cb_node;
            CheckBox cbNode = rootView.findViewById(id);
            if (cbNode == null) {
                break missingId;
            }

            id = R.id.imgBtn_back;
            ImageButton imgBtnBack = rootView.findViewById(id);
            if (imgBtnBack == null) {
                break missingId;
            }

            id = R.id.ll_plan;
            LinearLayout llPlan = rootView.findViewById(id);
            if (llPlan == null) {
                break missingId;
            }

            id = R.id.lv_move;
            ListView lvMove = rootView.findViewById(id);
            if (lvMove == null) {
                break missingId;
            }

            id = R.id.rb_finish_loop;
            RadioButton rbFinishLoop = rootView.findViewById(id);
            if (rbFinishLoop == null) {
                break missingId;
            }

            id = R.id.rb_finish_stay;
            RadioButton rbFinishStay = rootView.findViewById(id);
            if (rbFinishStay == null) {
                break missingId;
            }

            id = R.id.rb_finish_stop;
            RadioButton rbFinishStop = rootView.findViewById(id);
            if (rbFinishStop == null) {
                break missingId;
            }

            id = R.id.rb_plan_jam;
            RadioButton rbPlanJam = rootView.findViewById(id);
            if (rbPlanJam == null) {
                break missingId;
            }

            id = R.id.rb_plan_short;
            RadioButton rbPlanShort = rootView.findViewById(id);
            if (rbPlanShort == null) {
                break missingId;
            }

            id = R.id.rb_plan_time;
            RadioButton rbPlanTime = rootView.findViewById(id);
            if (rbPlanTime == null) {
                break missingId;
            }

            id = R.id.rb_vehicle_car;
            RadioButton rbVehicleCar = rootView.findViewById(id);
            if (rbVehicleCar == null) {
                break missingId;
            }

            id = R.id.rb_vehicle_plane;
            RadioButton rbVehiclePlane = rootView.findViewById(id);
            if (rbVehiclePlane == null) {
                break missingId;
            }

            id = R.id.rb_vehicle_walk;
            RadioButton rbVehicleWalk = rootView.findViewById(id);
            if (rbVehicleWalk == null) {
                break missingId;
            }

            id = R.id.rg_move_finish;
            RadioGroup rgMoveFinish = rootView.findViewById(id);
            if (rgMoveFinish == null) {
                break missingId;
            }

            id = R.id.rg_move_plan;
            RadioGroup rgMovePlan = rootView.findViewById(id);
            if (rgMovePlan == null) {
                break missingId;
            }

            id = R.id.rg_move_vehicle;
            RadioGroup rgMoveVehicle = rootView.findViewById(id);
            if (rgMoveVehicle == null) {
                break missingId;
            }

            id = R.id.sb_speed;
            SeekBar sbSpeed = rootView.findViewById(id);
            if (sbSpeed == null) {
                break missingId;
            }

            id = R.id.sb_traffic_time;
            SeekBar sbTrafficTime = rootView.findViewById(id);
            if (sbTrafficTime == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_move_finish;
            TextView tvMoveFinish = rootView.findViewById(id);
            if (tvMoveFinish == null) {
                break missingId;
            }

            id = R.id.tv_move_plan;
            TextView tvMovePlan = rootView.findViewById(id);
            if (tvMovePlan == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_traffic_time;
            TextView tvTrafficTime = rootView.findViewById(id);
            if (tvTrafficTime == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all children were found.
            return new ActivityMoveSettingBinding((LinearLayout) rootView, btnRight, cbEnd,
                    cbNode, imgBtnBack, llPlan, lvMove, rbFinishLoop, rbFinishStay, rbFinishStop,
                    rbPlanJam, rbPlanShort, rbPlanTime, rbVehicleCar, rbVehiclePlane,
                    rbVehicleWalk, rgMoveFinish, rgMovePlan, rgMoveVehicle, sbSpeed, sbTrafficTime,
                    titleBar, tvMoveFinish, tvMovePlan, tvSpeed, tvTitle, tvTrafficTime);
        }
        // Turns the numeric id of the first missing view into its full resource name for the
        // message; this runs only after a break, so id always holds the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
