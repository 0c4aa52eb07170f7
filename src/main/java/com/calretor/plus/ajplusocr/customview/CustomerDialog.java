/*
 * Shows a two-button confirmation dialog; only the positive button runs the callback registered
 * with setMyOnClick, while the negative button just closes the dialog.
 */
package com.calretor.plus.ajplusocr.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * @Description 确认对话框：取消关闭，确定回调 MyOnClick
 */
public class CustomerDialog {

    private MyOnClick myOnClick;

    public interface MyOnClick {
        void myonclick();
    }

    public void setMyOnClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    public void showSelectDialog(Context context, String message, String cancel, String ok) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so it may be set after the dialog is
                        // shown; with none set, the click only dismisses the dialog.
                        if (myOnClick != null) {
                            myOnClick.myonclick();
                        }
                    }
                })
                .show();
    }
}
