/*
 * Tests switching the server address from the login screen after a user has logged in. Pressing
 * sure with nothing chosen is refused, and picking production then beta leaves only beta
 * highlighted. Saving then stores the beta address, drops the saved user and token, and closes the
 * screen. The next login and a newly opened environment screen both use the beta address.
 */
package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.calretor.plus.ajplusocr.modle.UserBean;
import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.SettingServiceActivity;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Switch server. */
public class SettingServiceTest extends AppRun {

    @Test
    public void chosenEnvironmentIsSavedAndServesTheNextRequests() throws Exception {
        login("staff01", "abc123");
        // The login screen is built directly to reach its change-service link.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_changeService);
        SettingServiceActivity setting = next(login, SettingServiceActivity.class);
        assertEquals("当前环境：http://dealer-service.example/api/", text(setting, R.id.tv_currentContent));

        click(setting, R.id.tv_sure);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.tv_pro);
        // Choosing beta after production must move the orange highlight to beta and turn
        // production back to white.
        click(setting, R.id.tv_beta);
        assertEquals(0xFFFF8C00, ((ColorDrawable) setting.findViewById(R.id.tv_beta).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) setting.findViewById(R.id.tv_pro).getBackground()).getColor());
        assertEquals("http://beta.dealer-service.example/api/", text(setting, R.id.tv_expectContent));
        click(setting, R.id.tv_sure);

        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(setting);
        assertEquals("http://beta.dealer-service.example/api/", prefs.getValueByKeyString("SERVICERURL", null));
        // Switching server also removes the stored user and empties the token, so the earlier
        // login is not kept across environments.
        assertNull(prefs.getObject("user_info", UserBean.class));
        assertEquals("", prefs.getValueByKeyString("token", null));
        assertTrue(setting.isFinishing());

        login("staff01", "abc123");
        // The last recorded request shows the new login went to the beta host.
        assertEquals("http://beta.dealer-service.example/api/ocr/login", server.requests.get(server.requests.size() - 1));
        assertEquals("当前环境：http://beta.dealer-service.example/api/",
                text(Robolectric.buildActivity(SettingServiceActivity.class).setup().get(), R.id.tv_currentContent));
    }
}
