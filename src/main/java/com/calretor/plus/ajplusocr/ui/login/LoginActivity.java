/*
 * Shows the login form, unless a saved user object already exists, in which case it goes straight
 * to the main screen. Two text watchers copy the username and password into fields, and they
 * enable the login button only while both are non-empty. Tapping login posts the account name and
 * a salted MD5 digest of the password to the login endpoint. On success the parsed user object and
 * its token are saved to shared preferences, the main screen opens and this activity finishes. An
 * eye icon toggles password masking, and a link opens the server settings screen.
 */
package com.calretor.plus.ajplusocr.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.api.AppContent;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.customview.ClearEditText;
import com.calretor.plus.ajplusocr.customview.MyTitleBar;
import com.calretor.plus.ajplusocr.modle.UserBean;
import com.calretor.plus.ajplusocr.utils.ActivityManage;
import com.calretor.plus.ajplusocr.utils.LogUtil;
import com.calretor.plus.ajplusocr.utils.MD5Util;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.StringUtil;
import com.calretor.plus.ajplusocr.utils.UIUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyHttpUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyNetCallBack;
import com.calretor.plus.ajplusocr.utils.httputil.PostData;
import com.google.gson.Gson;

/**
 * @Description 登陆界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    ClearEditText et_username;
    @BindView(R.id.et_pwd)
    ClearEditText et_pwd;
    @BindView(R.id.iv_pwd_type)
    ImageView iv_pwd_type;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tv_changeService)
    TextView tv_changeService;
    /**
     * Copies of the field texts, kept current by the watchers; login sends these copies instead of
     * reading the views again.
     */
    private String username="";
    private String pwd="";
    @BindView(R.id.myTitleBar)
    MyTitleBar myTitleBar;
    /**
     * True while the password is masked; each tap on the eye icon flips it together with the icon
     * and transformation method.
     */
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // The "user_info" key is the same one written after a successful login, so a returning
        // user skips the form entirely.
        UserBean userBean = SharedPreferencesUtil.getInstance(BaseApplication.getInstance()).getObject("user_info", UserBean.class);
        if (userBean!=null){
            ActivityManage.goToMainActivity(this);
        }else {
            et_pwd.setAllowSpace(false);
            // INVISIBLE rather than GONE hides the back image while keeping its space in the title
            // bar layout.
            myTitleBar.getImgLeft().setVisibility(View.INVISIBLE);
            et_username.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both watchers apply the same check, so whichever field changed last decides
                    // the button state; for example, clearing the username after both were filled
                    // disables the button again.
                    username = s.toString();
                    if (!StringUtil.isEmpty(pwd) && !StringUtil.isEmpty(username)) {
                        btn_login.setBackgroundResource(R.drawable.bg_confim);
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_unlogin);
                        btn_login.setEnabled(false);
                    }
                }
            });

            et_pwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The password watcher mirrors the username one, reading the username copy
                    // saved by the other watcher.
                    pwd = s.toString();
                    if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(pwd)) {
                        btn_login.setBackgroundResource(R.drawable.bg_confim);
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_unlogin);
                        btn_login.setEnabled(false);
                    }
                }
            });
        }

    }

    @OnClick({R.id.iv_pwd_type, R.id.btn_login, R.id.tv_changeService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_type://密码显示与隐藏
                // The masked state switches to plain text via HideReturnsTransformationMethod, and
                // the unmasked state goes back to PasswordTransformationMethod.
                if (flag) {
                    iv_pwd_type.setImageResource(R.mipmap.xianshimima);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    flag = false;
                } else {
                    iv_pwd_type.setImageResource(R.mipmap.yincangmima);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    flag = true;
                }
                // Swapping the transformation method re-applies the text, so the cursor is placed
                // back at the end afterwards.
                UIUtil.setSelectionEnd(et_pwd);
                break;
            case R.id.btn_login://登录
                // The button can only be enabled when both copies are non-empty, so this call is
                // reached with both values filled.
                uploadLoginDataToServer(username,pwd);
                break;
            case R.id.tv_changeService://切换服务器
                ActivityManage.goToSettingServiceActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * 上传登陆数据到服务器
     */
    private void uploadLoginDataToServer(String username, String pwd) {
        PostData postData = new PostData();
        postData.push("accountName", username);
        // The password is joined with a fixed suffix and hashed before sending, so only the digest
        // goes into the request.
        postData.push("password", MD5Util.getMD5(pwd + "YOUR_PASSWORD_SALT"));
        postData.post();
        MyHttpUtil.myHttpPost(AppContent.login, postData, new MyNetCallBack(LoginActivity.this) {
            @Override
            public void MyOnSuccess(String result, String msg) {
                LogUtil.i("success", result);
                // The success result is parsed directly as a UserBean; the token is also stored on
                // its own under "token" for later requests.
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                SharedPreferencesUtil.getInstance(LoginActivity.this).putObject("user_info", userBean);
                SharedPreferencesUtil.getInstance(LoginActivity.this).putKVP("token", userBean.getToken());
                ActivityManage.goToMainActivity(LoginActivity.this);
                // Finishing removes the login screen from the back stack, so back from the main
                // screen does not return here.
                LoginActivity.this.finish();
            }

            @Override
            public void MyOnFailure(String result) {
                showToast(result);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling closes this screen, the application-level destory() is
        // also called.
        BaseApplication.getInstance().destory();
    }
}
