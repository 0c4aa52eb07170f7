/*
 * Navigation helpers: each public method starts one named screen through the shared goTo, with an
 * explicit Intent that carries no extras or flags.
 */
package com.calretor.plus.ajplusocr.utils;

import android.content.Context;
import android.content.Intent;

import com.calretor.plus.ajplusocr.ui.login.LoginActivity;
import com.calretor.plus.ajplusocr.ui.main.MainActivity;
import com.calretor.plus.ajplusocr.ui.ocrscan.ConfimScanActivity;
import com.calretor.plus.ajplusocr.ui.ocrscan.SelectDealerActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.PersonCenterActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.ResetPWDActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.SettingActivity;
import com.calretor.plus.ajplusocr.ui.personcenter.SettingServiceActivity;

/**
 * @Description 界面跳转
 */
public class ActivityManage {

    private static void goTo(Context context, Class<?> cls) {
        // Callers pass an Activity; starting from a non-Activity context would need
        // FLAG_ACTIVITY_NEW_TASK, which this Intent does not set. The current screen stays on the
        // back stack, since nothing finishes it.
        context.startActivity(new Intent(context, cls));
    }

    public static void goToMainActivity(Context context) {
        goTo(context, MainActivity.class);
    }

    public static void goToLoginActivity(Context context) {
        goTo(context, LoginActivity.class);
    }

    public static void goToSettingServiceActivity(Context context) {
        goTo(context, SettingServiceActivity.class);
    }

    public static void goToConfimScanActivity(Context context) {
        goTo(context, ConfimScanActivity.class);
    }

    public static void goToSelectDealerActivity(Context context) {
        // SelectDealerActivity returns its choice through EventBus rather than as an activity
        // result, so a plain start is enough.
        goTo(context, SelectDealerActivity.class);
    }

    public static void goToPersonCenterActivity(Context context) {
        goTo(context, PersonCenterActivity.class);
    }

    public static void goToResetPWDActivity(Context context) {
        goTo(context, ResetPWDActivity.class);
    }

    public static void goToSettingActivity(Context context) {
        goTo(context, SettingActivity.class);
    }
}
