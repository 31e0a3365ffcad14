/*
 * Robolectric tests of buying VIP and of the VIP gate, each run against a fresh in-process
 * AppServer. The purchase test presses pay before and after picking WeChat, and checks the toast
 * each time. It then forces a status refresh and expects no VIP. The gate tests tap the VIP image
 * of a BuyVipDialog on a bare activity and check the intent it starts: login with request code
 * 1000 when signed out, and purchase with 1001 once registered.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.register;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.douuokai.cc.R;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.dialog2.BuyVipDialog;
import com.telrera.anywhere.page.activity.BuyVipActivity;
import com.telrera.anywhere.page.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The VIP purchase against the billing stand-in, which never takes payment, and the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps its users in memory only, so every test can register
        // tester01 afresh without a name clash.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void purchaseEndsUnpaidAndTheUserStaysNonVip() {
        register(server, "tester01", "secret1", "13800000001");
        Activity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        click(buy, R.id.btn_pay);
        waitFor(() -> "请检查网络或者联系我们！".equals(ShadowToast.getTextOfLatestToast()));

        click(buy, R.id.rl_pay_wx);
        click(buy, R.id.btn_pay);
        waitFor(() -> buy.getString(R.string.wx_not_installed).equals(ShadowToast.getTextOfLatestToast()));

        // Reading the time first means the wait below ends only once a new status reply has been
        // applied, not on the state already held.
        long before = AccountManager.getInstance().getLastUpdateTime();
        AccountManager.getInstance().requestStatus(true);
        waitFor(() -> AccountManager.getInstance().getLastUpdateTime() != before);
        assertFalse(AccountManager.getInstance().isVip());
    }

    private Intent tapVipImage() {
        // A bare host activity is used so that the intent the dialog starts can be read back from
        // this host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BuyVipDialog dialog = new BuyVipDialog(host);
        dialog.show();
        dialog.findViewById(R.id.iv_vip).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void gateSendsALoggedOutUserToLogIn() {
        Intent next = tapVipImage();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000, next.getIntExtra("requestCode", 0));
    }

    @Test
    public void gateSendsANonVipToPurchase() {
        register(server, "tester01", "secret1", "13800000001");
        Intent next = tapVipImage();
        assertEquals(BuyVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("requestCode", 0));
    }
}
