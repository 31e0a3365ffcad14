/*
 * Renders the points of a move as a list in which one row, the one at state.currentIndex, can
 * show progress text. getView inflates or recycles a row and sets its dividers and name. It then
 * passes the item through pickStayValue into updateStayText, and its mode value into updateArriveText.
 * Both setState and setPositions must be called before the list draws, because getCount and the
 * text helpers read those fields without null checks. setState does not redraw the list by itself.
 */
package com.telrera.anywhere.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.move.MoveProgress;
import com.telrera.anywhere.util.TimeFormatter;

import java.util.List;
import java.util.Locale;

public class MovePositionAdapter extends BaseAdapter {

    private List<MovePositionBean> positions;
    private MoveProgress state;

    /**
     * The first row hides its top divider and the last row hides its bottom one, so lines appear
     * only between rows; with a single row both are hidden.
     */
    private void updateDividers(int position, View topDivider, View bottomDivider) {
        topDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        bottomDivider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The checks run in priority order and the first match wins: any row other than
     * state.currentIndex is hidden, then status 4, then status 3 on the last row, then a plan not
     * moving or a zero count hides the text, and only after all of these is the countdown shown.
     */
    private void updateArriveText(TextView arriveText, int count, int position) {
        if (position != state.currentIndex) {
            // Visibility is written only when it differs from the current value; the same pattern
            // repeats in every branch below.
            if (arriveText.getVisibility() != View.GONE) {
                arriveText.setVisibility(View.GONE);
            }
            return;
        }

        // 4: paused
        if (state.status == 4) {
            if (arriveText.getVisibility() != View.VISIBLE) {
                arriveText.setVisibility(View.VISIBLE);
            }
            arriveText.setText("暂停中");
            return;
        }

        // 3: arrived, shown on the last point only
        if (state.status == 3 && position == getCount() - 1) {
            if (arriveText.getVisibility() != View.VISIBLE) {
                arriveText.setVisibility(View.VISIBLE);
            }
            arriveText.setText("已到达");
            return;
        }

        if (!state.moving) {
            if (arriveText.getVisibility() != View.GONE) {
                arriveText.setVisibility(View.GONE);
            }
            return;
        }

        if (count == 0) {
            if (arriveText.getVisibility() != View.GONE) {
                arriveText.setVisibility(View.GONE);
            }
            return;
        }

        if (arriveText.getVisibility() != View.VISIBLE) {
            arriveText.setVisibility(View.VISIBLE);
        }
        // Counts under 60 print as seconds; larger counts are cut to whole minutes first, so 125
        // reaches formatDuration as 2 and the 5 leftover seconds are dropped.
        if (count < 60) {
            arriveText.setText(String.format(Locale.getDefault(), "到达 %ds", count));
        } else {
            arriveText.setText(String.format(Locale.getDefault(), "到达 %s", TimeFormatter.formatDuration(count / 60)));
        }
    }

    /**
     * Status 4 yields 0, which makes updateStayText hide the text. Rows other than
     * state.currentIndex, and any row of a plan not moving, show the stored stayTime; only the
     * current row of a moving plan shows processStayTime.
     */
    private int pickStayValue(int processStayTime, int stayTime, int position) {
        if (state.status == 4) {
            return 0;
        }
        if (state.currentIndex != position) {
            return stayTime;
        }

        if (!state.moving) {
            return stayTime;
        }

        return processStayTime;
    }

    private void updateStayText(TextView stayTextView, int count, int position) {
        // Rows below state.currentIndex, and rows whose value is 0, hide the stay text; otherwise
        // the same seconds/minutes split as the arrive text applies.
        if (count == 0 || position < state.currentIndex) {
            if (stayTextView.getVisibility() != View.GONE) {
                stayTextView.setVisibility(View.GONE);
            }
            return;
        }

        if (stayTextView.getVisibility() != View.VISIBLE) {
            stayTextView.setVisibility(View.VISIBLE);
        }
        if (count < 60) {
            stayTextView.setText(String.format(Locale.getDefault(), "驻留 %ds", count));
        } else {
            stayTextView.setText(String.format(Locale.getDefault(), "驻留 %s", TimeFormatter.formatDuration(count / 60)));
        }
    }

    @Override
    public MovePositionBean getItem(int position) {
        return positions.get(position);
    }

    public List<MovePositionBean> getPositions() {
        return positions;
    }

    public void setPositions(List<MovePositionBean> positions) {
        this.positions = positions;
        notifyDataSetChanged();
    }

    public void setState(MoveProgress state) {
        this.state = state;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    /**
     * Every row gets the same id, taken from state.itemId, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return state.itemId;
    }

    private static class MovePositionHolder {
        TextView addressText;
        TextView arriveText;
        TextView stopText;
        View topDivider;
        View bottomDivider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovePositionHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_move_listview, parent, false);
            holder = new MovePositionHolder();
            holder.addressText = convertView.findViewById(R.id.tv_address);
            holder.arriveText = convertView.findViewById(R.id.tv_arrive);
            holder.stopText = convertView.findViewById(R.id.tv_stop);
            holder.topDivider = convertView.findViewById(R.id.view_top);
            holder.bottomDivider = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (MovePositionHolder) convertView.getTag();
        }
        updateDividers(position, holder.topDivider, holder.bottomDivider);
        MovePositionBean item = getItem(position);
        holder.addressText.setText(item.name);
        // The item's index field is the value shown for the current row under moving, and its
        // mode field feeds the arrive countdown.
        updateStayText(holder.stopText, pickStayValue(item.index, item.stayTime, position), position);
        updateArriveText(holder.arriveText, item.mode, position);
        return convertView;
    }
}
