/*
 * Shows AppSelection entries in a ListView with an icon, title and checkbox, grouped under headers
 * taken from each entry's label. The SectionIndexer methods use the character code of the label's
 * first character as the section number. A header is drawn only on the first row in that section,
 * so rows must be ordered by label for each group to sit under one header. Tapping a row flips its
 * checkbox and stores the new state in the AppSelection, which is where getCheckedItems reads the
 * selection from.
 */
package com.telrera.anywhere.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.page.models.AppSelection;

import java.util.ArrayList;
import java.util.List;

public class AppLetterAdapter extends BaseAdapter implements SectionIndexer {
    private List<AppSelection> items = null;
    private ArrayList<Integer> checkedPositions = new ArrayList<>();
    private Context context;

    public AppLetterAdapter(Context context) {
        this.context = context;
    }

    private String getSectionLetter(String str) {
        String letter = str.trim().substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        }
        return "#";
    }

    /**
     * Returns enabled entries in list order, or an empty list when none are enabled; items must
     * already be set.
     */
    public List<AppSelection> getCheckedItems() {
        List<AppSelection> checked = new ArrayList<>();
        for (AppSelection sel : items) {
            if (sel.isEnabled()) {
                checked.add(sel);
            }
        }
        return checked;
    }

    public final Integer[] getCheckedPositions() {
        return checkedPositions.toArray(new Integer[checkedPositions.size()]);
    }

    public void setData(List<AppSelection> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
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
    public int getPositionForSection(int sectionIndex) {
        for (int index = 0; index < getCount(); index++) {
            if (items.get(index).getLabel()
                    .toUpperCase()
                    .charAt(0) == sectionIndex) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return items.get(position).getLabel().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemViewHolder holder;
        final AppSelection item = items.get(position);
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.app_letter_item, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.catalog = convertView.findViewById(R.id.catalog);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.checkBox = convertView.findViewById(R.id.ckb);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);
        // With labels A, A, B: position 1 has section 65 and the scan returns 0, so its header is
        // hidden; position 2 has section 66 and the scan returns 2, so it shows B.
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(item.getLabel());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        holder.title.setText(item.getApp().labelText);
        holder.icon.setImageDrawable(item.getApp().icon);
        holder.checkBox.setChecked(item.isEnabled());
        // A new listener is set on every bind, capturing this row's item and holder, so a recycled
        // view always toggles the entry it currently shows. Storing the state in item lets the
        // next bind restore it through setChecked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !holder.checkBox.isChecked();
                holder.checkBox.setChecked(checked);
                item.setEnabled(checked);
            }
        });
        return convertView;
    }

    final static class ItemViewHolder {
        TextView catalog;
        TextView title;
        ImageView icon;
        CheckBox checkBox;
    }
}
