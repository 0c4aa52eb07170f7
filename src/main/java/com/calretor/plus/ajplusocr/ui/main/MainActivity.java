/*
 * Home screen that wires two menu entries in initView and, on a click, opens the scan-confirmation
 * screen or the personal center through ActivityManage.
 */
package com.calretor.plus.ajplusocr.ui.main;

import android.view.View;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.utils.ActivityManage;

/**
 * @Description 主界面：录入VIN、个人中心
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs from BaseActivity.onCreate after the layout is set, so these views exist.
        findViewById(R.id.tv_scan).setOnClickListener(this);
        findViewById(R.id.tv_personCenter).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through without action.
        switch (view.getId()) {
            case R.id.tv_scan:
                ActivityManage.goToConfimScanActivity(this);
                break;
            case R.id.tv_personCenter:
                ActivityManage.goToPersonCenterActivity(this);
                break;
        }
    }
}
