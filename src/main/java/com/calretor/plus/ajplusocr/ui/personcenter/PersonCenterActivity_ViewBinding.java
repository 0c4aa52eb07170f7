/*
 * Binds the personal center's views to PersonCenterActivity fields: the constructor finds each by
 * id and attaches click forwarding for the settings and change-password rows, and unbind clears
 * the fields and listeners. Both clickable rows call the same onViewClicked, which has to branch
 * on the view id. Unbind can run only once.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  private View rl_settingView;
  private View rl_change_pwdView;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // Uses the window's decor view as the search root, which needs the content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // A missing id or a wrong view type makes the required lookup fail, naming the field and
    // method from this description.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onViewClicked'");
    target.rl_setting = Utils.castView(view, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    rl_settingView = view;
    // Debouncing means a rapid repeated tap on the row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header image and the personal info views are bound without listeners.
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", ImageView.class);
    target.personal_info = Utils.findRequiredViewAsType(source, R.id.personal_info, "field 'personal_info'", TextView.class);
    target.rl_personal_info = Utils.findRequiredViewAsType(source, R.id.rl_personal_info, "field 'rl_personal_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rl_change_pwd' and method 'onViewClicked'");
    target.rl_change_pwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rl_change_pwd'", RelativeLayout.class);
    rl_change_pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;
    target.rl_setting = null;
    target.rivHeader = null;
    target.personal_info = null;
    target.rl_personal_info = null;
    target.rl_change_pwd = null;

    rl_settingView.setOnClickListener(null);
    rl_settingView = null;
    rl_change_pwdView.setOnClickListener(null);
    rl_change_pwdView = null;
  }
}
