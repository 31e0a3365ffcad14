/*
 * Drives the app through Robolectric and checks four areas: the update check reached from the mine
 * tab, the licence dialog's card and trial refusals, a Triple DES round trip, and a list adapter
 * that wraps another behind a header. The update and licence tests each start their own local
 * server before acting, point the app at it, and stop it at the end. The update tests use the
 * shared startServer helper, while the licence test sets its own property. The cipher and adapter
 * tests build their objects directly and need no server.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.douuokai.cc.R;
import com.telrera.anywhere.dialog2.MessageDialog;
import com.telrera.anywhere.headerfooter.HeaderFooterAdapter;
import com.telrera.anywhere.page.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.crypto.tripledes.TripleDesCipher;
import appserver.AppServer;
import licence.LicenceServer;
import yz.local;

/** The update check, the card-key licence module and the helpers nothing calls yet. */
@RunWith(RobolectricTestRunner.class)
public class OtherModulesTest {

    /**
     * Builds a fully set-up main screen, then taps the mine tab and then the update row, in that
     * order. click idles the main looper after each tap, so the update row exists and the check
     * has been posted before the caller starts waiting.
     */
    private Activity checkForUpdate() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.rl_update);
        return main;
    }

    @Test
    public void updateCheckWithNothingNewer() throws Exception {
        AppServer server = TestSupport.startServer();
        checkForUpdate();
        // With no version offered, the test expects a MessageDialog as the result. waitFor fails
        // after about twenty seconds if none appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        server.stop();
    }

    @Test
    public void updateCheckOffersANewerVersion() throws Exception {
        AppServer server = TestSupport.startServer();
        // Offers version code 10 with a download link and notes. The app must then post one
        // notification whose text is the notes and whose tap intent carries the link as its data.
        server.offerVersion(10, "1.1.0", "https://download.example/anywhere.apk", "修复定位问题");
        checkForUpdate();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Waits for exactly one notification rather than at least one, so a duplicate post makes
        // the test time out.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification offer = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("修复定位问题", shadowOf(offer).getContentText().toString());
        Intent download = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals("https://download.example/anywhere.apk", download.getDataString());
        server.stop();
    }

    @Test
    public void licenceRefusesCardLoginAndTrialWithTheServersWords() throws Exception {
        LicenceServer licence = LicenceServer.start(0);
        // Passes port 0 to start, then hands the address the server reports to the app through the
        // licence.server property. This happens before local.load runs, so the dialog that load
        // opens talks to this server.
        System.setProperty("licence.server", licence.baseUrl());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        local.load(host);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The latest alert dialog is taken as the login, and its custom view is cast to the
        // card-key field.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText("CARD-123456");
        // The positive button submits the card. The test waits until the latest toast equals the
        // server's CARD_REFUSED text, so the app must show the server's words unchanged.
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LicenceServer.CARD_REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        // The neutral button asks for a trial on the same dialog. After both refusals, the dialog
        // must still be showing.
        login.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> LicenceServer.TRIAL_REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, login.isShowing());
        licence.stop();
    }

    @Test
    public void tripleDesRoundTrip() {
        // Uses a 24-character key and an 8-character third argument. The output must differ from
        // the input and must decrypt back to it with the same key and argument, including the
        // non-ASCII text.
        String key = "0123456789abcdefghijklmn";
        String hex = TripleDesCipher.encryptToString(key, "定位 39.9087,116.3975", "12345678");
        assertNotEquals("定位 39.9087,116.3975", hex);
        assertEquals("定位 39.9087,116.3975", TripleDesCipher.decryptToString(key, hex, "12345678"));
    }

    /** A list adapter of plain rows, for the header adapter to wrap. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Kept mutable so a test can grow the list before notifying, which keeps getItemCount
         * consistent with the insert that is reported.
         */
        int count = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            // Each row is an empty view, because only counts and positions matter here.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void headerAdapterForwardsAnInsertPastItsHeader() {
        Rows rows = new Rows();
        HeaderFooterAdapter wrapper = new HeaderFooterAdapter(rows);
        // With one header set, every wrapped position sits one past the inner adapter's position.
        wrapper.setHeader(new FrameLayout(RuntimeEnvironment.getApplication()));
        List<Integer> inserted = new ArrayList<>();
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Raises the count first, so the inner adapter already includes the new row when it
        // reports an insert at 0. The wrapper must pass that insert on at position 1.
        rows.count++;
        rows.notifyItemInserted(0);
        assertEquals(List.of(1), inserted);
    }
}
