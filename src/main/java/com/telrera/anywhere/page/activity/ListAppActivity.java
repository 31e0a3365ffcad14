/*
 * Shows the device's installed apps as a letter-indexed list with checkable items and returns the
 * checked ones to the fragment that opened it. onCreate builds the views and starts an
 * AppSelectPresenter, which reports back through showLoading and showAppList. showAppList drops a
 * fixed set of app names, gives each remaining app an A–Z or "#" index letter, sorts the items and
 * hands them to AppLetterAdapter. The side bar jumps the list to a letter, and the install button
 * packs the checked apps into the result intent. A one-time storage permission request also runs
 * in onCreate.
 */
package com.telrera.anywhere.page.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.douuokai.cc.R;
import com.elrozo.virtual.client.e.h;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.page.activity.mvp.AppSelectContract;
import com.telrera.anywhere.page.activity.mvp.AppSelectPresenter;
import com.telrera.anywhere.page.models.AppInfoLite;
import com.telrera.anywhere.page.models.AppDetail;
import com.telrera.anywhere.page.models.AppSelection;
import com.telrera.anywhere.ui.adapter.AppLetterAdapter;
import com.telrera.anywhere.fragment.BaseFragment;
import com.telrera.anywhere.util.IndexKeyComparator;
import com.telrera.anywhere.util.PinyinHelper;
import com.telrera.anywhere.util.PrefsUtil;
import com.telrera.anywhere.widgets.SideBar;
import lib.ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ListAppActivity extends TXBaseActivity implements AppSelectContract.View2 {


    private ListView listView;
    private AppLetterAdapter adapter;
    private PinyinHelper pinyinHelper;
    private IndexKeyComparator pinyinComparator;
    private Button installButton;
    private SideBar sideBar;
    private ProgressBar progressBar;

    /**
     * Replaced as a whole on each non-empty showAppList call, and the same list is handed to the
     * adapter.
     */
    private List<AppSelection> appItems = new ArrayList<>();

    protected AppSelectContract.Presenter presenter;


    /**
     * Wraps each AppDetail in an AppSelection whose label is the upper-cased first character of
     * the pinyin form of its name. The output has the same order and size as the input; sorting
     * happens later in showAppList.
     */
    private List<AppSelection> buildAppItems(List<AppDetail> selects) {
        List<AppSelection> appItems = new ArrayList<>();
        for (int i = 0; i < selects.size(); i++) {
            AppSelection item = new AppSelection();
            item.setApp(selects.get(i));
            String pinyinStr = pinyinHelper.getPinyin(selects.get(i).labelText.toString());
            // For example, a pinyin string starting with "w" gives the label "W", while one
            // starting with "3" fails the [A-Z] test and is labelled "#".
            String label = pinyinStr.substring(0, 1).toUpperCase();

            if (label.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
                item.setLabel(label.toUpperCase());
            } else {
                item.setLabel("#");
            }
            appItems.add(item);

        }
        return appItems;
    }

    /**
     * The caller gets the selection back in onActivityResult with request code 5, as RESULT_OK
     * plus the "txy.extra.APP_INFO_LIST" parcelable list.
     */
    public static void launchForResult(BaseFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ListAppActivity.class);
        fragment.startActivityForResult(intent, 5);
    }

    private void initViews() {

        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new IndexKeyComparator();
        sideBar = findViewById(R.id.sidrbar);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar passes the touched letter as a string, and only its first char is
                // used as the section key. A result of -1 leaves the list where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView = findViewById(R.id.name_listview);
        installButton = findViewById(R.id.select_app_install_btn);
        progressBar = findViewById(R.id.select_app_progress_bar);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }
        });

        adapter = new AppLetterAdapter(this);
        listView.setAdapter(adapter);

        // The install button is the only way this screen sets a result.
        installButton.setOnClickListener(this::confirmSelection);

        // Runs last, after every view and the adapter have been assigned, because showLoading and
        // showAppList use progressBar, listView, sideBar and adapter.
        new AppSelectPresenter(this, this, null).start();
    }


    /**
     * With nothing checked, a toast is shown and the activity stays open with no result set.
     * Otherwise each checked app is converted to an AppInfoLite in adapter order.
     */
    private void confirmSelection(View view) {
        List<AppSelection> selects = adapter.getCheckedItems();
        if (selects.size() <= 0) {
            Toast.makeText(getApplicationContext(), "请最少选择一项应用...", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<AppInfoLite> data = new ArrayList<>(selects.size());
        for (AppSelection select : selects) {
            data.add(new AppInfoLite(select.getApp()));
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("txy.extra.APP_INFO_LIST", data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }


    @Override
    public void setPresenter(AppSelectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAppList(List<AppDetail> data) {

        // The list and side bar become visible even when data is null or empty; in that case the
        // adapter keeps whatever it showed before.
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);


        if (data != null && data.size() > 0) {
            Iterator<AppDetail> iteratorApps = data.iterator();
            while (iteratorApps.hasNext()) {
                AppDetail app = iteratorApps.next();
                CharSequence appName = app.labelText;
                // Apps whose label equals one of these exact names are removed through the
                // iterator. This changes the caller's list in place and keeps them out of the
                // selectable items.
                if ("钉钉".contentEquals(appName) ||
                        "饿了么".contentEquals(appName) ||
                        "支付宝".contentEquals(appName) ||
                        "学习强国".contentEquals(appName) ||
                        "数字人民币".contentEquals(appName) ||
                        "交管12123".contentEquals(appName) ||
                        "国家反诈中心".contentEquals(appName) ||
                        "北京交警".contentEquals(appName) ||
                        "天津公安".contentEquals(appName)) {
                    iteratorApps.remove();
                }
            }

            // If every app was filtered out, this yields an empty list, and the adapter is
            // cleared.
            appItems = buildAppItems(data);

            Collections.sort(appItems, pinyinComparator);

            adapter.setData(appItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app_tomulti);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_48a5f9));
        initViews();

        // storage permissions are requested only once
        if (!PrefsUtil.getBoolean("p_sd", false)) {
            // The request is made only when the device API level and the value from h.h().N() both
            // reach Marshmallow. Only permissions not yet granted are asked for, with request code
            // 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    h.h().N() >= Build.VERSION_CODES.M) {

                List<String> request = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    request.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    request.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (request.size() > 0) {
                    ActivityCompat.requestPermissions(getActivity(), request.toArray(new String[0]), 1);
                }
            }
            // Stored even when no request was made, so the check above is skipped on every later
            // start.
            PrefsUtil.put("p_sd", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
    }

}
