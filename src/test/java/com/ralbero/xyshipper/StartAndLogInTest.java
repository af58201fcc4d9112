/*
 * Tests start-up and log-in through the login screen. They cover a stored user id skipping
 * straight to MainActivity, a real log-in filling the account manager, refusals made locally and
 * by the server, third-party log-in buttons that never sign anyone in, an expired session that
 * clears the account and goes back to login, and the two agreement pages.
 */
package com.ralbero.xyshipper;

import android.view.View;

import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.act_fra.setting.PrivacyPolicyActivity;
import com.ralbero.xyshipper.act_fra.setting.UserItemActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.NetworkConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in. */
public class StartAndLogInTest extends AppTest {

    @Test
    public void startShowsTheLoginScreenAndAStoredLoginGoesStraightOn() {
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.button_login).getVisibility());
        // With no stored user id, opening the login screen starts nothing else.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Setting just the stored user id is enough for the next start to go straight to
        // MainActivity.
        HAccountManager.sharedInstance().setUserId("u1");
        open(LoginActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void logInWithPhoneAndPasswordKeepsTheAccount() {
        logIn();
        HAccountManager account = HAccountManager.sharedInstance();
        assertEquals("u1", account.getUserId());
        // These are the name and service number the server holds for u1. logIn copies them into
        // the account manager.
        assertEquals("张三", account.getNikename());
        assertEquals("400-000-0000", account.getCustomerServicePhoneNum());
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.button_login);
        assertEquals("请输入用户名", toast());

        type(login, R.id.login_phone_num, "13800000001");
        type(login, R.id.login_password, "12345");
        click(login, R.id.button_login);
        // Both of these checks happen on the device, so the toast is read at once without waiting.
        assertEquals("密码至少需要6位字符", toast());

        type(login, R.id.login_password, "wrong-password");
        click(login, R.id.button_login);
        waitForToast("密码错误");
        // A failed log-in leaves the user id as an empty string, not null.
        assertEquals("", HAccountManager.sharedInstance().getUserId());
    }

    @Test
    public void thirdPartyLogInEndsAsASignInFailure() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.iv_wechat);
        assertEquals("请安装微信，再使用微信登录", toast());
        click(login, R.id.iv_qq);
        assertEquals("错误码:5", toast());
        click(login, R.id.iv_sina);
        // The Sina button neither starts a screen nor signs anyone in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(HAccountManager.sharedInstance().getUserId().isEmpty());
    }

    @Test
    public void anExpiredSessionClearsTheAccountAndRelaunches() {
        // Only the id is stored, with no log-in through the server, and MainActivity's first
        // request comes back as an expired login.
        HAccountManager.sharedInstance().setUserId("u1");
        open(LoginActivity.class, null);
        open(MainActivity.class, nextIntent());
        waitForToast("登录过期，请重新登录!");
        assertEquals("", HAccountManager.sharedInstance().getUserId());
        // After clearing the account, the screen exits within 500 ms and starts the login screen
        // again.
        assertTrue(exitsWithin(500));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void agreementAndPrivacyPagesOpen() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.user_item);
        UserItemActivity agreement = next(UserItemActivity.class);
        // The agreement page loads WEB_SERVER followed by "/user-agreement" into its WebView.
        assertEquals(NetworkConfig.WEB_SERVER + "/user-agreement",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(login, R.id.privacy_policy);
        next(PrivacyPolicyActivity.class);
    }
}
