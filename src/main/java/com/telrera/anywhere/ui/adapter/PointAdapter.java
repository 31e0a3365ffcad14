/*
 * Lists apps in a ListView together with the address recorded for each, pairing apps and addresses
 * by index. Each row's stop button hands the app to MockLocationHelper.stopMockFromRecord and
 * then drops that row from both lists; tapping the rest of the row opens ChooseLocationAct for
 * that app. One PointViewHolder per inflated view acts as the click listener for both controls and
 * keeps the position it was last bound to.
 */
package com.telrera.anywhere.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.mock.MockLocationHelper;
import com.telrera.anywhere.page.activity.ChooseLocationAct;
import com.telrera.anywhere.page.models.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends BaseAdapter {
    private List<AppInfo> apps = new ArrayList<>();
    /**
     * Null until setData, and it must be at least as long as apps, because getCount reads only
     * apps while getView indexes this list by the same position.
     */
    private List<String> addresses;
    private Context context;

    public PointAdapter(Context context) {
        this.context = context;
    }

    private void deleteItem(int position) {
        // Runs before the removals because getItem reads apps, which loses this entry on the next
        // line.
        MockLocationHelper.stopMockFromRecord(getItem(position));
        // Both lists lose the same index so they stay aligned: apps [X,Y,Z] with addresses [a,b,c]
        // become [X,Z] and [a,c] after deleteItem(1).
        apps.remove(position);
        addresses.remove(position);
        notifyDataSetChanged();
    }

    private void openChooseLocation(int position) {
        AppInfo app = getItem(position);
        Intent act = new Intent(context, ChooseLocationAct.class);
        act.putExtra("pkgName", app.getPackageName());
        act.putExtra("userId", app.getUserId());
        act.putExtra("appName", app.getName());
        // Android requires this flag when an activity is started from a Context that is not an
        // Activity, and this adapter accepts any Context.
        act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(act);
    }

    @Override
    public AppInfo getItem(int p1) {
        return apps.get(p1);
    }

    public void setData(List<AppInfo> apps, List<String> addr) {
        this.apps = apps;
        this.addresses = addr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int p1) {
        return p1;
    }

    @Override
    public View getView(int p, View v, ViewGroup p3) {
        PointViewHolder holder;
        if (v == null) {
            holder = new PointViewHolder();
            v = View.inflate(context, R.layout.item_point, null);
            holder.icon = v.findViewById(R.id.iv_app_icon);
            holder.name = v.findViewById(R.id.tv_app_name);
            holder.address = v.findViewById(R.id.tv_address);
            holder.stopButton = v.findViewById(R.id.bt_stop);
            holder.container = v.findViewById(R.id.ll_point);
            holder.stopButton.setOnClickListener(holder);
            holder.container.setOnClickListener(holder);
            v.setTag(holder);
        } else {
            holder = (PointViewHolder) v.getTag();
        }
        // Refreshed on every bind so the shared listener acts on the row now shown, not the one
        // the view was created for.
        holder.position = p;
        AppInfo app = getItem(p);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getName());
        holder.address.setText(addresses.get(p));
        return v;
    }

    private class PointViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView name;
        public TextView address;
        public Button stopButton;
        public View container;
        public int position;

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.bt_stop) {
                deleteItem(position);
            } else if (id == R.id.ll_point) {
                openChooseLocation(position);
            }
        }
    }
}
