/*
 * Supplies a list of CollectionMarker rows, each with a striped background, a title, a formatted
 * time and a CollectionCheckBox. getView recycles rows through a ViewHolder kept in the row's tag
 * and a CollectionClickListener kept in the checkbox's tag, and rebinds both to the current
 * position on every call. In multi-select mode the checkbox adds the marker to selectedItems or
 * removes it. Otherwise a click stores the marker through CollectionDao unless its latLng is
 * already stored. selectedPosition highlights one row, independently of the checkbox.
 */
package com.telrera.anywhere.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.douuokai.cc.R;
import com.telrera.anywhere.bean.collection.CollectionMarker;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.util.DateUtils;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.view.CollectionCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示位置记录列表
 * 单选模式下可收藏位置，多选模式下可选择条目
 */
public class CollectionHistoryAdapter extends BaseAdapter {

    private Context context;
    private boolean multiSelect;
    /**
     * Held by reference and not copied; setData swaps it for another list.
     */
    private List<CollectionMarker> items;
    /**
     * Changed only by checkbox clicks in multi-select mode and by clearSelection(). setData leaves
     * it as it is, so entries from an earlier list can remain.
     */
    private List<CollectionMarker> selectedItems;

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public CollectionHistoryAdapter(Context context, List<CollectionMarker> items,
            boolean multiSelect) {
        this.context = context;
        this.multiSelect = multiSelect;
        this.items = items;
        this.selectedItems = new ArrayList<>();
    }

    private void bindTitle(int position, TextView view) {
        view.setText(items.get(position).title);
        // The highlighted row gets white text and other rows get grey; bindTime applies the same
        // rule with its own colours.
        view.setTextColor(selectedPosition == position
                ? ContextCompat.getColor(context, R.color.white)
                : ContextCompat.getColor(context, R.color.color_646464));
    }

    private void bindCheckBox(int position, CollectionCheckBox checkBox) {
        if (multiSelect) {
            checkBox.setType(0);
            // The checked state comes from membership in selectedItems, tested with equals, and
            // not from the view's old state, because a recycled row still carries another row's
            // state.
            checkBox.setChecked(selectedItems.contains(getItem(position)));
        } else {
            checkBox.setType(1);
            // Single mode asks the database on every bind whether this latLng is already stored,
            // acquiring and releasing a connection each time.
            SQLiteDatabase database = DatabaseManager.acquire();
            checkBox.setChecked(CollectionDao.containsLatLng(database,
                    items.get(position).latLng));
            DatabaseManager.release(database);
        }
    }

    private void bindBackground(int position, RelativeLayout layout) {
        // Odd rows get grey and even rows white, so row 3 is grey and row 4 is white; the
        // highlighted row is then painted blue over either colour.
        layout.setBackgroundResource(position % 2 == 1 ? R.color.gray_f5f5f5 : R.color.white);
        if (selectedPosition == position) {
            layout.setBackgroundResource(R.color.blue_1e84b1);
        }
    }

    private void bindTime(int position, TextView view) {
        view.setText(DateUtils.formatDateTime(items.get(position).time));
        view.setTextColor(selectedPosition == position ? ContextCompat.getColor(context, R.color
                        .gray_e2e9f1 )
                : ContextCompat.getColor(context, R.color.gray_909090));
    }

    public List<CollectionMarker> getSelectedItems() {
        // Returns the live list, so any change the caller makes alters the adapter's state.
        return selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CollectionMarker getItem(int position) {
        return items.get(position);
    }

    public boolean hasSelection() {
        return selectedItems.size() > 0;
    }

    public void setData(List<CollectionMarker> items, boolean multiSelect) {
        this.items = items;
        this.multiSelect = multiSelect;
        // Only the list and the mode change; selectedPosition keeps its value and may now point at
        // a different marker.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        CollectionClickListener listener;
        if (convertView == null) {
            holder = new ViewHolder();

            rowView = View.inflate(context, R.layout.item_mockhistory, null);

            holder.layout = rowView.findViewById(R.id.rl_root);
            holder.addressView = rowView.findViewById(R.id.tv_address);
            holder.timeView = rowView.findViewById(R.id.tv_time);
            holder.checkBox = rowView.findViewById(R.id.cb_collect);

            listener = new CollectionClickListener();
            holder.checkBox.setTag(listener);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
            // A recycled row keeps the same listener object, so its position and holder must be
            // reset below before any click arrives.
            listener = (CollectionClickListener) holder.checkBox.getTag();
        }

        listener.setHolder(holder);
        listener.setPosition(position);
        holder.checkBox.setOnClickListener(listener);

        bindBackground(position, holder.layout);
        bindTitle(position, holder.addressView);
        bindTime(position, holder.timeView);
        bindCheckBox(position, holder.checkBox);
        return rowView;
    }

    /**
     * 清空当前所有选中的collection selectedItems 列表
     */
    public void clearSelection() {
        // Does not refresh any rows, so checkboxes stay drawn as checked until the next getView.
        selectedItems.clear();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    private static class ViewHolder {

        RelativeLayout layout;
        TextView addressView;
        TextView timeView;
        CollectionCheckBox checkBox;
    }

    private class CollectionClickListener implements View.OnClickListener {

        private int position;
        private ViewHolder holder;

        public void setHolder(ViewHolder holder) {
            this.holder = holder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (multiSelect) {
                // Multi-select toggles the box and selectedItems together, which keeps the two in
                // step for the visible row.
                if (holder.checkBox.isItemChecked()) {
                    holder.checkBox.setChecked(false);
                    selectedItems.remove(items.get(position));
                } else {
                    holder.checkBox.setChecked(true);
                    selectedItems.add(items.get(position));
                }
            } else {
                SQLiteDatabase database = DatabaseManager.acquire();
                // A checked box here means containsLatLng returned true at the last bind, so
                // nothing is inserted.
                if (holder.checkBox.isItemChecked()) {
                    ToastUtil.show(R.string.collection_exists);
                } else {
                    CollectionPosition collectionPosition = new CollectionPosition();
                    collectionPosition.name = items.get(position).title;
                    collectionPosition.latLng = items.get(position).latLng;
                    collectionPosition.time = System.currentTimeMillis();
                    CollectionDao.saveItem(database, collectionPosition);
                    holder.checkBox.setChecked(true);
                }
                DatabaseManager.release(database);
                // Rebinding every row lets other rows with the same latLng show the new checked
                // state.
                notifyDataSetChanged();
            }
        }
    }
}
