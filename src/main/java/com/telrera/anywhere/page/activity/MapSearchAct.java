/*
 * Searches for a place by keyword within a city and returns the chosen one to the caller. search
 * sends the query to a Baidu-backed TxyPoiSearch, and onPoiResult fills either a city-suggestion
 * list or a result list. Only one of the history, suggestion and result lists is visible at a
 * time. Tapping a history row or a result calls pick, which sets the result and finishes. Every
 * database use acquires a handle from DatabaseManager and releases it in the same method.
 */
package com.telrera.anywhere.page.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.adapter.CitySuggestAdapter;
import com.telrera.anywhere.adapter.PoiSearchAdapter;
import com.telrera.anywhere.adapter.SearchHistoryAdapter;
import com.telrera.anywhere.bean.NamedLocation;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.bean.search.SearchResultBean;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database.HistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.map.MapProvider;
import com.telrera.anywhere.map.TxyPoiSearch;
import com.telrera.anywhere.map.option.TextItem;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.maps.model.poi.PoiAddressBuilder;
import com.telrera.anywhere.maps.model.poi.TxyPoiResult;
import com.telrera.anywhere.maps.model.poi.TxyPoiInfo;
import com.telrera.anywhere.util.ToastUtil;

import java.util.ArrayList;

/** Searches places by keyword in a city; a picked place returns as result 10 with "data". */
public class MapSearchAct extends TXBaseActivity implements TxyPoiSearch.OnPoiResultListener,
        PoiSearchAdapter.OnCollectClickListener {

    /**
     * Callers must compare the returned result code against this value rather than RESULT_OK.
     */
    public static final int RESULT_PICK = 10;

    /**
     * Starts from the "city" intent extra, which may be null, and is replaced when a suggested
     * city is tapped.
     */
    private String city;
    private EditText searchEdit;
    private ListView cityList;
    private ListView historyList;
    private ListView resultList;
    private CitySuggestAdapter cityAdapter;
    private PoiSearchAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * The same list object that historyAdapter holds, so showHistory refills it in place instead
     * of replacing it.
     */
    private final ArrayList<NamedLocation> history = new ArrayList<>();
    /**
     * Indexed by row position in both the tap handler and onCollectClick, which relies on the
     * adapter showing results in this order.
     */
    private final ArrayList<TxyPoiInfo> results = new ArrayList<>();
    private TxyPoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);
        initStatusBar();
        city = getIntent().getStringExtra("city");
        searchEdit = findView(R.id.et_search);
        cityList = findView(R.id.lv_city);
        historyList = findView(R.id.lv_history);
        resultList = findView(R.id.lv_search);

        cityAdapter = new CitySuggestAdapter(this);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            // Choosing a suggested city reruns the search with the keyword still in the field, now
            // scoped to that city.
            city = (String) cityAdapter.getItem(position);
            search();
        });

        // Inflated against historyList with attachToRoot false, so the list's layout params apply
        // and the view can be added as a footer.
        View clearHistory = LayoutInflater.from(this).inflate(R.layout.footer_search_history_del, historyList, false);
        clearHistory.setOnClickListener(v -> {
            SQLiteDatabase db = DatabaseManager.acquire();
            // Clears every stored history row. showHistory then reloads the now empty list and
            // makes the history list visible again.
            HistoryDao.clear(db);
            DatabaseManager.release(db);
            showHistory();
        });
        historyList.addFooterView(clearHistory);
        historyAdapter = new SearchHistoryAdapter(history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener((parent, view, position, id) -> {
            // The footer row has position history.size(), so this check keeps footer taps from
            // indexing past the list.
            if (position < history.size()) {
                pick(history.get(position).name, history.get(position).position);
            }
        });

        resultAdapter = new PoiSearchAdapter(this);
        resultAdapter.setListener(this);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            TxyPoiInfo place = results.get(position);
            SQLiteDatabase db = DatabaseManager.acquire();
            // Matching on name and both coordinates avoids a second history row for the same
            // place. The row is written before pick finishes the activity.
            if (!HistoryDao.exists(db, place.name, place.latLng.latitude, place.latLng.longitude)) {
                HistoryDao.insertWithCoords(db, place.name, place.latLng.latitude, place.latLng.longitude);
            }
            DatabaseManager.release(db);
            pick(place.name, place.latLng);
        });

        findView(R.id.btn_search).setOnClickListener(v -> search());
        // Search results come back through onPoiResult on this activity.
        poiSearch = TxyPoiSearch.create(this, MapProvider.BaiDu);
        poiSearch.setOnPoiResultListener(this);
        // History is shown first and stays visible until a search answers.
        showHistory();
    }

    private void showHistory() {
        SQLiteDatabase db = DatabaseManager.acquire();
        history.clear();
        history.addAll(HistoryDao.queryItems(db));
        DatabaseManager.release(db);
        historyAdapter.notifyDataSetChanged();
        show(historyList);
    }

    /**
     * Exactly one of the three lists is visible afterwards; any other view passed here hides all
     * three.
     */
    private void show(ListView list) {
        cityList.setVisibility(list == cityList ? View.VISIBLE : View.GONE);
        historyList.setVisibility(list == historyList ? View.VISIBLE : View.GONE);
        resultList.setVisibility(list == resultList ? View.VISIBLE : View.GONE);
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // A keyword that is empty or only whitespace shows a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // The city goes in as the builder's address and the keyword as its name.
        poiSearch.searchNearby(new PoiAddressBuilder().setAddress(city).setName(keyword));
    }

    /** Status STATUS_AMBIGUOUS: the keyword is found only in other cities, offered in place of results. */
    @Override
    public void onPoiResult(TxyPoiResult result) {
        if (result.status == TxyPoiResult.STATUS_AMBIGUOUS) {
            ArrayList<String> cities = new ArrayList<>();
            // Only each suggestion's text is kept, for the city adapter; the previous results stay
            // untouched.
            for (TextItem item : result.suggestions) {
                cities.add(item.text);
            }
            cityAdapter.setCities(cities);
            show(cityList);
            return;
        }
        // Any other status replaces the results. An empty list still switches to the result list,
        // and the toast below reports that nothing was found.
        results.clear();
        results.addAll(result.poiInfos);
        resultAdapter.setItems(results);
        show(resultList);
        if (results.isEmpty()) {
            ToastUtil.show("未找到相关地点");
        }
    }

    @Override
    public void onCollectClick(int position, CheckBox collectIcon) {
        TxyPoiInfo place = results.get(position);
        SQLiteDatabase db = DatabaseManager.acquire();
        // The checkbox state after the click decides: checked saves a new collection entry,
        // unchecked removes matching ones.
        if (collectIcon.isChecked()) {
            CollectionPosition saved = new CollectionPosition();
            saved.name = place.name;
            saved.latLng = place.latLng.toAutoLatLng();
            // The current time also serves as the key that deleteByTimeStamp uses to remove the
            // entry later.
            saved.time = System.currentTimeMillis();
            CollectionDao.saveItem(db, saved);
        } else {
            // Scans every saved collection and deletes each one whose converted coordinates equal
            // this place's, so duplicates at the same point are all removed.
            for (CollectionPosition saved : CollectionDao.queryAll(db)) {
                if (place.latLng.toAutoLatLng().equals(saved.latLng)) {
                    CollectionDao.deleteByTimeStamp(db, saved.time);
                }
            }
        }
        DatabaseManager.release(db);
    }

    private void pick(String name, TxyLatLng latLng) {
        SearchResultBean bean = new SearchResultBean();
        bean.name = name;
        bean.latLng = latLng;
        // The bean travels as the "data" extra of the result intent, so SearchResultBean must be a
        // type putExtra accepts.
        setResult(RESULT_PICK, new Intent().putExtra("data", bean));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending search, so no result callback reaches this activity after it is
        // destroyed.
        poiSearch.cancel();
        super.onDestroy();
    }
}
