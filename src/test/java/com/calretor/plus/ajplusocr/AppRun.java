package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Runs the app under Robolectric against the server stub, as its users would: screens open from the intents that the
 * app starts. Each test gets a fresh stub with the data of stubs/server-data.txt.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the stub with its data file, each given line replacing the line of the same kind, and points the app's addresses at it. */
    public static StubServer server(String... lines) throws Exception {
        Path data = Paths.get("stubs/server-data.txt");
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        for (String line : lines) {
            text = text.replaceAll("(?m)^" + line.split("\t")[0] + "\t.*$", line);
        }
        Path copy = Paths.get("stubs").resolve("test-data.txt");
        Files.write(copy, text.getBytes(StandardCharsets.UTF_8));
        StubServer stub = new StubServer(0, copy);
        Files.delete(copy);
        proxy(stub.port());
        return stub;
    }

    public static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds, while the app's requests answer in the background. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** The screen that the activity opened last, created from the app's own intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the account and password on the login screen and taps its button. */
    public static void submitLogin(LoginActivity login, String account, String password) {
        type(login, R.id.et_username, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
    }

    /** Logs in on the login screen and returns the main screen it opens. */
    public static MainActivity login(String account, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, account, password);
        await(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

}
