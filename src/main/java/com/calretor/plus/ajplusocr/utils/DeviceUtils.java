/*
 * Reports the screen width in pixels from the system display metrics.
 */
package com.calretor.plus.ajplusocr.utils;

import android.content.res.Resources;

public class DeviceUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
