package com.telrera.anywhere.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.j.f_2;
import com.telrera.anywhere.app.virtual.AppRepository;
import com.telrera.anywhere.app.virtual.VirtualAppRepository;
import com.telrera.anywhere.page.activity.ChooseLocationAct;
import com.telrera.anywhere.page.activity.ListAppActivity;
import com.telrera.anywhere.page.activity.ShortCutActivity;
import com.telrera.anywhere.page.activity.move.MoveActivity;
import com.telrera.anywhere.page.models.AppInfo;
import com.telrera.anywhere.page.models.AppInfoLite;
import com.telrera.anywhere.page.models.InstalledAppItem;
import com.telrera.anywhere.page.models.VirtualAppItem;
import com.telrera.anywhere.ui.adapter.AppListAdapter;
import com.telrera.anywhere.ui.dialog.action.AppDirectionDialog;
import com.telrera.anywhere.ui.dialog.action.EditNameDialog;
import com.telrera.anywhere.ui.dialog.action.ShortcutPermissionDialog;
import com.telrera.anywhere.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** The multi-app tab: the clones in the engine, adding apps, and what a tap on a clone offers. */
public class MultiAppFragment extends BaseFragment implements AppListAdapter.ItemClickListener {

    private static final int REQUEST_PICK = 5;
    /** Ticked "不再提示" in the shortcut dialog: shortcuts are made without it. */
    private static final String NO_SHORTCUT_TIP = "nst";

    private AppRepository repository;
    private AppListAdapter adapter;
    private PtrFrameLayout refreshLayout;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_fragment_multiapp, container, false);
    }

    @Override
    protected void initData() {
        repository = new VirtualAppRepository(context);
        adapter = new AppListAdapter(context);
        adapter.setItems(new ArrayList<>());
        adapter.setItemClickListener(this);
        RecyclerView list = rootView.findViewById(R.id.multiply_app);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.refrshlayout);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadApps();
            }
        });
        View.OnClickListener add = v -> ListAppActivity.launchForResult(this);
        rootView.findViewById(R.id.add_img).setOnClickListener(add);
        rootView.findViewById(R.id.bottom_area_add).setOnClickListener(add);
        loadApps();
    }

    private static String nameKey(AppInfo app) {
        return "an" + app.getUserId() + app.getPackageName();
    }

    private static void setLabel(AppInfo app, String label) {
        if (app instanceof InstalledAppItem) {
            ((InstalledAppItem) app).label = label;
        } else if (app instanceof VirtualAppItem) {
            ((VirtualAppItem) app).label = label;
        }
    }

    private void loadApps() {
        repository.loadVirtualApps().done(apps -> {
            for (AppInfo app : apps) {
                String name = PrefsUtil.getString(nameKey(app), null);
                if (name != null) {
                    setLabel(app, name);
                }
            }
            adapter.setItems(apps);
            rootView.findViewById(R.id.rl_empty).setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
            refreshLayout.refreshComplete();
        });
    }

    /** Adds each app picked in the app list to the engine, then lists the clones again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            List<AppInfoLite> picked = data.getParcelableArrayListExtra("txy.extra.APP_INFO_LIST");
            for (AppInfoLite app : picked) {
                repository.installApp(app);
            }
            loadApps();
        }
    }

    private Intent cloneIntent(Class<?> screen, AppInfo app) {
        return new Intent(context, screen)
                .putExtra(ChooseLocationAct.EXTRA_PKG_NAME, app.getPackageName())
                .putExtra(ChooseLocationAct.EXTRA_USER_ID, app.getUserId())
                .putExtra(ChooseLocationAct.EXTRA_APP_NAME, app.getName());
    }

    @Override
    public void onItemClick(int position, AppInfo app) {
        AppDirectionDialog dialog = new AppDirectionDialog(getActivity());
        dialog.setListener(new AppDirectionDialog.AppDirectionListener() {
            @Override
            public void onMultiAppClick() {
                f_2.j().M(app.getUserId(), app.getPackageName());
            }

            @Override
            public void onMockLocationChoiceClick() {
                startActivity(cloneIntent(ChooseLocationAct.class, app));
            }

            @Override
            public void onUpdateNameClick() {
                rename(app);
            }

            @Override
            public void onShortcutClick() {
                if (PrefsUtil.getBoolean(NO_SHORTCUT_TIP, false)) {
                    pinShortcut(app);
                    return;
                }
                ShortcutPermissionDialog permission = new ShortcutPermissionDialog(getActivity());
                permission.setListener(new ShortcutPermissionDialog.Listener() {
                    @Override
                    public void onConfirm(boolean isShowAgain) {
                        PrefsUtil.put(NO_SHORTCUT_TIP, isShowAgain);
                        pinShortcut(app);
                    }

                    @Override
                    public void onCancel(boolean isShowAgain) {
                        PrefsUtil.put(NO_SHORTCUT_TIP, isShowAgain);
                    }
                });
                permission.show();
            }

            @Override
            public void onMockLocationMoveClick() {
                startActivity(cloneIntent(MoveActivity.class, app));
            }
        });
        dialog.show();
    }

    @Override
    public void onItemLongClick(int position, AppInfo app) {
    }

    private void rename(AppInfo app) {
        EditNameDialog dialog = new EditNameDialog(getActivity());
        dialog.getNameEdit().setText(app.getName());
        dialog.setListener(new EditNameDialog.EditNameListener() {
            @Override
            public void onConfirm(String name) {
                PrefsUtil.putString(nameKey(app), name);
                setLabel(app, name);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /** A home-screen shortcut that opens the clone through ShortCutActivity. */
    private void pinShortcut(AppInfo app) {
        Intent open = new Intent(context, ShortCutActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra(ShortCutActivity.EXTRA_PKG_NAME, app.getPackageName())
                .putExtra(ShortCutActivity.EXTRA_USER_ID, app.getUserId())
                .putExtra(ShortCutActivity.EXTRA_SHOW_NAME, app.getName());
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, app.getPackageName() + ":" + app.getUserId())
                .setShortLabel(app.getName())
                .setIcon(Icon.createWithResource(context, R.drawable.icon_logo))
                .setIntent(open)
                .build();
        context.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);
    }
}
