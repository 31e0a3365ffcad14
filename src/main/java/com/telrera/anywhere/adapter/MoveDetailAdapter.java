/*
 * Lists the points of a route for editing: each row shows its number, name, distance from the
 * previous point and stay time, with a delete button and a tappable stay-time label. Taps go to
 * small listener objects that remember the row position. These open one shared StayTimeDialog or
 * one shared MessageDialog, each built on first use, and the dialog's confirm listener then
 * changes the list. The adapter keeps the caller's list rather than a copy, so deletions and
 * stay-time edits made here are seen by whoever holds that list or calls getPositions.
 */
package com.telrera.anywhere.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.dialog.StayTimeDialog;
import com.telrera.anywhere.dialog2.MessageDialog;
import com.telrera.anywhere.util.DistanceUtils;
import com.telrera.anywhere.util.TimeFormatter;

import java.util.ArrayList;

public class MoveDetailAdapter extends BaseAdapter {
    private static final String TAG = "MoveSettingsAdapter";
    private Context context;
    private LayoutInflater inflater;
    private final ArrayList<MovePositionBean> positions;

    private DeleteItemListener deleteItemListener;
    private StayTimeSetListener durationListener;
    private MessageDialog deleteDialog;
    private StayTimeDialog stayTimePicker;

    /**
     * One dialog and one confirm listener serve every row; showStayTimePicker retargets the
     * listener before each show.
     */
    private void initStayTimePicker() {
        stayTimePicker = new StayTimeDialog(context);
        this.durationListener = new StayTimeSetListener();
        this.stayTimePicker.setPositiveButton(durationListener);
    }

    /**
     * stayTime is held in seconds and shown as whole minutes, so 5400 becomes 90 and any remaining
     * seconds are dropped.
     */
    private void bindStayTime(int position, MoveDetailHolder moveSettingsHolder) {
        int duration = positions.get(position).stayTime;
        int min = duration / 60;
        moveSettingsHolder.timeText.setText(String.format("%s%s", context.getText(R.string.move_settings_stay_time), TimeFormatter.formatDuration(min)));
    }

    /**
     * The dialog and its confirm listener are built together on the first call and then reused.
     * The position is stored on the listener each time, so confirming deletes the row that was
     * tapped last.
     */
    private void showDeleteDialog(int position) {
        if (deleteDialog == null) {
            deleteItemListener = new DeleteItemListener();
            deleteDialog = new MessageDialog.Builder(context)
                    .setMessage("删除该地点")
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(deleteItemListener)
                    .create();
        }
        this.deleteItemListener.setPosition(position);
        deleteDialog.show();
    }

    private void bindDistance(int position, MoveDetailHolder moveSettingsHolder) {
        StringBuilder distanceBuilder = new StringBuilder();
        distanceBuilder.append(context.getText(R.string.move_settings_distance));
        // The first row, or a list of one, has no previous point, so it shows 0 followed by the
        // meter string; every other row measures from the point just before it.
        if (getCount() == 1) {
            moveSettingsHolder.distanceText.setText(distanceBuilder.append("0").append(context.getText(R.string.meter)));
        } else {
            if (position == 0) {
                moveSettingsHolder.distanceText.setText(distanceBuilder.append("0").append(context.getText(R.string.meter)));
            } else {
                moveSettingsHolder.distanceText.setText(String.format("%s%s",
                        distanceBuilder.toString(),
                        DistanceUtils.formatDistance(positions.get(position - 1).latitude, positions.get(position - 1).longitude,
                                positions.get(position).latitude, positions.get(position).longitude)));
            }
        }
    }

    /**
     * The label and position are handed to the shared confirm listener so the chosen time is
     * written to this row, and the dialog is prefilled with the current hours and minutes.
     */
    private void showStayTimePicker(int position, TextView stayTextView, int hour, int min) {
        if (stayTimePicker == null)
            initStayTimePicker();
        this.durationListener.setStayTimeView(stayTextView);
        this.durationListener.setPosition(position);
        stayTimePicker.setTime(hour, min);
        stayTimePicker.show();
    }

