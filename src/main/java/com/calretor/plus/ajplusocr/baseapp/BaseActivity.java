/*
 * Base for screens: onCreate sets the subclass's layout, binds the ButterKnife fields, then calls
 * the initView hook, so subclasses can use bound views inside initView.
 */
package com.calretor.plus.ajplusocr.baseapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * @Description 界面基类：设置布局、绑定控件、初始化
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String Tag = getClass().getSimpleName();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
