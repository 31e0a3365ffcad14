/*
 * Tests the multi-app tab. Apps installed on the host are ticked in ListAppActivity, and the
 * picker's result is replayed into MainActivity. The resulting clones appear in a RecyclerView,
 * and tapping a row opens a dialog to launch, rename or pin a shortcut. Each test starts from an
 * emptied engine. The pick field carries the picker intent from openPicker to the later
 * receiveResult, so openPicker must run before any result is returned.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.douuokai.cc.R;
import com.telrera.anywhere.page.activity.ListAppActivity;
import com.telrera.anywhere.page.activity.MainActivity;
import com.telrera.anywhere.page.activity.ShortCutActivity;
import com.telrera.anywhere.ui.adapter.AppLetterAdapter;
import com.telrera.anywhere.ui.dialog.action.ShortcutPermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The multi-app tab: apps added from the picker become clones that launch, rename and get shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ClonedAppsTest {

    @Before
    public void emptyEngine() {
        // Removes clones left by an earlier test so item counts start at zero.
        TestSupport.emptyEngine();
    }

    /**
     * Set by openPicker and reused when the picker's result is sent back to MainActivity.
     */
    private Intent pick;

    private ListAppActivity openPicker(Activity main) {
        click(main, R.id.add_img);
        // add_img starts the picker for a result; the captured intent is used both to build the
        // picker and to route its result.
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ListAppActivity picker = Robolectric.buildActivity(ListAppActivity.class, pick).setup().get();
        // The installed apps load asynchronously, so the wait avoids reading an empty adapter.
        waitFor(() -> ((ListView) picker.findViewById(R.id.name_listview)).getAdapter().getCount() > 0);
        return picker;
    }

    private Activity multiAppTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_multiple);
        return main;
    }

    private RecyclerView clones(Activity main) {
        return main.findViewById(R.id.multiply_app);
    }

    /** Adds both host apps through the picker, in its A-Z order. */
    private Activity addTwoApps() {
        TestSupport.installOnHost("com.example.maps", "地图");
        TestSupport.installOnHost("com.example.notes", "Notes");
        Activity main = multiAppTab();
        ListAppActivity picker = openPicker(main);
        ListView list = picker.findViewById(R.id.name_listview);
        AppLetterAdapter letters = (AppLetterAdapter) list.getAdapter();
        // Two host apps give two rows, with 地图 ahead of Notes in the picker's order.
        assertEquals(2, letters.getCount());
        TextView first = letters.getView(0, null, list).findViewById(R.id.title);
        assertEquals("地图", first.getText().toString());
        for (int i = 0; i < letters.getCount(); i++) {
            // Clicking each freshly created row view ticks that app.
            letters.getView(i, null, list).performClick();
        }
        click(picker, R.id.select_app_install_btn);
        // receiveResult delivers the picker's result code and intent to MainActivity as if the
        // picker had returned.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> clones(main).getAdapter().getItemCount() == 2);
        return main;
    }

    private android.view.View firstClone(Activity main) {
        RecyclerView list = clones(main);
        // A RecyclerView creates no view holders until it is measured and laid out, so a fixed
        // 1000 by 1000 pass runs before position 0 is requested.
        int size = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private void chooseOnFirstClone(Activity main, int choice) {
        firstClone(main).performClick();
        // Tapping a clone opens a dialog; choice is the id of the action to press in it.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    @Test
    public void addTwoInstalledAppsThroughThePicker() {
        Activity main = addTwoApps();
        assertEquals(android.view.View.GONE, main.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void pickerConfirmedWithNothingTickedIsRefused() {
        TestSupport.installOnHost("com.example.maps", "地图");
        TestSupport.installOnHost("com.example.days", "7天");
        ListAppActivity picker = openPicker(multiAppTab());
        ListView list = picker.findViewById(R.id.name_listview);
        // A name starting with a digit is filed under the # catalog, which shows on the second
        // row.
        TextView last = list.getAdapter().getView(1, null, list).findViewById(R.id.catalog);
        assertEquals("#", last.getText().toString());
        click(picker, R.id.select_app_install_btn);
        // With nothing ticked, the picker shows a toast and stays open.
        assertEquals("请最少选择一项应用...", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void launchAndRenameAClone() {
        Activity main = addTwoApps();
        chooseOnFirstClone(main, R.id.multiapp_choice);
        // nextLaunchOf returns a recorded launch of the package; a non-null value means the clone
        // was started.
        assertNotNull(TestSupport.nextLaunchOf("com.example.maps"));

        chooseOnFirstClone(main, R.id.updatename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_app_name)).setText("我的地图");
        rename.findViewById(R.id.btn_ok).performClick();
        // firstClone lays the list out again, so the label is read from a freshly bound holder.
        TextView name = firstClone(main).findViewById(R.id.tv_app_name);
        assertEquals("我的地图", name.getText().toString());
    }

    @Test
    public void shortcutOpensTheClone() {
        Activity main = addTwoApps();
        chooseOnFirstClone(main, R.id.shortcut);
        Dialog tip = ShadowDialog.getLatestDialog();
        ((CheckBox) tip.findViewById(R.id.cb_isShow)).setChecked(true);
        tip.findViewById(R.id.btn_ok).performClick();
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        chooseOnFirstClone(main, R.id.shortcut);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShortcutPermissionDialog);
        Intent open = shortcuts.getPinnedShortcuts().get(0).getIntent();
        // The pinned shortcut targets ShortCutActivity, not the cloned app directly.
        assertEquals(ShortCutActivity.class.getName(), open.getComponent().getClassName());

        // No launch is pending before the shortcut opens, so the launch seen afterwards comes from
        // ShortCutActivity.
        assertNull(TestSupport.nextLaunchOf("com.example.maps"));
        Robolectric.buildActivity(ShortCutActivity.class, open).setup();
        // The launch is posted to the main looper, so 20 ms of looper time runs before checking
        // for it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertNotNull(TestSupport.nextLaunchOf("com.example.maps"));
    }
}
