/*
 * Connects the environment-selection screen's title bar, four tab labels, their title and content
 * texts, the current and expected labels and the confirm button to the activity's fields. The four
 * tabs and the confirm button each get a debouncing listener that forwards to the same
 * onViewClicked, which tells them apart by id. The five clickable views are also kept here so
 * unbind can detach their listeners. unbind clears every field set here and may run only once.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.customview.MyTitleBar;

public class SettingServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the flag that unbind has
   * already run.
   */
  private SettingServiceActivity target;

  /**
   * These five fields hold the clickable views apart from the activity's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View tvDevView;

  private View tvBetaView;

  private View tvAdvView;

  private View tvProView;

  private View tvSureView;

  @UiThread
  public SettingServiceActivity_ViewBinding(SettingServiceActivity target) {
    // Binding against the decor view requires the activity's content to be set already, otherwise
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingServiceActivity_ViewBinding(final SettingServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source tree or the view has the
    // wrong type, so a layout mismatch shows up at bind time instead of later as a null field.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.myTitleBar, "field 'myTitleBar'", MyTitleBar.class);
    // The error description names both the field and the method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_dev, "field 'tvDev' and method 'onViewClicked'");
    target.tvDev = Utils.castView(view, R.id.tv_dev, "field 'tvDev'", TextView.class);
    tvDevView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread runs the re-enable step it posts. This keeps a quick double tap from handling a tab
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beta, "field 'tvBeta' and method 'onViewClicked'");
    target.tvBeta = Utils.castView(view, R.id.tv_beta, "field 'tvBeta'", TextView.class);
    tvBetaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adv, "field 'tvAdv' and method 'onViewClicked'");
    target.tvAdv = Utils.castView(view, R.id.tv_adv, "field 'tvAdv'", TextView.class);
    tvAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tvPro' and method 'onViewClicked'");
    target.tvPro = Utils.castView(view, R.id.tv_pro, "field 'tvPro'", TextView.class);
    tvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are never clicked need only a typed lookup and no stored copy.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvDevTitle = Utils.findRequiredViewAsType(source, R.id.tv_devTitle, "field 'tvDevTitle'", TextView.class);
    target.tvDevContent = Utils.findRequiredViewAsType(source, R.id.tv_devContent, "field 'tvDevContent'", TextView.class);
    target.tvBetaTitle = Utils.findRequiredViewAsType(source, R.id.tv_betaTitle, "field 'tvBetaTitle'", TextView.class);
    target.tvBetaContent = Utils.findRequiredViewAsType(source, R.id.tv_betaContent, "field 'tvBetaContent'", TextView.class);
    target.tvAdvTitle = Utils.findRequiredViewAsType(source, R.id.tv_advTitle, "field 'tvAdvTitle'", TextView.class);
    target.tvAdvContent = Utils.findRequiredViewAsType(source, R.id.tv_advContent, "field 'tvAdvContent'", TextView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_proTitle, "field 'tvProTitle'", TextView.class);
    target.tvProContent = Utils.findRequiredViewAsType(source, R.id.tv_proContent, "field 'tvProContent'", TextView.class);
    target.tvCurrentContent = Utils.findRequiredViewAsType(source, R.id.tv_currentContent, "field 'tvCurrentContent'", TextView.class);
    target.tvExpectContent = Utils.findRequiredViewAsType(source, R.id.tv_expectContent, "field 'tvExpectContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The confirm button shares the tabs' handler, and the id switch in onViewClicked selects the
    // save path.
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
    SettingServiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no references to its views after
    // unbinding.
    target.myTitleBar = null;
    target.tvDev = null;
    target.tvBeta = null;
    target.tvAdv = null;
    target.tvPro = null;
    target.llTab = null;
    target.tvDevTitle = null;
    target.tvDevContent = null;
    target.tvBetaTitle = null;
    target.tvBetaContent = null;
    target.tvAdvTitle = null;
    target.tvAdvContent = null;
    target.tvProTitle = null;
    target.tvProContent = null;
    target.tvCurrentContent = null;
    target.tvExpectContent = null;
    target.tvSure = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point. Each removal also drops the anonymous listener's hold on the activity.
    tvDevView.setOnClickListener(null);
    tvDevView = null;
    tvBetaView.setOnClickListener(null);
    tvBetaView = null;
    tvAdvView.setOnClickListener(null);
    tvAdvView = null;
    tvProView.setOnClickListener(null);
    tvProView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
