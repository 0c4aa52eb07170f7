/*
 * Tests the start screen, the login screen and the two entries on the main screen. startAndWait
 * builds the start screen and waits until either the fetched service address is saved or a failure
 * toast appears. It then steps the main looper to show that the next screen opens at one second
 * and not before. The login tests cover a saved user skipping both screens, what a good or wrong
 * password stores, and how the login button and password eye react to typing and taps.
 */
package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.calretor.plus.ajplusocr.modle.UserBean;
import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.login.StartActivity;
import com.calretor.plus.ajplusocr.ui.main.MainActivity;
import com.calretor.plus.ajplusocr.ui.ocrscan.ConfimScanActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.PersonCenterActivity;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start, log in, main screen. */
public class StartLoginTest extends AppRun {

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(null);
    }

    private static StartActivity startAndWait(boolean answered) throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // answered picks the signal that the start request is done: the saved address on success,
        // any toast on failure.
        await(() -> answered ? prefs().getValueByKeyString("SERVICERURL", null) != null : ShadowToast.getTextOfLatestToast() != null);
        // 999 ms of main-looper time must start nothing; the remaining 1 ms then reaches the
        // one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(start).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return start;
    }

    @Test
    public void startSavesServiceAddressAndOpensLoginAfterOneSecond() throws Exception {
        StartActivity start = startAndWait(true);
        assertEquals("http://dealer-service.example/api/", prefs().getValueByKeyString("SERVICERURL", null));
        // The address list is fetched from the public API host, not from the service address it
        // returns.
        assertEquals("http://api.example/api/business/ocr/getApi", server.requests.get(0));
        next(start, LoginActivity.class);
    }

    @Test
    public void failedStartToastsWhyThenOpensLogin() throws Exception {
        // Stopping the stub server makes the start request fail, yet login still opens after the
        // delay.
        server.stop();
        StartActivity start = startAndWait(false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
        next(start, LoginActivity.class);
    }

    @Test
    public void savedUserGoesStraightToMain() throws Exception {
        login("staff01", "abc123");
        // With a user saved, both the start screen and a newly built login screen go straight to
        // main.
        next(startAndWait(true), MainActivity.class);
        next(Robolectric.buildActivity(LoginActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void loginSavesUserAndTokenAndOpensMain() throws Exception {
        login("staff01", "abc123");
        assertEquals("张三", prefs().getObject("user_info", UserBean.class).getName());
        assertFalse(prefs().getValueByKeyString("token", "").isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "staff01", "abc124");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login stores no user and keeps the login screen open.
        assertNull(prefs().getObject("user_info", UserBean.class));
        assertFalse(login.isFinishing());
    }

    @Test
    public void buttonEnabledOnlyWithBothFieldsAndEyeTogglesPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_pwd, "abc123");
        // With only the password typed, the button stays disabled with the unlogin background.
        assertButton(login, false, R.drawable.shape_btn_unlogin);
        type(login, R.id.et_username, "staff01");
        assertButton(login, true, R.drawable.bg_confim);
        // Clearing the user name disables it again, so the state follows every text change, not
        // only the first.
        type(login, R.id.et_username, "");
        assertButton(login, false, R.drawable.shape_btn_unlogin);

        EditText pwd = login.findViewById(R.id.et_pwd);
        ImageView eye = login.findViewById(R.id.iv_pwd_type);
        click(login, R.id.iv_pwd_type);
        // The first tap shows the password as plain text and swaps the eye icon; the second tap
        // restores both.
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.xianshimima, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(login, R.id.iv_pwd_type);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.yincangmima, shadowOf(eye.getDrawable()).getCreatedFromResId());

        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    private static void assertButton(LoginActivity login, boolean enabled, int background) {
        assertEquals(enabled, login.findViewById(R.id.btn_login).isEnabled());
        // The background is checked by the drawable resource it was created from.
        assertEquals(background, shadowOf(login.findViewById(R.id.btn_login).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mainOpensVinScreenAndPersonCentre() throws Exception {
        MainActivity main = login("staff01", "abc123");
        click(main, R.id.tv_scan);
        next(main, ConfimScanActivity.class);
        click(main, R.id.tv_personCenter);
        next(main, PersonCenterActivity.class);
    }
}
