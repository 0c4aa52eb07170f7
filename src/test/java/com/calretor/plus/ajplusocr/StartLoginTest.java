package com.calretor.plus.ajplusocr;

import static com.calretor.plus.ajplusocr.AppRun.await;
import static com.calretor.plus.ajplusocr.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.login.StartActivity;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startSavesServiceAddressAndOpensLogin() throws Exception {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> SharedPreferencesUtil.getInstance(start).getValueByKeyString("SERVICERURL", null) != null);
        assertEquals("http://dealer-service.example/api/",
                SharedPreferencesUtil.getInstance(BaseApplication.getInstance()).getValueByKeyString("SERVICERURL", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(start, LoginActivity.class);
    }
}
