/*
 * Shows search results as TxyPoiInfo rows with two text fields and a collect CheckBox, whose
 * checked state is looked up in CollectionDao by latLng on every bind. The adapter is itself the
 * click listener of every CheckBox. Each box's tag holds its current row position, and onClick
 * passes that position and the box to an optional OnCollectClickListener, which decides what a
 * collect click does.
 */
package com.telrera.anywhere.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.maps.model.poi.TxyPoiInfo;

import java.util.ArrayList;

/**
 * poi检索适配器
 */
public class PoiSearchAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Owned by the adapter: setItems copies the entries in, so later changes to the caller's list
     * are not seen here.
     */
    private ArrayList<TxyPoiInfo> items;
    private LayoutInflater inflater;
    private OnCollectClickListener listener;

    public PoiSearchAdapter(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnCollectClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<TxyPoiInfo> items) {
        this.items.clear();
        // ArrayList.addAll throws on a null list, and by that point the old items have already
        // been cleared.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itemview_map_search_result, parent, false);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_primary);
            holder.addressView = convertView.findViewById(R.id.tv_address);
            holder.collectBox = convertView.findViewById(R.id.iv_searchresult_collection);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = items.get(position).name;
        holder.nameView.setText(name);
        String address = items.get(position).address;
        holder.addressView.setText(address);
        //获取数据
        SQLiteDatabase database = DatabaseManager.acquire();
        holder.collectBox.setChecked(CollectionDao.containsLatLng(database, items
                .get(position).latLng));
        holder.collectBox.setOnClickListener(this);
        // Reset on every bind because recycled rows move between positions; onClick reads it back
        // as an Integer.
        holder.collectBox.setTag(position);
        DatabaseManager.release(database);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set.
        if (view.getId() == R.id.iv_searchresult_collection && listener != null) {
            Integer position = (Integer) view.getTag();
            listener.onCollectClick(position, (CheckBox) view);
        }
    }

    private static class ViewHolder {

        private TextView nameView;
        private TextView addressView;
        private CheckBox collectBox;
    }

    public interface OnCollectClickListener {

        /**
         * Receives the row position and the box itself, so the receiver can read or change the
         * box's checked state.
         */
        void onCollectClick(int position, CheckBox collectIcon);
    }
}
