/*
 * Tests the person centre and the password change screen after logging in as staff01. personCenter
 * reaches the centre from the main screen, reset goes on to the password screen, and submit fills
 * the old, new and confirm fields, then presses complete. The head image is drawn into a bitmap so
 * single pixels can prove it is cut round with a white border. The password tests check that a
 * change forces a fresh login that only the new password passes, while rule breaks and a wrong old
 * password leave the screen open.
 */
package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.main.MainActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.PersonCenterActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.ResetPWDActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.SettingActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Person centre and change password. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonCenterTest extends AppRun {

    private PersonCenterActivity personCenter() throws Exception {
        MainActivity main = login("staff01", "abc123");
        click(main, R.id.tv_personCenter);
        return next(main, PersonCenterActivity.class);
    }

    private ResetPWDActivity reset() throws Exception {
        PersonCenterActivity person = personCenter();
        click(person, R.id.rl_change_pwd);
        return next(person, ResetPWDActivity.class);
    }

    private static void submit(ResetPWDActivity reset, String oldPassword, String newPassword, String confirmPassword) {
        type(reset, R.id.et_old_pwd, oldPassword);
        type(reset, R.id.et_new_pwd, newPassword);
        type(reset, R.id.et_confirm_pwd, confirmPassword);
        click(reset, R.id.btn_complete);
    }

    @Test
    public void showsUserAndRoundHeadAndOpensItsScreens() throws Exception {
        PersonCenterActivity person = personCenter();
        assertEquals("张三", text(person, R.id.tv_username));
        assertEquals("张三", text(person, R.id.personal_info));
        ImageView head = person.findViewById(R.id.riv_header);
        await(() -> head.getDrawable() instanceof TransitionDrawable); // from the placeholder to the loaded head
        // Layer 1 of the transition is the loaded head; layer 0 is the placeholder it fades from.
        Drawable loaded = ((TransitionDrawable) head.getDrawable()).getDrawable(1);
        int size = loaded.getIntrinsicWidth();
        // Drawing the head at its intrinsic width into an ARGB bitmap lets the test read real
        // pixels, which relies on the native graphics mode set on the class.
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, size, size);
        loaded.draw(new Canvas(round));
        // The corner pixel's alpha is zero because the round crop leaves the square's corners
        // empty.
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        assertTrue((round.getPixel(size / 2, 0) & 0xFF0000) > 0xF00000); // the white border, not the blue head
        // The centre keeps the head's own opaque colour, unchanged by the border.
        assertEquals(0xFF1E6FD9, round.getPixel(size / 2, size / 2));
        click(person, R.id.rl_change_pwd);
        next(person, ResetPWDActivity.class);
        click(person, R.id.rl_setting);
        next(person, SettingActivity.class);
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneFails() throws Exception {
        ResetPWDActivity reset = reset();
        submit(reset, "abc123", "newpass1", "newpass1");
        // Only a successful change finishes the screen and opens login. Waiting for the finish
        // therefore orders the toast check after the server's reply.
        await(reset::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = next(reset, LoginActivity.class);
        // The old password must now be refused with the server's message, and the new one must log
        // in.
        submitLogin(login, "staff01", "abc123");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login("staff01", "newpass1");
    }

    @Test
    public void newPasswordRulesAndWrongOldPassword() throws Exception {
        String rule = "请设置6-20位，由字母、数字和符号两种以上组合";
        // Each row holds new password, confirmation and expected toast. Five characters is too
        // short, eight letters uses only one kind of character, and two different seven-character
        // entries fail the match check.
        String[][] cases = {{"abc12", "abc12", rule}, {"abcdefgh", "abcdefgh", rule}, {"abc1234", "abc1235", "两次输入的新密码不一致！"}};
        ResetPWDActivity reset = reset();
        for (String[] c : cases) {
            submit(reset, "abc123", c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the three rule cases may send a reset request, so these checks run before any
        // network call.
        assertFalse(server.requests.stream().anyMatch(request -> request.endsWith("resetPassword")));
        // A wrong old password passes the local rules but is rejected by the server, so the screen
        // must stay open.
        submit(reset, "abc124", "newpass1", "newpass1");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }
}
