/*
 * Lets the user change the password. A tap on the complete button reads and trims the three
 * fields, checks the new password's format and its match with the confirmation, and only then
 * calls resetPassword. That method posts the old and new passwords, each salted and MD5-hashed, to
 * the reset endpoint. On success it clears the stored user and token, opens login and finishes
 * this screen; on failure it shows the server's message. resetPassword reads the fields filled by
 * the click handler, so it depends on that handler running first.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.api.AppContent;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.customview.ClearEditText;
import com.calretor.plus.ajplusocr.utils.ActivityManage;
import com.calretor.plus.ajplusocr.utils.LogUtil;
import com.calretor.plus.ajplusocr.utils.MD5Util;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.ToastUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyHttpUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyNetCallBack;
import com.calretor.plus.ajplusocr.utils.httputil.PostData;

import java.util.regex.Pattern;

/**
 * des：修改密码Activity
 */
public class ResetPWDActivity extends BaseActivity {
    @BindView(R.id.et_old_pwd)
    ClearEditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    ClearEditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    ClearEditText et_confirm_pwd;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Spaces are blocked in the old and new fields; the confirm field has no such setting, but
        // any difference from the new password is caught by isPassword.
        et_old_pwd.setAllowSpace(false);
        et_new_pwd.setAllowSpace(false);
    }

    /**
     * des：重置密码
     */
    public void resetPassword() {

        PostData postData = new PostData();
        // Both passwords get the same suffix before hashing, so only hex digests are sent, never
        // the typed text.
        postData.push("oldPassword", MD5Util.getMD5(oldPassword + "YOUR_PASSWORD_SALT"));
        postData.push("newPassword", MD5Util.getMD5(newPassword + "YOUR_PASSWORD_SALT"));
        postData.post();

        MyHttpUtil.myHttpPost(AppContent.resetPassword, postData, new MyNetCallBack(this) {
            @Override
            public void MyOnSuccess(String result, String msg) {
                Log.d("success", result);
                ResetPWDActivity.this.showToast("密码修改成功，请重新登录");
                //成功，清除保存的用户，跳转到登录页面
                SharedPreferencesUtil.getInstance(ResetPWDActivity.this).putObject("user_info", null);
                SharedPreferencesUtil.getInstance(ResetPWDActivity.this).putKVP("token", "");
                ActivityManage.goToLoginActivity(ResetPWDActivity.this);
                // Finishing removes this screen so Back from login does not return to it.
                ResetPWDActivity.this.finish();
            }

            @Override
            public void MyOnFailure(String msg) {
                LogUtil.d("fail", msg);
                // The server's message is shown as it is, for 1000 ms.
                ToastUtil.getShortToast(ResetPWDActivity.this, msg, 1000 );
            }
        });
    }

    @OnClick(R.id.btn_complete)
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // Trimming drops leading and trailing whitespace before validation and hashing;
                // the old password gets no format check, so even an empty one is hashed and sent.
                oldPassword = et_old_pwd.getText().toString().trim();
                newPassword = et_new_pwd.getText().toString().trim();
                confirmPassword = et_confirm_pwd.getText().toString().trim();
                if (isPassword(this, newPassword, confirmPassword)) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * 判断密码6~20位，由字母、数字、特殊字符中的两种或三种组成
     */
    public boolean isPassword(Context mContext, String password, String confirmPassword) {
        boolean flag = false;
        // The three lookaheads reject text made only of digits, only of ASCII letters, or only of
        // other characters; the rest limits length to 6–20. For example, "123456" fails the first
        // lookahead, "abc12" fails on length, and "abc123" passes.
        String passwordRegex = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";
        if (!Pattern.matches(passwordRegex, password)) {
            ToastUtil.getShortToast(ResetPWDActivity.this, "请设置6-20位，由字母、数字和符号两种以上组合", 2000);
        } else {
            // The match is compared only after the format passes, so each click shows at most one
            // error toast.
            if (!password.equals(confirmPassword)) {
                ToastUtil.getShortToast(ResetPWDActivity.this, "两次输入的新密码不一致！", 2000);
            } else {
                flag = true;
            }
        }
        return flag;
    }
}
