/*
 * Two storage checks: whether external storage is mounted, and whether write permission is
 * granted.
 */
package com.calretor.plus.ajplusocr.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

public class CheckUtil {

    public static boolean isExistSDcard() {
        // A read-only mount reports a different state, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 是否有写外部存储的权限
     */
    public static boolean checkSDCardPower(Context context) {
        // Only checks the grant; it never asks the user for permission.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
