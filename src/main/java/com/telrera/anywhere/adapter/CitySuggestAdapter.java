/*
 * Feeds a list of city name strings into an Android list view, one text row per entry. setCities
 * replaces the whole list and triggers a redraw. getView reuses recycled rows through a holder
 * kept in each row's tag, so a row is inflated and its TextView looked up only once.
 */
package com.telrera.anywhere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.douuokai.cc.R;

import java.util.ArrayList;
import java.util.List;

public class CitySuggestAdapter extends BaseAdapter {
    /**
     * The adapter keeps its own list. setCities clears it and refills it with the given elements,
     * so later changes to the caller's list do not reach the view until setCities is called again.
     */
    private List<String> cities = new ArrayList<>();
    private final LayoutInflater inflater;

    public CitySuggestAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCities(ArrayList<String> cities) {
        this.cities.clear();
        this.cities.addAll(cities);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setCities calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row needs its TextView found and stored; recycled rows already
        // carry the holder in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_seatch_suggest_city, parent, false);

            holder = new ViewHolder();
            holder.cityText = convertView.findViewById(R.id.tv_city);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.cityText.setText(cities.get(position));

        return convertView;
    }

    private static class ViewHolder {
        TextView cityText;
    }
}