    public MoveDetailAdapter(Context context, ArrayList<MovePositionBean> positions) {
        this.context = context;
        this.positions = positions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MovePositionBean getItem(int position) {
        return positions.get(position);
    }

    public ArrayList<MovePositionBean> getPositions() {
        return positions;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MoveDetailHolder moveDetailHolder;
        DeleteButtonListener deleteButtonListener;
        StayTimeClickListener stayTimeClickListener;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_move_detail, parent, false);
            moveDetailHolder = new MoveDetailHolder();
            moveDetailHolder.numView = convertView.findViewById(R.id.tv_num);
            moveDetailHolder.addressText = convertView.findViewById(R.id.tv_address);
            moveDetailHolder.distanceText = convertView.findViewById(R.id.tv_distance);
            moveDetailHolder.timeText = convertView.findViewById(R.id.tv_time);
            moveDetailHolder.deleteButton = convertView.findViewById(R.id.imgBtn_del);
            deleteButtonListener = new DeleteButtonListener();
            stayTimeClickListener = new StayTimeClickListener();
            moveDetailHolder.deleteButton.setOnClickListener(deleteButtonListener);
            moveDetailHolder.timeText.setOnClickListener(stayTimeClickListener);

            convertView.setTag(moveDetailHolder);
            convertView.setTag(moveDetailHolder.deleteButton.getId(), deleteButtonListener);
            convertView.setTag(moveDetailHolder.timeText.getId(), stayTimeClickListener);
        } else {
            moveDetailHolder = (MoveDetailHolder) convertView.getTag();
            deleteButtonListener = (DeleteButtonListener) convertView.getTag(moveDetailHolder.deleteButton.getId());
            stayTimeClickListener = (StayTimeClickListener) convertView.getTag(moveDetailHolder.timeText.getId());
        }

        bindDistance(position, moveDetailHolder);
        bindStayTime(position, moveDetailHolder);
        // The number shown is one-based, so position 0 is labelled 1.
        moveDetailHolder.numView.setText(String.valueOf(position + 1));
        moveDetailHolder.addressText.setText(positions.get(position).name);
        deleteButtonListener.setPosition(position);
        stayTimeClickListener.setPosition(position);
        stayTimeClickListener.setHolder(moveDetailHolder);
        return convertView;
    }

    private static class MoveDetailHolder {
        TextView numView;
        TextView addressText;
        TextView distanceText;
        TextView timeText;
        ImageButton deleteButton;
    }

    /**
     * Remembers the row it was last bound to, because one instance follows a recycled view across
     * many positions.
     */
    private class StayTimeClickListener implements View.OnClickListener {
        private int position;
        private MoveDetailHolder holder;

        public void setHolder(MoveDetailHolder holder) {
            this.holder = holder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Seconds are turned into minutes and then split for the picker: 5400 gives 90
            // minutes, so hour 1 and minute 30.
            int time = positions.get(position).stayTime;
            time /= 60;
            showStayTimePicker(position, holder.timeText, time / 60, time % 60);
        }
    }

    private class DeleteButtonListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(position);
        }
    }

    private class StayTimeSetListener implements DialogInterface.OnClickListener {
        private int position;
        private TextView stayTimeView;

        public void setPosition(int position) {
            this.position = position;
        }

        void setStayTimeView(TextView stayTimeView) {
            this.stayTimeView = stayTimeView;
        }

        /**
         * Writes the chosen time both to the label and to the point; the label is set directly,
         * not through notifyDataSetChanged. The stored value for 1 h 30 min is (60 + 30) * 60 =
         * 5400 seconds, which bindStayTime reads back as 90 minutes.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            int hour = stayTimePicker.getHour();
            int min = stayTimePicker.getMinute();
            StringBuilder builder = new StringBuilder();
            builder.append(context.getText(R.string.move_settings_stay_time));
            // A zero hour is left out, so 0 h 45 min shows only the minute part.
            if (hour != 0) {
                builder.append(hour).append(context.getText(R.string.hour));
            }
            builder.append(min).append(context.getText(R.string.min));
            stayTimeView.setText(builder);
            // stored in seconds
            positions.get(position).stayTime = (hour * 60 + min) * 60;
        }
    }

    private class DeleteItemListener implements DialogInterface.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (!positions.isEmpty()) {
                positions.remove(position);
            }
            notifyDataSetChanged();
        }
    }
}
