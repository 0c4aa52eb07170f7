/*
 * Binds the settings screen to SettingActivity: three rows (clear cache, check version, logout)
 * get their views plus click forwarding to one onViewClicked, and the version and cache-size
 * labels are bound as plain fields. The constructor fills the target and keeps each clickable view
 * so that unbind can detach its listener; unbind then nulls every field and refuses a second call.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rl_clear_cacheView;
  private View rl_check_versionView;
  private View tv_click_logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The default search root is the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // This lookup checks that the view is present before castView checks its type; the description
    // string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache' and method 'onViewClicked'");
    target.rl_clear_cache = Utils.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'", RelativeLayout.class);
    rl_clear_cacheView = view;
    // The debouncing wrapper lets only the first of several quick taps through, so one tap on
    // clear cache or logout is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'rl_check_version' and method 'onViewClicked'");
    target.rl_check_version = Utils.castView(view, R.id.rl_check_version, "field 'rl_check_version'", RelativeLayout.class);
    rl_check_versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_logout, "field 'tv_click_logout' and method 'onViewClicked'");
    target.tv_click_logout = Utils.castView(view, R.id.tv_click_logout, "field 'tv_click_logout'", TextView.class);
    tv_click_logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels get no listener, so unbind only nulls them.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cache_num, "field 'tvCacheNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than failing on the views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_clear_cache = null;
    target.rl_check_version = null;
    target.tv_click_logout = null;
    target.tvVersionCode = null;
    target.tvCacheNum = null;

    rl_clear_cacheView.setOnClickListener(null);
    rl_clear_cacheView = null;
    rl_check_versionView.setOnClickListener(null);
    rl_check_versionView = null;
    tv_click_logoutView.setOnClickListener(null);
    tv_click_logoutView = null;
  }
}
