/*
 * Lets the user pick one of four service environments and switch the app to it. Each tab click
 * highlights that tab and copies its content text into the expected label. The confirm button
 * saves that text as the service address, clears the stored user and token, and then calls the
 * application's destory. The current address is read from preferences, and a built-in default is
 * shown when nothing is saved.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.customview.MyTitleBar;
import com.calretor.plus.ajplusocr.utils.SharedPreferencesUtil;
import com.calretor.plus.ajplusocr.utils.StringUtil;

public class SettingServiceActivity extends BaseActivity {

    //tab
    @BindView(R.id.myTitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.tv_dev)
    TextView tvDev;
    @BindView(R.id.tv_beta)
    TextView tvBeta;
    @BindView(R.id.tv_adv)
    TextView tvAdv;
    @BindView(R.id.tv_pro)
    TextView tvPro;

    //content
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_devTitle)
    TextView tvDevTitle;
    @BindView(R.id.tv_devContent)
    TextView tvDevContent;
    @BindView(R.id.tv_betaTitle)
    TextView tvBetaTitle;
    @BindView(R.id.tv_betaContent)
    TextView tvBetaContent;
    @BindView(R.id.tv_advTitle)
    TextView tvAdvTitle;
    @BindView(R.id.tv_advContent)
    TextView tvAdvContent;
    @BindView(R.id.tv_proTitle)
    TextView tvProTitle;
    @BindView(R.id.tv_proContent)
    TextView tvProContent;
    @BindView(R.id.tv_currentContent)
    TextView tvCurrentContent;
    @BindView(R.id.tv_expectContent)
    TextView tvExpectContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * 初始化布局
     *
     * @return 布局的layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_settingservice;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fallback is an empty string, so a missing key and an empty saved value both take the
        // default branch below.
        String currentService = SharedPreferencesUtil.getInstance(this).getValueByKeyString("SERVICERURL", "");

        if (StringUtil.isEmpty(currentService)) {
            // Shown when no address has been saved yet.
            tvCurrentContent.setText("当前环境：http://dealer-service.example/api/");
        } else {
            tvCurrentContent.setText("当前环境：" + currentService);
        }
    }

    /**
     * 视图的点击事件
     */
    @OnClick({R.id.tv_dev, R.id.tv_beta, R.id.tv_adv, R.id.tv_pro, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dev:
                // Only the first argument turns orange and the other three turn white, so their
                // order does not matter. That is why the pro case can list them in a different
                // order.
                changeServiceAddress(tvDev, tvBeta, tvAdv, tvPro);
                // Prefixing "" turns the tab's CharSequence content into a String before it is
                // copied into the expected label.
                tvExpectContent.setText("" + tvDevContent.getText());
                break;
            case R.id.tv_beta:
                changeServiceAddress(tvBeta, tvDev, tvAdv, tvPro);
                tvExpectContent.setText("" + tvBetaContent.getText());
                break;
            case R.id.tv_adv:
                changeServiceAddress(tvAdv, tvDev, tvBeta, tvPro);
                tvExpectContent.setText("" + tvAdvContent.getText());
                break;
            case R.id.tv_pro:
                changeServiceAddress(tvPro, tvDev, tvAdv, tvBeta);
                tvExpectContent.setText("" + tvProContent.getText());
                break;
            case R.id.tv_sure:
                // A length below 10 counts as no selection. Before any tab is clicked the expected
                // text is empty, length 0, so the toast is shown and nothing is saved.
                if (tvExpectContent.length() < 10) {
                    showToast("请选择服务类型");
                    return;
                }
                //1、保存SERVICERURL
                SharedPreferencesUtil.getInstance(SettingServiceActivity.this).putKVP("SERVICERURL", "" + tvExpectContent.getText());

                //2、清除保存的userBean
                SharedPreferencesUtil.getInstance(this).putObject("user_info", null);
                //清除token
                SharedPreferencesUtil.getInstance(SettingServiceActivity.this).putKVP("token", "");

                //3、退出当前APP
                BaseApplication.getInstance().destory();
                break;
        }
    }

    /**
     * The parameter names do not describe roles. Whatever views are passed, the first becomes
     * orange and the other three white.
     */
    private void changeServiceAddress(TextView tvDev, TextView tvBeta, TextView tvAdv,TextView tvPro) {
        tvDev.setBackgroundResource(R.color.orange);
        tvBeta.setBackgroundResource(R.color.white);
        tvAdv.setBackgroundResource(R.color.white);
        tvPro.setBackgroundResource(R.color.white);
    }
}
