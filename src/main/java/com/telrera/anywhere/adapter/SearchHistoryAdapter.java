/*
 * Lists past searches by showing the name of each NamedLocation in one text view per row, reusing
 * rows through a holder stored in the view tag.
 */
package com.telrera.anywhere.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.bean.NamedLocation;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {

    private ArrayList<NamedLocation> historyItems = new ArrayList<>();

    /**
     * The given list replaces the empty one from the field initializer and is kept by reference,
     * so a null argument makes getCount fail.
     */
    public SearchHistoryAdapter(ArrayList<NamedLocation> historyItems) {
        this.historyItems = historyItems;
    }

    @Override
    public int getCount() {
        return historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class SearchHistoryHolder {
        private TextView descriptionText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.itemview_search_activity_history_lv, parent,false);
            holder = new SearchHistoryHolder();
            holder.descriptionText = convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }

        // getItem returns Object, so the entry is cast back; the cast always holds because the
        // list is typed ArrayList<NamedLocation>.
        NamedLocation item = (NamedLocation) getItem(position);

        holder.descriptionText.setText(item.name);
        return convertView;
    }
}
