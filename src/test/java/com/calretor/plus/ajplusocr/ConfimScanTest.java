/*
 * Tests the VIN confirmation screen under Robolectric. One test starts on the main screen, types a
 * VIN and a storage place, and picks the second of three dealers from the picker. It then submits
 * and compares the plan the stub server recorded. Another opens the screen with scan-result
 * extras, checking that the spaces are gone from the VIN and that the photo loads. The last checks
 * that a short VIN or an empty storage place is refused before any request, and that leaving asks
 * first.
 */
package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.plus.ajplusocr.ui.main.MainActivity;
import com.calretor.plus.ajplusocr.ui.ocrscan.ConfimScanActivity;
import com.calretor.plus.ajplusocr.ui.ocrscan.SelectDealerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Confirm and submit a VIN, pick its dealer. */
public class ConfimScanTest extends AppRun {

    @Test
    public void vinStoragePlaceAndPickedDealerAreSubmittedAndStored() throws Exception {
        MainActivity main = login("staff01", "abc123");
        click(main, R.id.tv_scan);
        ConfimScanActivity scan = next(main, ConfimScanActivity.class);
        type(scan, R.id.et_vinNum, "LSVAB1234C5678901");
        type(scan, R.id.et_kuweiNum, "A-12");
        click(scan, R.id.et_dealer);
        SelectDealerActivity dealers = next(scan, SelectDealerActivity.class);
        ListView list = dealers.findViewById(R.id.lv_dealer);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second of the three dealers. Its name then fills the scan screen's
        // dealer field and D002 is sent as customerId, so the picker returns both id and name to
        // the scan screen.
        list.performItemClick(null, 1, 1);
        assertTrue(dealers.isFinishing());
        assertEquals("上海东方汽车销售服务有限公司", text(scan, R.id.et_dealer));

        click(scan, R.id.tv_confim);
        // Submission answers asynchronously, so the test waits for the screen to finish before it
        // reads the toast and the recorded plan.
        await(scan::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The plan's string form lists every field sent, so a renamed, missing or extra field
        // fails here.
        assertEquals("{customerId=D002, customerName=上海东方汽车销售服务有限公司, vin=LSVAB1234C5678901, location=A-12, account=staff01}",
                server.plans.get(0).toString());
    }

    @Test
    public void scanResultShowsVinWithoutSpacesPhotoAndDealer() throws Exception {
        // The scanned result contains spaces, as in "LSV AB123 4C567 8901". Removing them gives
        // the 17-character VIN asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfimScanActivity.class)
                .putExtra("result", "LSV AB123 4C567 8901")
                .putExtra("photoSavePath", new File("src/main/res/mipmap-xhdpi/head.png").getAbsolutePath())
                .putExtra("customerId", "D001")
                .putExtra("customerName", "北京华通汽车贸易有限公司");
        ConfimScanActivity scan = Robolectric.buildActivity(ConfimScanActivity.class, intent).setup().get();
        assertEquals("LSVAB1234C5678901", text(scan, R.id.et_vinNum));
        assertEquals("北京华通汽车贸易有限公司", text(scan, R.id.et_dealer));
        ImageView photo = scan.findViewById(R.id.img_scanResult);
        // The photo is loaded from the file path after the screen is set up, so the test waits for
        // a drawable rather than checking at once.
        await(() -> photo.getDrawable() != null);
    }

    @Test
    public void shortVinOrNoStoragePlaceIsRefusedAndLeavingIsAsked() throws Exception {
        ConfimScanActivity scan = Robolectric.buildActivity(ConfimScanActivity.class).setup().get();
        // Sixteen characters is one short of the 17 the screen requires, so the first confirm is
        // refused with the VIN message.
        type(scan, R.id.et_vinNum, "LSVAB1234C567890");
        type(scan, R.id.et_kuweiNum, "A-12");
        click(scan, R.id.tv_confim);
        assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());
        type(scan, R.id.et_vinNum, "LSVAB1234C5678901");
        type(scan, R.id.et_kuweiNum, "");
        click(scan, R.id.tv_confim);
        assertEquals("请输入库位号", ShadowToast.getTextOfLatestToast());
        // Neither refused confirm may reach the server.
        assertTrue(server.requests.isEmpty());

        // Back press, the left image and the cancel text each open a dialog, which is why three
        // are shown. The screen stays open until the positive button of the latest one is pressed.
        scan.onBackPressed();
        click(scan, R.id.img_left);
        click(scan, R.id.tv_cancle);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals("确定退出此界面吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(scan.isFinishing());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(scan.isFinishing());
    }
}
