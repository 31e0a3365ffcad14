/*
 * Shows saved positions as a list with alternating row shading, one highlighted row chosen by
 * selectedIndex, and, in select mode, a checkbox per row for picking several items. Checked items
 * are kept in the selected list, which decides what is drawn: each bind sets the checkbox from
 * that list, and a click toggles both the box and the list. Each row's click listener is stored in
 * its checkbox's tag, so recycled rows reuse it with a new position.
 */
package com.telrera.anywhere.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.douuokai.cc.R;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.util.DateUtils;
import com.telrera.anywhere.view.CollectionCheckBox;

import java.util.ArrayList;
import java.util.List;

public class CollectionPositionAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionPosition> items;
    private List<CollectionPosition> selected;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private boolean selectMode;

    /**
     * The checked state is recomputed from selected on every bind because a recycled row may still
     * show the previous item's state; membership is decided by the item's equals.
     */
    private void bindCheckBox(int position, CollectionCheckBox deleteCheckBox) {
        deleteCheckBox.setType(0);
        if (selectMode) {
            deleteCheckBox.setVisibility(View.VISIBLE);
            deleteCheckBox.setChecked(selected.contains(getItem(position)));
        } else {
            deleteCheckBox.setVisibility(View.GONE);
        }
    }

    private void bindName(int position, TextView nicknameText) {
        // A non-empty remark is preferred; otherwise the name is shown.
        String content = !TextUtils.isEmpty(items.get(position).remark) ? items.get(position).remark : items.get(position).name;
        nicknameText.setText(content);
        nicknameText.setTextColor(ContextCompat.getColor(context, selectedIndex ==
                position ? R.color.white : R.color.color_646464));
    }

    private void bindBackground(int position, RelativeLayout rootLayout) {
        // Odd rows get the gray shade and even rows white, so position 3 is gray; the highlighted
        // row then overrides either colour.
        rootLayout.setBackgroundResource(position % 2 == 1 ? R.color.gray_f5f5f5 : R.color.white);
        if (this.selectedIndex == position) {
            rootLayout.setBackgroundResource(R.color.blue_1e84b1);
        }
    }

    private void bindTime(int position, TextView timeText) {
        timeText.setText(DateUtils.formatDateTime(items.get(position).time));
        timeText.setTextColor(ContextCompat.getColor(context, this.selectedIndex == position ? R.color.gray_e2e9f1 : R.color.gray_909090));
    }

    public List<CollectionPosition> getSelected() {
        return selected;
    }

    public CollectionPositionAdapter(Context context, List<CollectionPosition> items, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
        this.items = items;
        this.selected = new ArrayList<>();
    }

    @Override
    public CollectionPosition getItem(int position) {
        return items.get(position);
    }

    public boolean hasSelected() {
        return selected.size() > 0;
    }

    /**
     * Replaces the items and select mode and redraws; selected is left as it is.
     */
    public void setItems(List<CollectionPosition> items, boolean flag) {
        this.items = items;
        this.selectMode = flag;
        notifyDataSetChanged();
    }

    /**
     * Only the list is cleared; checkboxes change on the next bind.
     */
    public void clearSelected() {
        this.selected.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionPositionHolder holder;
        CollectionPositionClickListener listener;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_position, parent, false);
            holder = new CollectionPositionHolder();
            holder.rootLayout = convertView.findViewById(R.id.rl_root);
            holder.addressText = convertView.findViewById(R.id.tv_address);
            holder.timeText = convertView.findViewById(R.id.tv_time);
            holder.checkBox = convertView.findViewById(R.id.cb_delete);
            listener = new CollectionPositionClickListener();
            holder.checkBox.setTag(listener);
            convertView.setTag(holder);
        } else {
            holder = (CollectionPositionHolder) convertView.getTag();
            listener = (CollectionPositionClickListener) holder.checkBox.getTag();
        }

        // The listener is rebound on every call because the same row view can now show a different
        // position.
        listener.setHolder(holder);
        listener.setPosition(position);
        holder.checkBox.setOnClickListener(listener);
        bindBackground(position, holder.rootLayout);
        bindName(position, holder.addressText);
        bindTime(position, holder.timeText);
        bindCheckBox(position, holder.checkBox);
        return convertView;
    }

    /**
     * Does not redraw on its own; the new highlight appears on the next bind.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private class CollectionPositionClickListener implements View.OnClickListener {

        private int position;
        private CollectionPositionHolder holder;

        public void setHolder(CollectionPositionHolder holder) {
            this.holder = holder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The box's current state decides the direction: a checked box is unchecked and its
            // item removed from selected, and an unchecked box is checked and its item added.
            if (holder.checkBox.isItemChecked()) {
                holder.checkBox.setChecked(false);
                selected.remove(items.get(position));
            } else {
                holder.checkBox.setChecked(true);
                selected.add(items.get(position));
            }
        }
    }

    private static class CollectionPositionHolder {
        RelativeLayout rootLayout;
        TextView addressText;
        TextView timeText;
        CollectionCheckBox checkBox;
    }
}
