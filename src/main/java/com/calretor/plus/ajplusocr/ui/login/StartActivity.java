/*
 * Splash screen that first asks a fixed endpoint for the server base address and stores it under
 * "SERVICERURL" when the reply is non-empty. On success or failure alike, it then starts a
 * one-second timer. When the timer finishes, it routes using a user object read from shared
 * preferences when the activity was constructed. No saved user leads to login, and a saved user
 * leads to the main screen. The splash finishes either way.
 */
package com.calretor.plus.ajplusocr.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.modle.BaseUrlBean;
import com.calretor.plus.ajplusocr.modle.UserBean;
import com.calretor.plus.ajplusocr.utils.ActivityManage;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.StringUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyHttpUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyNetCallBack;
import com.calretor.plus.ajplusocr.utils.httputil.PostData;
import com.google.gson.Gson;

public class StartActivity extends BaseActivity{

    /**
     * Read once, at construction, so the routing decision reflects the stored login state from
     * before the address request started.
     */
    UserBean userBean= SharedPreferencesUtil.getInstance(this).getObject("user_info",UserBean.class);
    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getServicerURL();
    }

    /**
     * 获取服务器地址
     */
    public void getServicerURL() {
        PostData postData = new PostData();
        postData.push("key", "API000001");
        postData.post();
        MyHttpUtil.myHttpPost("http://api.example/api/business/ocr/getApi", postData,
                new MyNetCallBack(StartActivity.this) {
                    @Override
                    public void MyOnSuccess(String result, String msg) {
                        // An empty reply leaves any previously stored server address unchanged.
                        if (!StringUtil.isEmpty(result)) {
                            BaseUrlBean baseurlbean = new Gson().fromJson(result, BaseUrlBean.class);
                            SharedPreferencesUtil.getInstance(BaseApplication.getInstance()).
                                    putKVP("SERVICERURL", baseurlbean.getUrlName());
                        }
                        // Total time and interval are both 1000 ms, so onTick does nothing useful
                        // and onFinish fires after about one second.
                        StartUpCountDownTimer countDownTimer = new StartUpCountDownTimer(1000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    public void MyOnFailure(String msg) {
                        // A failed request still starts the timer, so the splash never stalls when
                        // the address cannot be fetched.
                        showToast(msg);
                        StartUpCountDownTimer countDownTimer = new StartUpCountDownTimer(1000, 1000);
                        countDownTimer.start();
                    }
                });
    }
    /**
     * 启动定时器
     */
    class StartUpCountDownTimer extends CountDownTimer {

        public StartUpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // Both branches finish the splash so back from the next screen does not return to it.
            if (userBean==null){
                ActivityManage.goToLoginActivity(StartActivity.this);
                finish();
            }else {
                ActivityManage.goToMainActivity(StartActivity.this);
                finish();
            }
        }
    }
}
