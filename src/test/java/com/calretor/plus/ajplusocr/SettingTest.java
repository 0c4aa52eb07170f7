/*
 * Tests the settings screen: cache size and clearing, log out, and the version check with its
 * download and install. For the version tests, the stub server is restarted to answer with a
 * tab-separated release line whose update flag and file name each test chooses. checkVersion opens
 * the update dialog found by the tag update. okAndAwaitInstall presses its OK button and waits for
 * two started activities, the download address and the install intent, then compares the installed
 * content with the stub file. A download cut off part way must report failure, start no installer,
 * and succeed in full on the next check.
 */
package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretor.plus.ajplusocr.modle.UserBean;
import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.SettingActivity;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Settings (cache, log out), version check and update. */
public class SettingTest extends AppRun {

    /**
     * The second field is the version code compared with the installed one. The %d is 0 for an
     * optional update and 2 for a compulsory one. The notes use == as a line break, and the %s is
     * the file name appended to the download address.
     */
    private static final String RELEASE = "release\t3\t1.0.3\t%d\t1.新增经销商选择==2.修复已知问题\t%s";

    private SettingActivity setting() throws Exception {
        login("staff01", "abc123");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private DialogFragment checkVersion(String release) throws Exception {
        Field paths = FileProvider.class.getDeclaredField("sCache"); // FileProvider keeps the first test's folders
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The stub server is replaced before setting() logs in, so the version check is answered
        // with the given release line.
        server.stop();
        server = server(release);
        return checkVersion(setting());
    }

    /**
     * The version check goes over the network, so the dialog exists only after its reply arrives
     * and is awaited by tag.
     */
    private static DialogFragment checkVersion(SettingActivity setting) throws Exception {
        click(setting, R.id.rl_check_version);
        await(() -> setting.getSupportFragmentManager().findFragmentByTag("update") != null);
        return (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("update");
    }

    private static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void clearsCacheAndLogsOut() throws Exception {
        SettingActivity before = setting();
        // 3000 bytes are written before a new settings screen is built, because the size is read
        // when the screen is created. 3000 / 1024 is about 2.93, shown as 2KB, so the display
        // rounds down.
        Files.write(new File(before.getCacheDir(), "picture").toPath(), new byte[3000]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.2", text(setting, R.id.tv_version_code));
        TextView cache = setting.findViewById(R.id.tv_cache_num);
        assertEquals("2KB", cache.getText().toString());
        click(setting, R.id.rl_clear_cache);
        confirm();
        assertEquals("0KB", cache.getText().toString());
        // Clearing must delete the files themselves, not only reset the label.
        assertEquals(0, setting.getCacheDir().list().length);

        click(setting, R.id.tv_click_logout);
        confirm();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(setting);
        // Log out removes the stored user and leaves no token before opening login.
        assertNull(prefs.getObject("user_info", UserBean.class));
        assertEquals("", prefs.getValueByKeyString("token", null));
        next(setting, LoginActivity.class);
    }

    /** Returns the install intent, after checking the downloaded file that it hands on. */
    private static Intent okAndAwaitInstall(DialogFragment dialog) throws Exception {
        SettingActivity setting = (SettingActivity) dialog.getActivity();
        click(dialog.getView().findViewById(R.id.tv_ok));
        List<Intent> started = new ArrayList<>(); // the download address opened, then the install
        await(() -> {
            for (Intent intent; (intent = shadowOf(setting).getNextStartedActivity()) != null; ) {
                // An intent with no type is the download address and is put first, while the typed
                // install intent is appended. Index 0 and index 1 therefore hold them whichever
                // order they arrive in.
                started.add(intent.getType() == null ? 0 : started.size(), intent);
            }
            return started.size() == 2;
        });
        assertEquals("http://dealer-service.example/api/download/release-1.0.3.apk", started.get(0).getDataString());
        Intent install = started.get(1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reading through the content resolver proves the install URI resolves to a complete copy
        // of the served file.
        try (InputStream in = setting.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/release-1.0.3.apk")), in.readAllBytes());
        }
        return install;
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        DialogFragment dialog = checkVersion(String.format(RELEASE, 0, "release-1.0.3.apk"));
        // The == separators in the release notes become line breaks in the dialog.
        assertEquals("1.新增经销商选择\n2.修复已知问题", text(dialog, R.id.tv_content));
        assertEquals("取消", text(dialog, R.id.tv_cancle));
        assertTrue(okAndAwaitInstall(dialog).getData().toString().startsWith("content://com.calretor.plus.ajplusocr.fileprovider/"));
    }

    @Test
    public void mustUpdateCannotBeCancelledAndStillInstalls() throws Exception {
        DialogFragment dialog = checkVersion(String.format(RELEASE, 2, "release-1.0.3.apk"));
        assertEquals("退出", text(dialog, R.id.tv_cancle));
        // A compulsory update cannot be dismissed: cancel reads as quit and only shows a toast,
        // and the same dialog still carries out the download.
        assertFalse(dialog.isCancelable());
        click(dialog.getView().findViewById(R.id.tv_cancle));
        assertEquals("此版本需更新能后才能继续使用！", ShadowToast.getTextOfLatestToast());
        View view = dialog.getView();
        okAndAwaitInstall(dialog);
        // After a full download the bar is at 100 and the label shows one decimal place.
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.progress)).getProgress());
        assertEquals("100.0%", ((TextView) view.findViewById(R.id.tvProgress)).getText().toString());
    }

    @Test
    public void optionalUpdateCanBeCancelled() throws Exception {
        DialogFragment dialog = checkVersion(String.format(RELEASE, 0, "release-1.0.3.apk"));
        click(dialog.getView().findViewById(R.id.tv_cancle));
        // A null fragment manager means the optional dialog was removed.
        assertNull(dialog.getFragmentManager());
    }

    @Test
    public void brokenOffDownloadIsToldNotInstalledAndFetchedAgainNextTime() throws Exception {
        DialogFragment dialog = checkVersion(String.format(RELEASE, 0, "release-1.0.3.apk"));
        SettingActivity setting = (SettingActivity) dialog.getActivity();
        try (ServerSocket cut = new ServerSocket(0)) { // sends a part of the file, then hangs up
            new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Header lines are read up to the blank line that ends the request, so the
                    // reply is written only after the whole request arrives.
                    while (!request.readLine().isEmpty()) {
                    }
                    // The chunk header announces far more bytes than the two that follow. The
                    // socket then closes, so the client sees a truncated body.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n2328\r\nPK".getBytes());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
            // Pointing the proxy at this socket routes the first download attempt to it.
            proxy(cut.getLocalPort());
            click(dialog.getView().findViewById(R.id.tv_ok));
            await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        shadowOf(setting).getNextStartedActivity(); // the first try's download address, and no install
        assertNull(shadowOf(setting).getNextStartedActivity());
        // With the proxy back on the stub server, a new check must fetch the whole file again and
        // hand it to the installer.
        proxy(server.port());
        okAndAwaitInstall(checkVersion(setting));
    }

    @Test
    public void releaseIsComparedWithTheInstalledVersion() throws Exception {
        server.stop();
        // With version code 2 in the release line, the check reports the app is current and opens
        // no dialog.
        server = server(String.format(RELEASE, 0, "release-1.0.3.apk").replace("\t3\t", "\t2\t"));
        SettingActivity setting = setting();
        click(setting, R.id.rl_check_version);
        await(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(setting.getSupportFragmentManager().findFragmentByTag("update"));

        // Lowering only the installed version code to 1 makes the same release count as newer, so
        // the comparison uses version codes, not the 1.0.x names.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 1;
        click(setting, R.id.rl_check_version); // release 2 is newer than the installed version 1
        await(() -> setting.getSupportFragmentManager().findFragmentByTag("update") != null);
    }
}
