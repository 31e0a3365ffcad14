/*
 * Drives account flows end to end through real screens built by Robolectric, against a local
 * AppServer that setUp starts and tearDown stops for every test. Tests register or log in through
 * TestSupport helpers, then read results from three places: the AccountManager singleton, the
 * latest toast, or the server's request counter and issued codes. Requests finish asynchronously,
 * so waitFor polls until each expected state appears.
 */
package com.telrera.anywhere;

import static com.telrera.anywhere.TestSupport.click;
import static com.telrera.anywhere.TestSupport.login;
import static com.telrera.anywhere.TestSupport.register;
import static com.telrera.anywhere.TestSupport.type;
import static com.telrera.anywhere.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.douuokai.cc.R;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.page.activity.AuthActivity;
import com.telrera.anywhere.page.activity.PersonalInfoActivity;
import com.telrera.anywhere.page.activity.ResetPasswordActivity;
import com.telrera.anywhere.page.activity.UpdatePwdActivity;
import com.telrera.anywhere.page.activity.WebAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Accounts through the screens, against the server's stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String USER = "tester01";
    private static final String PASSWORD = "secret1";
    private static final String PHONE = "13800000001";

    private AppServer server;
    /**
     * The singleton is the same instance the screens use, so state written by register or login is
     * visible here without passing references.
     */
    private final AccountManager account = AccountManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Leaves the account on the server but signs out locally, waiting until isLoggedIn turns false
     * so the following login starts from a signed-out state.
     */
    private void registerAndSignOut() {
        register(server, USER, PASSWORD, PHONE);
        account.logout();
        waitFor(() -> !account.isLoggedIn());
    }

    @Test
    public void registerThenLogIn() {
        register(server, USER, PASSWORD, PHONE);
        assertEquals(USER, account.getUsername());
        assertEquals(PHONE, account.getMobile());
        assertFalse(account.isVip());
        account.logout();
        waitFor(() -> !account.isLoggedIn());

        login(USER, PASSWORD);
        waitFor(account::isLoggedIn);
        assertEquals(USER, account.getUsername());
        // The app id comes from the server, so only its presence is checked, not its value.
        assertFalse(account.getAppId().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() {
        registerAndSignOut();
        login(USER, "wrong99");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account.isLoggedIn());

        // Stopping the server turns the same correct credentials into the network-unavailable
        // toast, and the latest dialog must be dismissed rather than left showing.
        server.stop();
        login(USER, PASSWORD);
        waitFor(() -> "网络不可用，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        login("", PASSWORD);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // A request count of zero proves the empty-username check runs before anything is sent.
        assertEquals(0, server.requestCount());
    }

    @Test
    public void resetPassword() {
        registerAndSignOut();
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_username, USER);
        type(reset, R.id.et_phone_or_email, PHONE);
        // The current code is captured so the wait below can tell a newly issued code from any
        // code already issued for this phone, such as during registration.
        String oldCode = server.codeFor(PHONE);
        click(reset, R.id.tv_get_vefification_code);
        waitFor(() -> !server.codeFor(PHONE).equals(oldCode));
        type(reset, R.id.et_vefification_code, server.codeFor(PHONE));
        type(reset, R.id.et_new_password, "newpass2");
        type(reset, R.id.et_new_password_confirm, "newpass2");
        click(reset, R.id.tv_submit);
        // isFinishing shows the reset screen accepted the reply and closed itself; the login that
        // follows confirms the new password works.
        waitFor(reset::isFinishing);

        login(USER, "newpass2");
        waitFor(account::isLoggedIn);
    }

    @Test
    public void changePasswordSignsOut() {
        register(server, USER, PASSWORD, PHONE);
        Activity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, R.id.et_old_password, PASSWORD);
        type(update, R.id.et_new_password, "newpass2");
        type(update, R.id.et_new_password_confirm, "newpass2");
        click(update, R.id.tv_submit);
        // A successful password change signs the user out, and the login after it confirms the new
        // password took effect on the server.
        waitFor(() -> !account.isLoggedIn());

        login(USER, "newpass2");
        waitFor(account::isLoggedIn);
    }

    @Test
    public void changePhone() {
        register(server, USER, PASSWORD, PHONE);
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info, R.id.tv_edit);
        type(info, R.id.et_phonenumber, "13900000002");
        click(info, R.id.tv_getvertifycode);
        // codeFor returns null until a code has been issued for that number, so the wait ends once
        // the request reaches the server.
        waitFor(() -> server.codeFor("13900000002") != null);
        type(info, R.id.et_phone_vertify, server.codeFor("13900000002"));
        // tv_edit is tapped a second time to submit the edited number together with its code.
        click(info, R.id.tv_edit);
        waitFor(info::isFinishing);
        assertEquals("个人信息修改成功", ShadowToast.getTextOfLatestToast());

        // requestStatus(true) asks the server for the account again, and the wait passes once the
        // stored mobile shows the new number.
        account.requestStatus(true);
        waitFor(() -> "13900000002".equals(account.getMobile()));
    }

    @Test
    public void realNameVerification() {
        register(server, USER, PASSWORD, PHONE);
        // The first bt_auth tap comes before the name and number are typed; the second tap submits
        // them.
        Activity auth = Robolectric.buildActivity(AuthActivity.class, new Intent().putExtra("what", 0)).setup().get();
        click(auth, R.id.bt_auth);
        type(auth, R.id.et_auth_name, "张三");
        type(auth, R.id.et_auth_num, "110101199003071234");
        click(auth, R.id.bt_auth);
        waitFor(() -> account.getUserInfo().authenticated);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAccount() {
        register(server, USER, PASSWORD, PHONE);
        Activity web = Robolectric.buildActivity(WebAct.class, new Intent().putExtra("type", 5)).setup().get();
        ((CheckBox) web.findViewById(R.id.cb_del)).setChecked(true);
        click(web, R.id.bt_del);
        waitFor(() -> !account.isLoggedIn());

        login(USER, PASSWORD);
        // After deletion the old credentials get the same toast as a wrong password, which shows
        // the account is gone on the server.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
