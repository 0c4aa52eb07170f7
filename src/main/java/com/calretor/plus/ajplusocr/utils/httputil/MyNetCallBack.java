/*
 * Callback base invoked on the main thread: MyOnSuccess receives the reply's data as JSON text and
 * msg, MyOnFailure receives the reason.
 */
package com.calretor.plus.ajplusocr.utils.httputil;

import android.content.Context;

/**
 * @Description 请求结果，在主线程回调：成功时 result 为返回的 data（JSON），失败时为原因
 */
public abstract class MyNetCallBack {

    protected Context context;

    public MyNetCallBack(Context context) {
        this.context = context;
    }

    public abstract void MyOnSuccess(String result, String msg);

    public abstract void MyOnFailure(String msg);
}
