/*
 * Shows one saved route: a title plus the list of its addresses, read from the Bundle entries
 * "nickname" and "route". The list is filled through MoveAddressAdapter, and tapping any address
 * closes the dialog.
 */
package com.telrera.anywhere.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.BaseDialog;
import com.telrera.anywhere.adapter.MoveAddressAdapter;
import com.telrera.anywhere.view.FreeHeightListViewInScrollView;

import java.util.ArrayList;

public class RouteDetailDialog extends BaseDialog {
    String nickname;
    ArrayList<String> route;
    private TextView nicknameView;
    private FreeHeightListViewInScrollView routeList;

    public RouteDetailDialog(Context context, Bundle b) {
        super(context);
        // readArguments must run first, because bindTitle and bindRouteList both read the fields
        // it sets.
        readArguments(b);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_collection_route_detail, null);
        nicknameView = view.findViewById(R.id.tv_nickname);
        routeList = view.findViewById(R.id.lv_detail);
        routeList.setHeightMeasureSpec(View.MeasureSpec.AT_MOST);
        routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row behaves the same: position and id are ignored and the tap only
                // dismisses.
                dismiss();
            }
        });

        bindTitle(nicknameView);
        bindRouteList(route, routeList);

        addContent(view);

        keepPositiveOnly();
        keepNegativeOnly();
    }

    private void readArguments(Bundle b) {
        nickname = b.getString("nickname");
        route = b.getStringArrayList("route");
    }

    private void bindRouteList(ArrayList<String> route, FreeHeightListViewInScrollView routeList) {
        MoveAddressAdapter adapter = new MoveAddressAdapter();
        // The adapter gets the Bundle's list object itself, so both refer to the same addresses.
        adapter.setAddresses(route);

        routeList.setAdapter(adapter);
    }

    // Without a nickname the title is "first - last(count)".
    private void bindTitle(TextView nicknameView) {
        String title;
        if (!TextUtils.isEmpty(nickname)) {
            title = nickname;
        } else {
            // For ["A", "B", "C"] this yields "A - C(3)", and a single address "A" yields "A -
            // A(1)".
            int size = route.size();
            title = route.get(0) + " - " + route.get(size - 1) + "(" + size + ")";
        }
        nicknameView.setText(title);
    }
}
