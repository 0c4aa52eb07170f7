/*
 * Binds the login screen's views to LoginActivity fields and wires click handling: the constructor
 * looks up each view by id, stores it on the target and attaches listeners, and unbind reverses
 * all of it. The three clickable views all forward to the single onViewClicked method, which must
 * tell them apart by id. Binding must run after the layout is set, and unbind may run only once.
 */
package com.calretor.plus.ajplusocr.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.customview.ClearEditText;
import com.calretor.plus.ajplusocr.customview.MyTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View iv_pwd_typeView;
  private View btn_loginView;
  private View tv_changeServiceView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only an activity given, the search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description when the id is absent or the view
    // has another type, so the layout and the fields must stay in step.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", ClearEditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_type, "field 'iv_pwd_type' and method 'onViewClicked'");
    target.iv_pwd_type = Utils.castView(view, R.id.iv_pwd_type, "field 'iv_pwd_type'", ImageView.class);
    // The raw view is kept so that unbind can detach its listener.
    iv_pwd_typeView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btn_loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeService, "field 'tv_changeService' and method 'onViewClicked'");
    target.tv_changeService = Utils.castView(view, R.id.tv_changeService, "field 'tv_changeService'", TextView.class);
    tv_changeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.myTitleBar, "field 'myTitleBar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_pwd = null;
    target.iv_pwd_type = null;
    target.btn_login = null;
    target.tv_changeService = null;
    target.myTitleBar = null;

    iv_pwd_typeView.setOnClickListener(null);
    iv_pwd_typeView = null;
    btn_loginView.setOnClickListener(null);
    btn_loginView = null;
    tv_changeServiceView.setOnClickListener(null);
    tv_changeServiceView = null;
  }
}
