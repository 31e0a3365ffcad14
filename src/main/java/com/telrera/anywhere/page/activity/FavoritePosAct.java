/*
 * Shows three saved lists in one ListView: favourite positions, history entries and routes. The
 * user switches between them by tapping a tab or by a horizontal fling. Each tab change, resume,
 * event-bus message or deletion reloads the chosen list from the database and rebinds its adapter,
 * passing the shared editMode flag along. Tapping a position or history row returns its address
 * and coordinates to the caller under RESULT_PICK and closes the screen, while tapping a route
 * opens a detail dialog. A long press opens a per-row rename/delete menu, and the header menu
 * enters a batch-delete mode, which the finish button, Back or a confirmed delete ends. Every
 * delete, single or batch, goes through one shared confirm listener that acts on whichever tab is
 * current.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.douuokai.cc.R;
import com.telrera.anywhere.App;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.adapter.CollectionHistoryAdapter;
import com.telrera.anywhere.adapter.CollectionPositionAdapter;
import com.telrera.anywhere.adapter.CollectionRouteAdapter;
import com.telrera.anywhere.bean.collection.CollectionMarker;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.bean.collection.CollectionRoute;
import com.telrera.anywhere.bean.type.TypeFlag;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database.MockHistoryDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.dialog.EditLocationNicknameDialog;
import com.telrera.anywhere.dialog.EditNicknameDialog;
import com.telrera.anywhere.dialog.RouteDetailDialog;
import com.telrera.anywhere.dialog2.MessageDialog;
import com.telrera.anywhere.util.DensityUtils;
import com.telrera.anywhere.util.ToastUtil;
import com.telrera.anywhere.view.CollectionOptionsPopup;
import com.telrera.anywhere.view.KeyDismissPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritePosAct extends TXBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener {

    /**
     * Set to this activity in onCreate before anything else, because popups, dialogs, colours and
     * strings are all looked up through it.
     */
    protected Context context;
    /**
     * Root of the inflated layout; it also receives key events and the outer fling detector, which
     * is why it is kept and made focusable.
     */
    protected View rootView;

    private ImageView editIcon;
    private TextView finishText;
    private TextView positionTab;
    private TextView historyTab;
    private TextView routeTab;
    private ListView listView;
    private LinearLayout positionLayout;
    private LinearLayout historyLayout;
    private LinearLayout routeLayout;
    private Button deleteAllButton;
    private TextView emptyHintView;

    /**
     * Built on the first long press and reused afterwards; its anchor, tab type and target index
     * are refreshed each time it is shown.
     */
    private CollectionOptionsPopup itemPopup;
    private ItemMenuListener itemMenuListener;

    /**
     * Header menu, built lazily on the first tap of the edit icon; the two offsets below are
     * computed at the same moment and reused for every later showing.
     */
    private KeyDismissPopupWindow editPopup;
    private int menuOffsetX;
    private int menuOffsetY;

    private CollectionPositionAdapter positionAdapter;
    private CollectionHistoryAdapter historyAdapter;
    private CollectionRouteAdapter routeAdapter;
    /**
     * Rows from the latest load of each tab; the single-item delete path indexes into these by
     * list position.
     */
    private List<CollectionPosition> positions;
    private List<CollectionMarker> histories;
    private List<CollectionRoute> routes;
    /**
     * True from choosing batch delete until finish, Back or a confirmed delete; it is handed to
     * each adapter on every load, and row clicks stay detached while it is set.
     */
    private boolean editMode = false;

    /**
     * Scratch one-element lists for deletes started from the long-press menu; each is cleared and
     * refilled, then handed by reference to the confirm listener.
     */
    private List<CollectionPosition> selectedPositions;
    private List<CollectionMarker> selectedHistories;
    private List<CollectionRoute> selectedRoutes;

    /**
     * One instance serves the position, history and route confirm dialogs; at click time it
     * chooses which stored list to delete by currentTab.
     */
    private DeleteConfirmListener deleteConfirmListener;
    /**
     * Dialogs are created on first use and then reused, so their message and button listeners are
     * fixed when they are first built.
     */
    private MessageDialog positionDeleteDialog;
    private MessageDialog historyDeleteDialog;
    private MessageDialog routeDeleteDialog;
    private MessageDialog deleteAllHistoryDialog;
    private MessageDialog helpDialog;

    private EditNicknameDialog routeDetailDialog;
    private EditLocationNicknameDialog positionDetailDialog;
    private DismissListener dismissListener;
    public static final int TAB_POSITION = 1;
    public static final int TAB_HISTORY = 2;
    public static final int TAB_ROUTE = 3;
    /**
     * Holds one of the TAB_ constants; every switch on it does nothing for any other value.
     */
    private int currentTab;
    /**
     * Result code sent back with the address and latLng extras when a position or history row is
     * picked.
     */
    public static final int RESULT_PICK = 0xC9;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches header, tab and delete-all clicks by view id; row clicks arrive in
        // onItemClick instead.
        switch (v.getId()) {
            case R.id.iv_edit:
                showEditPopup();
                break;
            case R.id.tv_finish:
                finishEditing();
                break;
            case R.id.ll_position:
                selectTab(TAB_POSITION);
                break;
            case R.id.ll_history:
                selectTab(TAB_HISTORY);
                break;
            case R.id.ll_route:
                selectTab(TAB_ROUTE);
                break;
            case R.id.btn_history_delete_all:
                showDeleteAllHistoryConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData builds listeners and loads rows into views that initViews has
        // just looked up.
        context = this;
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so posted events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TypeFlag typeFlag) {
        // Runs on the main thread because both branches rebind the ListView's adapter; any other
        // type value is ignored.
        switch (typeFlag.getType()) {
            case TypeFlag.TYPE_POSITIONS_CHANGED:
                loadPositions();
                break;
            case TypeFlag.TYPE_ROUTES_CHANGED:
                loadRoutes();
                break;
            default:
                break;
        }
    }

    /**
     * The meaning of a row depends on currentTab, because all three adapters share one ListView.
     * This listener is detached during edit mode, so taps made while selecting never reach it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data;
        switch (currentTab) {
            case TAB_POSITION:
                // The cast relies on the bound adapter matching currentTab, which every load path
                // keeps by setting the adapter right after changing data.
                CollectionPosition collectPos = (CollectionPosition)parent.getItemAtPosition(position);
                data = new Intent();
                data.putExtra("address", collectPos.name);
                data.putExtra("latLng", collectPos.latLng);
                // The result is set before finish so the caller receives the address and latLng
                // extras together with RESULT_PICK.
                this.setResult(RESULT_PICK, data);
                finish();
                break;
            case TAB_HISTORY:
                CollectionMarker historyPos = (CollectionMarker)parent.getItemAtPosition(position);
                data = new Intent();
                data.putExtra("address", historyPos.title);
                data.putExtra("latLng", historyPos.latLng);
                this.setResult(RESULT_PICK, data);
                finish();
                break;
            case TAB_ROUTE:
                CollectionRoute route = (CollectionRoute)parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("nickname", route.title);
                // This cast needs labels to be an ArrayList at runtime; any other List
                // implementation throws ClassCastException here.
                bundle.putStringArrayList("route", (ArrayList<String>)route.labels);

                openRouteDetail(bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the pressed row through the current adapter's selected index; the popup's dismiss
        // listener later resets it to -1.
        switch (currentTab) {
            case TAB_POSITION:
                positionAdapter.setSelectedIndex(position);
                positionAdapter.notifyDataSetChanged();
                break;
            case TAB_HISTORY:
                historyAdapter.setSelectedPosition(position);
                historyAdapter.notifyDataSetChanged();
                break;
            case TAB_ROUTE:
                routeAdapter.setSelectedIndex(position);
                routeAdapter.notifyDataSetChanged();
                break;
        }

        showItemPopup(view, position);

        // Returning true consumes the long press, so no ordinary row click follows it.
        return true;
    }

    @Override
    public boolean onKey(View currentView, int keyCode, KeyEvent event) {
        // Only key-up is handled, so the down/up pair of one Back press acts once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back leaves batch edit mode instead of closing the screen
                    if (editMode) {
                        // Same steps as exitEditMode, plus clearing the current adapter's
                        // selection so rows do not stay marked for the next batch.
                        editMode = false;
                        finishText.setVisibility(View.GONE);
                        editIcon.setVisibility(View.VISIBLE);
                        listView.setOnItemClickListener(this);

                        switch (currentTab) {
                            case TAB_POSITION:
                                if (positionAdapter != null) {
                                    positionAdapter.clearSelected();
                                }
                                break;
                            case TAB_HISTORY:
                                if (historyAdapter != null) {
                                    historyAdapter.clearSelection();
                                }
                                break;
                            case TAB_ROUTE:
                                if (routeAdapter != null) {
                                    routeAdapter.clearSelected();
                                }
                                break;
                        }

                        // Reloading hands the adapter editMode false, so the rows are drawn in
                        // normal mode again.
                        refreshCurrentTab();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }

        // Returning false leaves Back to the activity's default handling, which closes the screen
        // when not in edit mode.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made while the screen was hidden show up; on first
        // start this repeats the load done in initData.
        refreshCurrentTab();
    }

    protected void initViews() {
        // Inflated by hand rather than by layout id so the root view can be kept for the key and
        // touch listeners.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_favorite_pos, null);
        setContentView(rootView);

        this.editIcon = findViewById(R.id.iv_edit);
        this.finishText = findViewById(R.id.tv_finish);
        this.positionTab = findViewById(R.id.tv_position);
        this.historyTab = findViewById(R.id.tv_history);
        this.routeTab = findViewById(R.id.tv_route);
        this.listView = findViewById(R.id.lv_collection);
        this.positionLayout = findViewById(R.id.ll_position);
        this.historyLayout = findViewById(R.id.ll_history);
        this.routeLayout = findViewById(R.id.ll_route);
        this.deleteAllButton = findViewById(R.id.btn_history_delete_all);
        this.emptyHintView = findViewById(R.id.tv_empty_hint);
        // The ListView shows this view whenever the bound adapter has no rows; updateEmptyHint
        // changes its text to match the tab.
        listView.setEmptyView(emptyHintView);
    }

    protected void initData() {
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        dismissListener = new DismissListener();
        deleteConfirmListener = new DeleteConfirmListener();
        // Must be set before loadPositions, because updateEmptyHint reads currentTab to choose its
        // text.
        currentTab = TAB_POSITION;

        bindClickListeners();

        loadPositions();

        // Both setups need rootView and listView, so they come after initViews has run.
        setupKeyListener();
        setupTouchListeners();
    }

    /**
     * Returns true from onDown so the root view's touch listener claims the gesture; a touch
     * listener that declines ACTION_DOWN gets no later events of that gesture, so a fling would
     * never be seen.
     */
    private class DownAcceptingFlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Platform touch slop in pixels; a fling whose horizontal travel stays within it is
         * ignored by handleFling.
         */
        private final int touchSlop = ViewConfiguration.get(App.getInstance()).getScaledTouchSlop();

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY, touchSlop);
        }
    }

    /**
     * Declines onDown so the ListView's own handling still runs and keeps scrolling, clicks and
     * long presses working. The detector still sees the later events, because the ListView itself
     * consumes the down event.
     */
    private class FlingOnlyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final int touchSlop = ViewConfiguration.get(App.getInstance()).getScaledTouchSlop();

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY, touchSlop);
        }
    }

    private void createMenuPopup() {
        View contentView = View.inflate(context, R.layout.popupwindow_collection, null);
        Click c = new Click();
        contentView.findViewById(R.id.tv_batch_delete).setOnClickListener(c);
        contentView.findViewById(R.id.tv_cloud_backup).setOnClickListener(c);
        contentView.findViewById(R.id.tv_help).setOnClickListener(c);

        editPopup = new KeyDismissPopupWindow(contentView);

        // Align the popup's right edge with the edit icon
        contentView.measure(0, 0);
        // Measuring with 0 specs means unspecified size, giving the menu's natural width. For
        // example, with a 300 px menu, a 48 px icon and 10 dp equal to 30 px, the x offset is
        // -(300 - 48 + 30) = -282, pulling the menu left of the icon.
        menuOffsetX = -(contentView.getMeasuredWidth() - editIcon.getMeasuredWidth() + DensityUtils.dpToPx(10.0F));
        menuOffsetY = DensityUtils.dpToPx(4.0F);
    }

    private void createItemPopup(View anchor, int index) {
        View contentView = View.inflate(context, R.layout.popupwindow_collection_item, null);
        // Runs only once, so this first anchor and index are placeholders that showItemPopup
        // overwrites on every later show.
        itemPopup = new CollectionOptionsPopup(contentView, anchor);
        itemMenuListener = new ItemMenuListener(index);
        itemPopup.setClickListener(itemMenuListener);
        itemPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the highlight on whichever tab is current when the popup closes;
                // dismissal also happens before any menu action runs.
                switch (currentTab) {
                    case TAB_POSITION:
                        positionAdapter.setSelectedIndex(-1);
                        positionAdapter.notifyDataSetChanged();
                        break;
                    case TAB_HISTORY:
                        historyAdapter.setSelectedPosition(-1);
                        historyAdapter.notifyDataSetChanged();
                        break;
                    case TAB_ROUTE:
                        routeAdapter.setSelectedIndex(-1);
                        routeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Central reload: tab changes, edit-mode changes, deletes and resume all end here, and it
     * dispatches to the loader for currentTab.
     */
    private void refreshCurrentTab() {
        switch (currentTab) {
            case TAB_POSITION:
                loadPositions();
                break;
            case TAB_HISTORY:
                loadHistory();
                break;
            case TAB_ROUTE:
                loadRoutes();
                break;
            default:
                break;
        }
    }

    private void showEditPopup() {
        if (editPopup == null) {
            createMenuPopup();
        }
        // The popup drops below the edit icon, shifted by the offsets computed in createMenuPopup.
        editPopup.showAsDropDown(editIcon, menuOffsetX, menuOffsetY);
    }

    private void enterEditMode() {
        editMode = true;
        editIcon.setVisibility(View.GONE);
        finishText.setVisibility(View.VISIBLE);
        // Removing the click listener stops taps from picking a place or opening a route while
        // selecting; the long-press listener stays attached.
        listView.setOnItemClickListener(null);
        // Reload so the current adapter is rebuilt with editMode true.
        refreshCurrentTab();
    }

    /**
     * Does not reload or clear adapter selection; each caller does those steps itself.
     */
    private void exitEditMode() {
        editMode = false;
        editIcon.setVisibility(View.VISIBLE);
        finishText.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);
    }

    private void finishEditing() {
        // If the current tab has selected rows, a confirm dialog opens and edit mode stays on.
        // Only the confirm listener then leaves it, and cancelling keeps the user selecting. With
        // nothing selected, the method just leaves edit mode and reloads.
        switch (currentTab) {
            case TAB_POSITION:
                if (positionAdapter != null && positionAdapter.hasSelected()) {
                    showPositionDeleteConfirm(positionAdapter.getSelected());
                    return;
                }
                break;
            case TAB_HISTORY:
                if (historyAdapter != null && historyAdapter.hasSelection()) {
                    showHistoryDeleteConfirm(historyAdapter.getSelectedItems());
                    return;
                }
                break;
            case TAB_ROUTE:
                if (routeAdapter != null && routeAdapter.hasSelected()) {
                    showRouteDeleteConfirm(routeAdapter.getSelected());
                    return;
                }
                break;
            default:
                break;
        }
        exitEditMode();
        refreshCurrentTab();
    }

    private void showHistoryDeleteConfirm(List<CollectionMarker> collection) {
        if (historyDeleteDialog == null) {
            // The history confirm uses the same message string as the position confirm.
            historyDeleteDialog = new MessageDialog.Builder(context)
                    .setMessage(context.getString(R.string.collection_position_delete_confirm_str))
                    .setNegativeButton(dismissListener)
                    .setPositiveButton(deleteConfirmListener).create();
        }
        // The list is stored before the dialog shows, because the confirm listener reads it only
        // when the user confirms.
        deleteConfirmListener.setHistories(collection);
        historyDeleteDialog.show();
    }

    private void showHelpDialog() {
        if (helpDialog == null) {
            // Help has a single close button, which just dismisses it.
            helpDialog = new MessageDialog.Builder(context)
                    .setMessage(context.getString(R.string.collection_help))
                    .setNegativeButton("关闭", dismissListener).create();
        }
        helpDialog.show();
    }

    private void showPositionDeleteConfirm(List<CollectionPosition> collection) {
        if (positionDeleteDialog == null) {
            positionDeleteDialog = new MessageDialog.Builder(context)
                    .setMessage(context.getString(R.string.collection_position_delete_confirm_str))
                    .setNegativeButton(dismissListener)
                    .setPositiveButton(deleteConfirmListener).create();
        }
        deleteConfirmListener.setPositions(collection);
        positionDeleteDialog.show();
    }

    private void showRouteDeleteConfirm(List<CollectionRoute> collection) {
        if (routeDeleteDialog == null) {
            routeDeleteDialog = new MessageDialog.Builder(context)
                    .setMessage(context.getString(R.string.collection_route_delete_confirm_str))
                    .setNegativeButton(dismissListener)
                    .setPositiveButton(deleteConfirmListener).create();
        }
        deleteConfirmListener.setRoutes(collection);
        routeDeleteDialog.show();
    }

    private void showDeleteAllHistoryConfirm() {
        if (deleteAllHistoryDialog == null) {
            deleteAllHistoryDialog = new MessageDialog.Builder(context)
                    .setMessage(context.getString(R.string.collection_mock_history_delete_all_confirm_str))
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the whole history table with one handle, released immediately
                            // after.
                            SQLiteDatabase db = DatabaseManager.acquire();
                            MockHistoryDao.clear(db);
                            DatabaseManager.release(db);
                            ToastUtil.show("历史记录已清空");
                            // Selection is cleared and the list reloaded, but edit mode is left as
                            // it was.
                            historyAdapter.clearSelection();
                            loadHistory();
                            dialog.dismiss();
                        }
                    }).create();
        }
        deleteAllHistoryDialog.show();
    }

    private void openRouteDetail(Bundle bundle) {
        // Unlike the other dialogs, a new route detail dialog is built on every tap.
        RouteDetailDialog dialog = new RouteDetailDialog(context, bundle);
        dialog.show();
    }

    private void openCloudBackup() {
        // Checks login before membership; each failing check shows a toast and stops before the
        // backup screen starts.
        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.show("请先登录");
            return;
        }
        if (!AccountManager.getInstance().isVip()) {
            ToastUtil.show("此功能为会员功能");
            return;
        }
        Intent intent = new Intent(context, CloudBackupActivity.class);
        startActivity(intent);
    }

    private void selectTab(int index) {
        // Set first, because refreshCurrentTab at the end loads whatever tab this names.
        currentTab = index;
        switch (index) {
            case TAB_POSITION:
                // The chosen tab gets white text on the dark background; the other two get grey
                // text on the default background.
                positionTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                historyTab.setTextColor(ContextCompat.getColor(context, R.color.gray_bedef5));
                routeTab.setTextColor(ContextCompat.getColor(context, R.color.gray_bedef5));
                positionTab.setBackgroundResource(R.drawable.shape_bg_blue_dark_solid);
                historyTab.setBackgroundResource(R.drawable.shape_bg_blue_default_solid);
                routeTab.setBackgroundResource(R.drawable.shape_bg_blue_default_solid);
                break;
            case TAB_HISTORY:
                historyTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                positionTab.setTextColor(ContextCompat.getColor(context, R.color.gray_bedef5));
                routeTab.setTextColor(ContextCompat.getColor(context, R.color.gray_bedef5));
                historyTab.setBackgroundResource(R.drawable.shape_bg_blue_dark_solid);
                positionTab.setBackgroundResource(R.drawable.shape_bg_blue_default_solid);
                routeTab.setBackgroundResource(R.drawable.shape_bg_blue_default_solid);
                break;
            case TAB_ROUTE:
                routeTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                positionTab.setTextColor(ContextCompat.getColor(context, R.color.gray_bedef5));
                historyTab.setTextColor(ContextCompat.getColor(context, R.color.gray_bedef5));
                routeTab.setBackgroundResource(R.drawable.shape_bg_blue_dark_solid);
                positionTab.setBackgroundResource(R.drawable.shape_bg_blue_default_solid);
                historyTab.setBackgroundResource(R.drawable.shape_bg_blue_default_solid);
                break;
            default:
                break;
        }
        // Edit mode is not left on a tab change, so the new tab loads with the same editMode
        // value.
        refreshCurrentTab();
    }

    private void prepareDatabase() {
        // Runs removeMockedEntries on its own handle before every history query, since loadHistory
        // is its only caller.
        SQLiteDatabase db = DatabaseManager.acquire();
        MockHistoryDao.removeMockedEntries(db);
        DatabaseManager.release(db);
    }

    private void loadHistory() {
        prepareDatabase();
        SQLiteDatabase db = DatabaseManager.acquire();
        // Each loader acquires a handle, queries and releases it before touching any views.
        histories = MockHistoryDao.queryAll(db);
        DatabaseManager.release(db);

        // The empty hint text is set before the adapter is bound, so an empty list shows the right
        // tab's message.
        updateEmptyHint();
        if (historyAdapter == null) {
            historyAdapter = new CollectionHistoryAdapter(context, histories, editMode);
        } else {
            historyAdapter.setData(histories, editMode);
        }
        // The adapter is always set again, even when it already exists, because the ListView may
        // still hold another tab's adapter.
        listView.setAdapter(historyAdapter);

        // The delete-all button appears only on the history tab when it has rows; the other two
        // loaders always hide it.
        deleteAllButton.setVisibility(histories.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void loadPositions() {
        SQLiteDatabase db = DatabaseManager.acquire();
        positions = CollectionDao.queryAll(db);
        DatabaseManager.release(db);

        // Hidden here because delete-all applies only to history, and this load may follow the
        // history tab.
        deleteAllButton.setVisibility(View.GONE);
        updateEmptyHint();
        if (positionAdapter == null) {
            positionAdapter = new CollectionPositionAdapter(context, positions, editMode);
        } else {
            positionAdapter.setItems(positions, editMode);
        }
        // On first creation the adapter gets the list passed to its constructor; later loads pass
        // new rows through setItems.
        listView.setAdapter(positionAdapter);
    }

    private void loadRoutes() {
        SQLiteDatabase db = DatabaseManager.acquire();
        routes = RouteHistoryDao.queryRecords(db, null, null);
        DatabaseManager.release(db);

        deleteAllButton.setVisibility(View.GONE);
        updateEmptyHint();
        if (routeAdapter == null) {
            routeAdapter = new CollectionRouteAdapter(context, routes, editMode);
        } else {
            routeAdapter.setItems(routes, editMode);
        }
        // Same rebinding pattern as the other loaders, so a switch back to routes always shows a
        // fresh query.
        listView.setAdapter(routeAdapter);
    }

    private void updateEmptyHint() {
        // Only the text changes; whether the hint is visible is decided by the ListView's
        // empty-view handling.
        switch (currentTab) {
            case TAB_POSITION:
                emptyHintView.setText(getString(R.string.collection_empty_hint_position));
                break;
            case TAB_HISTORY:
                emptyHintView.setText(getString(R.string.collection_empty_hint_history));
                break;
            case TAB_ROUTE:
                emptyHintView.setText(getString(R.string.collection_empty_hint_route));
                break;
            default:
                break;
        }
    }

    private void bindClickListeners() {
        editIcon.setOnClickListener(this);
        finishText.setOnClickListener(this);
        // Also re-attached by exitEditMode and the Back handling, after enterEditMode has removed
        // it.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        positionLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        routeLayout.setOnClickListener(this);
        deleteAllButton.setOnClickListener(this);
    }

    private void setupKeyListener() {
        // Returns early if initViews has not set rootView.
        if (rootView == null) {
            return;
        }
        // Only a focused view receives key events, so without this the Back handling in onKey is
        // never reached.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(this);
    }

    private void setupTouchListeners() {
        // The down-accepting detector drives the root view and the fling-only one drives the list,
        // so a fling over either area switches tabs.
        GestureDetector leftDetector = new GestureDetector(context, new DownAcceptingFlingListener());
        GestureDetector rightDetector = new GestureDetector(context, new FlingOnlyGestureListener());
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return leftDetector.onTouchEvent(event);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rightDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Single instance whose index is replaced by setIndex on each show; the index is the ListView
     * position of the long-pressed row.
     */
    private class ItemMenuListener implements View.OnClickListener {
        private int index;

        private ItemMenuListener(int index) {
            this.index = index;
        }

        private void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Dismissing first clears the row highlight before any dialog opens.
            itemPopup.dismiss();
            switch (v.getId()) {
                // The history tab has no rename branch, so there the menu just closes.
                case R.id.tv_rename:
                    switch (currentTab) {
                        case TAB_POSITION:
                            showPositionDetail(index);
                            break;
                        case TAB_ROUTE:
                            renameRoute(index);
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.tv_delete:
                    switch (currentTab) {
                        case TAB_POSITION:
                            // For example, deleting after a long press on row 2 of positions puts
                            // positions.get(2) into the scratch list, and it is removed once the
                            // user confirms.
                            if (selectedPositions == null) {
                                selectedPositions = new ArrayList<>();
                            } else {
                                selectedPositions.clear();
                            }
                            selectedPositions.add(positions.get(index));
                            showPositionDeleteConfirm(selectedPositions);
                            break;
                        case TAB_HISTORY:
                            if (selectedHistories == null) {
                                selectedHistories = new ArrayList<>();
                            } else {
                                selectedHistories.clear();
                            }
                            selectedHistories.add(histories.get(index));
                            showHistoryDeleteConfirm(selectedHistories);
                            break;
                        case TAB_ROUTE:
                            if (selectedRoutes == null) {
                                selectedRoutes = new ArrayList<>();
                            } else {
                                selectedRoutes.clear();
                            }
                            selectedRoutes.add(routes.get(index));
                            showRouteDeleteConfirm(selectedRoutes);
                            break;
                    }
                    break;
            }
        }
    }

    private void showItemPopup(View anchor, int index) {
        // The first call builds the popup and listener; every call then refreshes tab type, anchor
        // and index, so the menu acts on the latest pressed row.
        if (itemPopup == null) {
            createItemPopup(anchor, index);
        }
        itemPopup.setStyle(currentTab);
        itemPopup.setAnchorView(anchor);
        itemMenuListener.setIndex(index);
        itemPopup.show();
    }

    private void showPositionDetail(int index) {
        // Looks the row up through the ListView, so index must be a position in the adapter
        // currently bound.
        CollectionPosition p = (CollectionPosition)listView.getItemAtPosition(index);
        Bundle bundle = new Bundle();
        bundle.putString("address", p.name);
        bundle.putLong("timestamp", p.time);
        bundle.putDouble("latitude", p.latLng.latitude);
        bundle.putDouble("longitude", p.latLng.longitude);
        // A null or empty remark becomes an empty nickname, so the dialog never receives null.
        bundle.putString("nickname", TextUtils.isEmpty(p.remark) ? "" : p.remark);
        if (positionDetailDialog == null) {
            positionDetailDialog = new EditLocationNicknameDialog(context, bundle);
        } else {
            // The existing dialog is refilled from the new bundle instead of being recreated.
            positionDetailDialog.updateFromBundle(bundle);
        }
        positionDetailDialog.show();
    }

    private void renameRoute(int index) {
        CollectionRoute route = (CollectionRoute)listView.getItemAtPosition(index);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("route", (ArrayList<String>)route.labels);
        // The route's id travels under the timestamp key, matching the key the route delete path
        // uses.
        bundle.putLong("timestamp", route.id);
        bundle.putString("nickname", TextUtils.isEmpty(route.title) ? "" : route.title);
        if (routeDetailDialog == null) {
            routeDetailDialog = new EditNicknameDialog(context, bundle);
        } else {
            routeDetailDialog.updateFromBundle(bundle);
        }
        routeDetailDialog.show();
    }

    // Horizontal swipes move to the neighbouring tab
    private boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, int touchSlop) {
        // A mostly vertical fling is left alone, so list scrolling never switches tabs.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            return false;
        }
        // Either event can be null, so both are checked before reading coordinates.
        if (e1 == null || e2 == null) {
            return false;
        } else if (Math.abs(e2.getX() - e1.getX()) <= touchSlop) {
            return false;
        } else if (velocityX > 0) {
            if (currentTab == TAB_HISTORY) {
                selectTab(TAB_POSITION);
            } else if (currentTab == TAB_ROUTE) {
                selectTab(TAB_HISTORY);
            }
            return true;
        } else if (velocityX < 0) {
            if (currentTab == TAB_HISTORY) {
                selectTab(TAB_ROUTE);
            } else if (currentTab == TAB_POSITION) {
                selectTab(TAB_HISTORY);
            }
            return true;
        }
        return false;
    }

    /**
     * Holds the latest list given for each tab; onClick deletes only the list matching currentTab,
     * so the tab must not change between showing the dialog and confirming.
     */
    private class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private List<CollectionPosition> positions;
        private List<CollectionMarker> histories;
        private List<CollectionRoute> routes;

        public void setHistories(List<CollectionMarker> histories) {
            this.histories = histories;
        }

        public void setPositions(List<CollectionPosition> positions) {
            this.positions = positions;
        }

        public void setRoutes(List<CollectionRoute> routes) {
            this.routes = routes;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog closes before the database work, so it is not left showing during the
            // deletes.
            dialog.dismiss();
            // One handle serves the whole batch and is released after the loop.
            SQLiteDatabase db = DatabaseManager.acquire();
            switch (currentTab) {
                case TAB_POSITION:
                    for (CollectionPosition p : positions) {
                        // Each position row is removed by its time field as the key.
                        CollectionDao.deleteByTimeStamp(db, p.time);
                    }
                    positionAdapter.clearSelected();
                    break;
                case TAB_HISTORY:
                    for (CollectionMarker c : histories) {
                        // History rows are likewise keyed by their time field.
                        MockHistoryDao.deleteByTimeStamp(db, c.time);
                    }
                    historyAdapter.clearSelection();
                    break;
                case TAB_ROUTE:
                    for (CollectionRoute r : routes) {
                        // Routes are deleted by their id passed as a decimal string, for example
                        // id 42 becomes "42".
                        RouteHistoryDao.deleteByTimestamp(db, Long.toString(r.id));
                    }
                    routeAdapter.clearSelected();
                    break;
            }
            DatabaseManager.release(db);
            // Ends edit mode and reloads; for a single-item delete from the long-press menu, edit
            // mode is already off, so this only restores the same state.
            exitEditMode();
            refreshCurrentTab();
        }
    }

    /**
     * Shared cancel action: it only closes the dialog, leaving any selection and edit mode
     * unchanged.
     */
    private class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    private class Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The header menu closes before its action, so a dialog or new screen never opens on
            // top of it.
            editPopup.dismiss();
            switch (v.getId()) {
                case R.id.tv_batch_delete:
                    // Batch delete turns edit mode on and reloads the current tab with selection
                    // enabled.
                    enterEditMode();
                    break;
                case R.id.tv_cloud_backup:
                    openCloudBackup();
                    break;
                case R.id.tv_help:
                    showHelpDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
