package com.telrera.anywhere.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.telrera.anywhere.app.virtual.VirtualAppRepository;
import com.telrera.anywhere.map.base.model.AddressInfo;
import com.telrera.anywhere.page.models.AppInfo;
import com.telrera.anywhere.ui.adapter.PointAdapter;
import com.telrera.anywhere.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/** The map tab: each clone that fakes a fixed point, with the address recorded for it. */
public class MapTabFragment extends BaseFragment {

    /** The engine's location mode for a clone at a fixed point. */
    private static final int MODE_POINT = 2;

    private PointAdapter adapter;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    protected void initData() {
        ListView list = new ListView(context);
        ((ViewGroup) rootView.findViewById(R.id.fl_map_content)).addView(list);
        adapter = new PointAdapter(context);
        adapter.setData(new ArrayList<>(), new ArrayList<>());
        list.setAdapter(adapter);
    }

    /** Runs after initData, so the list is loaded once on start and again on each return. */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        new VirtualAppRepository(context).loadVirtualApps().done(apps -> {
            List<AppInfo> faked = new ArrayList<>();
            List<String> addresses = new ArrayList<>();
            for (AppInfo app : apps) {
                if (VirtualLocationManager.get().getMode(app.getUserId(), app.getPackageName()) == MODE_POINT) {
                    AddressInfo address = AddressInfo.fromJson(PrefsUtil.getString("cLA" + app.getUserId() + app.getPackageName(), "{}"));
                    faked.add(app);
                    addresses.add(address == null ? null : address.getAddress());
                }
            }
            adapter.setData(faked, addresses);
        });
    }
}
