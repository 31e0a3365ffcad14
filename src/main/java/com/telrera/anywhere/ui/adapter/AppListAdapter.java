/*
 * Displays AppInfo entries in a RecyclerView as icon-and-name rows and forwards taps and
 * long-presses to a single ItemClickListener. The list comes only from setItems and is null until
 * then; getItemCount tolerates that, but addItem, moveItem, removeItem and replaceItem need it
 * set. Each mutator edits the list and then notifies the view: addItem and removeItem redraw
 * everything, while moveItem, refreshItem and replaceItem notify only the affected positions.
 * Entries with a null package name are drawn as empty slots with no tap action.
 */
package com.telrera.anywhere.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.douuokai.cc.R;
import com.telrera.anywhere.page.models.AppInfo;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * Kept by reference, so edits made through this adapter also change the list passed to
     * setItems, and getItems exposes that same object.
     */
    private List<AppInfo> items;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;

    public AppListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private void dispatchClick(int position, AppInfo appInfo, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, appInfo);
        }
    }

    /**
     * Returning true marks the long-press as consumed; with no listener it returns false and the
     * press stays unconsumed.
     */
    private boolean dispatchLongClick(int position, AppInfo appInfo, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(position, appInfo);
            return true;
        }
        return false;
    }

    public void addItem(AppInfo item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public List<AppInfo> getItems() {
        return items;
    }

    /**
     * Remove-then-insert: with [A,B,C,D], moveItem(0, 2) removes A to give [B,C,D], then inserts
     * at 2 to give [B,C,A,D].
     */
    public void moveItem(int from, int to) {
        AppInfo info = items.remove(from);
        items.add(to, info);
        notifyItemMoved(from, to);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, @SuppressLint("RecyclerView") int p) {
        AppInfo app = items.get(p);
        if (app.getPackageName() == null) {
            holder.icon.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(app.getIcon());
            holder.name.setText(app.getName());
            // Both lambdas capture app from this bind and read the row's current position, which
            // moveItem changes without a rebind.
            holder.itemView.setOnClickListener(v -> dispatchClick(holder.getAdapterPosition(), app, v));
            holder.itemView.setOnLongClickListener(v -> dispatchLongClick(holder.getAdapterPosition(), app, v));
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        View v = inflater.inflate(R.layout.item_launch_app, null);
        return new AppViewHolder(v);
    }

    public void refreshItem(AppInfo item) {
        // The item is found through AppInfo.equals; a missing item gives -1 and nothing is
        // refreshed.
        int idx = items.indexOf(item);
        if (idx >= 0) {
            notifyItemChanged(idx);
        }
    }

    public void removeItem(AppInfo item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void replaceItem(int posi, AppInfo item) {
        items.set(posi, item);
        notifyItemChanged(posi);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<AppInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, AppInfo info);

        void onItemLongClick(int position, AppInfo info);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
