/*
 * Shows short toasts, or toasts cut off after a given number of milliseconds.
 */
package com.calretor.plus.ajplusocr.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void getToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示 millis 毫秒的提示
     */
    public static void getShortToast(Context context, String msg, int millis) {
        // Uses the long duration and cancels the toast on the main thread after millis, so the
        // visible time is the lesser of millis and the long duration.
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, millis);
    }
}
