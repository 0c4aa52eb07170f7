/*
 * Shows the signed-in user's profile screen: a circular header image loaded from an app resource
 * URI, the user name read back from stored preferences, and two rows that open the password change
 * and settings screens. BaseActivity's initView drives setup here. After the image load starts,
 * the UserBean saved under "user_info" fills both name labels, so a login must have stored that
 * object before this screen opens.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.modle.UserBean;
import com.calretor.plus.ajplusocr.utils.ActivityManage;
import com.calretor.plus.ajplusocr.utils.LogUtil;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.glideutil.ImageLoadUtils;

/**
 * des：个人中心Activity
 */
public class PersonCenterActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.riv_header)
    ImageView rivHeader;
    @BindView(R.id.personal_info)
    TextView personal_info;
    @BindView(R.id.rl_personal_info)
    RelativeLayout rl_personal_info;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;

    // android.resource://[package]/[res type]/[res id]
    String headImageUrl ="android.resource://com.calretor.plus.ajplusocr/mipmap/head";

    @Override
    public int getLayoutId() {
        return R.layout.activity_personcenter;
    }

    @Override
    protected void initView() {
        super.initView();
        // The header is loaded from headImageUrl and cropped to a circle, with ic_launcher used
        // for both the placeholder and error slots; the last two arguments are handed to
        // ImageLoadUtils as they are.
        ImageLoadUtils.loadImageViewCircle(this, headImageUrl, rivHeader, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher, 2, R.color.white);
        getDataFormLoginPage();
    }

    private void getDataFormLoginPage() {
        // Reads the object stored under "user_info", the same key that ResetPWDActivity,
        // SettingActivity and SettingServiceActivity overwrite with null when they end a session.
        UserBean userBean = SharedPreferencesUtil.getInstance(this).getObject("user_info", UserBean.class);
        LogUtil.i(Tag, userBean.toString() + ";;" + userBean.getName());
        // The same name goes into both the header label and the personal info row.
        tv_username.setText(userBean.getName());
        personal_info.setText(userBean.getName());
    }

    /**
     * Only the password and settings rows get click handling; rl_personal_info is bound but has no
     * handler here.
     */
    @OnClick({R.id.rl_change_pwd, R.id.rl_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_pwd:
                ActivityManage.goToResetPWDActivity(this);
                break;
            case R.id.rl_setting:
                ActivityManage.goToSettingActivity(this);
                break;
        }
    }
}
