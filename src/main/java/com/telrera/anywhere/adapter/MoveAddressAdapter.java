/*
 * Shows a plain list of address strings in the same row layout as the move list, with dividers
 * only between rows. setAddresses must be called before the list draws, because getCount reads the
 * list without a null check. It keeps the given list itself and redraws.
 */
package com.telrera.anywhere.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.douuokai.cc.R;

import java.util.List;

public class MoveAddressAdapter extends BaseAdapter {

    private List<String> addresses;

    /**
     * Row 0 hides its top divider and the last row hides its bottom one; a single row hides both.
     */
    private void updateDividers(int position, View topDivider, View bottomDivider) {
        topDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        bottomDivider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String getItem(int position) {
        return addresses.get(position);
    }

    public List<String> getAddresses() {
        return addresses;
    }

    /**
     * The list is kept by reference, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class MoveAddressHolder {
        TextView addressView;
        View topDivider;
        View bottomDivider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoveAddressHolder holder;
        if (convertView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_move_listview,parent,false);
            holder = new MoveAddressHolder();
            holder.addressView = convertView.findViewById(R.id.tv_address);
            holder.topDivider = convertView.findViewById(R.id.view_top);
            holder.bottomDivider = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        }else {
            holder = (MoveAddressHolder) convertView.getTag();
        }
        // Dividers are reset on every bind because a recycled row may have been first or last
        // before.
        updateDividers(position,holder.topDivider,holder.bottomDivider);
        holder.addressView.setText(getItem(position));
        return convertView;
    }
}
