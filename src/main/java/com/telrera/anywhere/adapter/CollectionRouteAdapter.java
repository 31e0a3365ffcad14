/*
 * Shows saved routes with the same row shading, highlight and multi-select checkbox scheme as the
 * saved-positions list. It uses selected as the record of checked routes and keeps each row's
 * listener in its checkbox tag. Each row shows a name, the first and last labels of the route, and
 * a time formatted from the route id. Every route needs at least one label, because the name and
 * endpoint helpers read the first and last entries unconditionally.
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
import com.telrera.anywhere.bean.collection.CollectionRoute;
import com.telrera.anywhere.util.DateUtils;
import com.telrera.anywhere.view.CollectionCheckBox;

import java.util.ArrayList;
import java.util.List;

public class CollectionRouteAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionRoute> items;
    private List<CollectionRoute> selected;
    private int selectedIndex = -1;
    private boolean selectMode;

    public CollectionRouteAdapter(Context context, List<CollectionRoute> items, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
        this.items = items;
        this.selected = new ArrayList<>();
    }

    /**
     * The checked state is rebuilt from selected on each bind, since a recycled row may carry the
     * previous route's state.
     */
    private void bindCheckBox(int position, CollectionCheckBox collectionCheckBox) {
        collectionCheckBox.setType(0);
        if (selectMode) {
            collectionCheckBox.setVisibility(View.VISIBLE);
            collectionCheckBox.setChecked(selected.contains(getItem(position)));
        } else {
            collectionCheckBox.setVisibility(View.GONE);
        }
    }

    private void bindNameText(int position, TextView textView) {
        String routeName;
        // A route with a title shows it; a route without one gets a name built from its labels.
        if (!TextUtils.isEmpty(items.get(position).title)) {
            routeName = items.get(position).title;
            textView.setText(routeName);
        } else {
            int pointsNum = items.get(position).labels.size();
            CollectionRoute route = items.get(position);
            // The built name is the first label, a dash, the last label and the label count, so
            // labels A, B, C give "A - C(3)" and a single label X gives "X - X(1)".
            routeName = route.labels.get(0) + " - " + route.labels.get(pointsNum - 1) + "(" + pointsNum + ")";
            textView.setText(routeName);
        }
        textView.setTextColor(ContextCompat.getColor(context,
                selectedIndex == position ? R.color.white : R.color.black_323232));
    }

    private void bindBackground(int position, RelativeLayout rootLayout) {
        // Odd positions are gray and even ones white, and the highlight colour replaces either for
        // the selected row.
        int background = position % 2 == 1 ? R.color.gray_f5f5f5 : R.color.white;
        rootLayout.setBackgroundResource(background);
        if (selectedIndex == position) {
            rootLayout.setBackgroundResource(R.color.blue_1e84b1);
        }
    }

    private void bindEndpoints(int position, TextView startText, TextView endText) {
        int pointsNum = items.get(position).labels.size();
        CollectionRoute route = items.get(position);
        String routeStart = route.labels.get(0);
        String routeEnd = route.labels.get(pointsNum - 1);
        startText.setText(routeStart);
        endText.setText(routeEnd);
        // Start and end share one colour, white on the highlighted row.
        int color = selectedIndex == position ? R.color.white : R.color.color_646464;
        startText.setTextColor(ContextCompat.getColor(context, color));
        endText.setTextColor(ContextCompat.getColor(context, color));
    }

    private void bindTime(int position, TextView timeText) {
        // The route's id value is what is formatted as the row's date and time.
        timeText.setText(DateUtils.formatDateTime(items.get(position).id));
        timeText.setTextColor(ContextCompat.getColor(context,
                selectedIndex == position ? R.color.gray_e2e9f1 : R.color.gray_909090));
    }

    public List<CollectionRoute> getSelected() {
        return selected;
    }

    @Override
    public CollectionRoute getItem(int position) {
        return items.get(position);
    }

    public boolean hasSelected() {
        return selected.size() > 0;
    }

    /**
     * Swaps the list and mode and redraws without touching selected.
     */
    public void setItems(List<CollectionRoute> items, boolean selectMode) {
        this.items = items;
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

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
        CollectionRouteHolder holder;
        CollectionRouteClickListener listener;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route, parent, false);
            holder = new CollectionRouteHolder();
            holder.rootLayout = convertView.findViewById(R.id.rl_root);
            holder.nameText = convertView.findViewById(R.id.tv_nickname);
            holder.startText = convertView.findViewById(R.id.tv_start);
            holder.endText = convertView.findViewById(R.id.tv_end);
            holder.timeText = convertView.findViewById(R.id.tv_time);
            // Set only when the view is inflated, so a recycled view keeps the id from its first
            // route.
            holder.nameText.setTag(items.get(position).id);
            holder.checkBox = convertView.findViewById(R.id.cb_delete);
            listener = new CollectionRouteClickListener();
            holder.checkBox.setTag(listener);
            convertView.setTag(holder);
        } else {
            holder = (CollectionRouteHolder) convertView.getTag();
            listener = (CollectionRouteClickListener) holder.checkBox.getTag();
        }
        // Position and holder are refreshed on every bind so the reused listener acts on the route
        // now shown.
        listener.setPosition(position);
        listener.setHolder(holder);
        holder.checkBox.setOnClickListener(listener);
        bindBackground(position, holder.rootLayout);
        bindEndpoints(position, holder.startText, holder.endText);
        bindNameText(position, holder.nameText);
        bindTime(position, holder.timeText);
        bindCheckBox(position, holder.checkBox);
        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private static class CollectionRouteHolder {
        TextView nameText;
        TextView startText;
        TextView endText;
        TextView timeText;
        RelativeLayout rootLayout;
        CollectionCheckBox checkBox;
    }

    private class CollectionRouteClickListener implements View.OnClickListener {

        private int position;
        private CollectionRouteHolder holder;

        public void setHolder(CollectionRouteHolder holder) {
            this.holder = holder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A click flips the box and adds or removes the route at the stored position, keeping
            // selected in step with what bindCheckBox will draw.
            if (holder.checkBox.isItemChecked()) {
                holder.checkBox.setChecked(false);
                selected.remove(items.get(position));
            } else {
                holder.checkBox.setChecked(true);
                selected.add(items.get(position));
            }
        }
    }
}
