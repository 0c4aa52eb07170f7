/*
 * 设置页面 with three actions: clearing the app cache, checking for a newer version, and logging out.
 * initView builds one shared confirmation dialog and fills the cache-size label. Each click on the
 * cache or logout row shows that same dialog and replaces its callback, so only the most recently
 * chosen action runs from it. Version checking posts a request and hands the parsed reply to the
 * update helper. Logout wipes the stored user and token before going to the login screen.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.api.AppContent;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.customview.CustomerDialog;
import com.calretor.plus.ajplusocr.modle.VersionInfoBean;
import com.calretor.plus.ajplusocr.utils.ActivityManage;
import com.calretor.plus.ajplusocr.utils.DataCleanManager;
import com.calretor.plus.ajplusocr.utils.LogUtil;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.VersionUpdateUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyHttpUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyNetCallBack;
import com.calretor.plus.ajplusocr.utils.httputil.PostData;
import com.google.gson.Gson;

/**
 * des设置Activity
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @BindView(R.id.rl_check_version)
    RelativeLayout rl_check_version;
    @BindView(R.id.tv_click_logout)
    TextView tv_click_logout;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_cache_num)
    TextView tvCacheNum;

    /**
     * Created in initView and used both for the size label and for clearing, so the click handlers
     * rely on initView having run first.
     */
    DataCleanManager mDataCleanManager;

    /**
     * One dialog instance is reused for both confirmations, and setMyOnClick overwrites its
     * callback on each use.
     */
    private CustomerDialog customerDialog;

    @Override
    public int getLayoutId() {

        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();

        customerDialog = new CustomerDialog();
        tvVersionCode.setText("1.0.2");

        mDataCleanManager = new DataCleanManager();
        // If measuring the cache throws, the stack trace is only printed and the size label keeps
        // whatever text it had.
        try {
            String cachNum = mDataCleanManager.getTotalCacheSize(this);
            tvCacheNum.setText(cachNum);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.rl_clear_cache, R.id.rl_check_version, R.id.tv_click_logout})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_clear_cache:
                customerDialog.showSelectDialog(this,
                        "确定清除缓存吗？",
                        "取消",
                        "确定");
                // Clearing sits inside this callback, so it waits until the dialog calls myonclick
                // instead of running on the row click itself.
                customerDialog.setMyOnClick(new CustomerDialog.MyOnClick() {
                    @Override
                    public void myonclick() {
                        mDataCleanManager.clearAllCache(SettingActivity.this);
                        // The label is set to a fixed zero value and not measured again after
                        // clearing.
                        tvCacheNum.setText("0KB");
                        showToast("清除完毕");
                    }
                });

                break;
            case R.id.rl_check_version:
                checkVersionInfo();
                break;
            case R.id.tv_click_logout:

                customerDialog.showSelectDialog(this,
                        "确定退出登录吗？",
                        "取消",
                        "确定");
                // Both stored login items are reset before navigating, so the login screen is
                // reached with no saved user or token.
                customerDialog.setMyOnClick(new CustomerDialog.MyOnClick() {
                    @Override
                    public void myonclick() {
                        //清除保存的userBean
                        SharedPreferencesUtil.getInstance(SettingActivity.this).putObject("user_info", null);
                        //清除token
                        SharedPreferencesUtil.getInstance(SettingActivity.this).putKVP("token", "");

                        //回到登录页面
                        ActivityManage.goToLoginActivity(SettingActivity.this);
                    }
                });
                break;
        }
    }

    /**
     * des:检查版本更新信息
     */
    private void checkVersionInfo() {
        // The request body carries only the type value 6.
        PostData postData = new PostData();
        postData.push("type", 6);
        postData.post();
        // Parsing and the update prompt happen only in the success callback. A failure is only
        // logged, so this screen shows the user nothing for it.
        MyHttpUtil.myHttpPost(AppContent.getVersionInfo, postData, new MyNetCallBack(this) {
            @Override
            public void MyOnSuccess(String result, String msg) {
                Log.d("success", result);
                Gson gson = new Gson();
                // Gson throws if the reply text is not valid JSON for VersionInfoBean, and that
                // exception is not caught here.
                VersionInfoBean versionInfoBean = gson.fromJson(result, VersionInfoBean.class);

                // The update helper receives this activity as context together with the parsed
                // info and decides what to show; the final true is passed through unchanged.
                VersionUpdateUtil.updateVersion(SettingActivity.this, versionInfoBean, true);

            }

            @Override
            public void MyOnFailure(String msg) {
                LogUtil.d("fail", msg);

            }
        });
    }

}
