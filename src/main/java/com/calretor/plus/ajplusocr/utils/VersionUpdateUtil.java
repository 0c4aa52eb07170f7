/*
 * Decides whether to offer an update by comparing the server version code with the installed one.
 * When the server code is higher, it shows UpDateDialogFragment with the bean under "update";
 * otherwise it can toast that the app is current.
 */
package com.calretor.plus.ajplusocr.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.calretor.plus.ajplusocr.modle.VersionInfoBean;
import com.calretor.plus.ajplusocr.ui.personcenter.UpDateDialogFragment;

/**
 * Description:升级版本需要使用的方法
 */

public class VersionUpdateUtil {

    /**
     * Checks silently, without the up-to-date toast.
     */
    public static void updateVersion(final AppCompatActivity context, VersionInfoBean versionInfoBean){
        updateVersion(context,versionInfoBean,false);
    }


    public static void updateVersion(final AppCompatActivity context, VersionInfoBean versionInfoBean,boolean toast) {

        if (versionInfoBean == null || versionInfoBean.getAppRelease() == null) {
            return;
        }
        //进入下载页 并下载apk
        int destVersion = 2;
        int versionCode = 2;//已安装的版本
        // Both codes start at 2, so if parsing or the package lookup fails they compare equal and
        // no dialog appears. For example, server "15" against installed 12 shows the dialog.
        try {
            destVersion = Integer.parseInt(versionInfoBean.getAppRelease().getVersionCode());
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        if (destVersion <= versionCode) {
            //同一个版本   不用更新
            if(context!=null&&toast){
                // Posting to the UI thread lets callers run this check from a background thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return;
        }
        if (destVersion > versionCode) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("update", versionInfoBean);
            UpDateDialogFragment upDateDialogFragment = new UpDateDialogFragment();
            upDateDialogFragment.setArguments(bundle);
            upDateDialogFragment.show(context.getSupportFragmentManager(), "update");

        }
    }
}
