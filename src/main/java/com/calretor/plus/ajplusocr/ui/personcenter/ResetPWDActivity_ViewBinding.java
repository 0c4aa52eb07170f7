/*
 * Wires the password-reset screen's three password inputs and its complete button into the
 * activity's fields. Clicks on the button go to the activity's OnViewClick through a debouncing
 * listener. The constructor must run after the activity's layout is set, because every lookup
 * requires its view to exist. unbind reverses all of this once and throws on a second call.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.customview.ClearEditText;

public class ResetPWDActivity_ViewBinding implements Unbinder {
  private ResetPWDActivity target;

  /**
   * Kept only so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View btn_completeView;

  @UiThread
  public ResetPWDActivity_ViewBinding(ResetPWDActivity target) {
    // With no root given, the window's decor view becomes the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPWDActivity_ViewBinding(final ResetPWDActivity target, View source) {
    this.target = target;

    View view;
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", ClearEditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", ClearEditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", ClearEditText.class);
    // One lookup serves both the field and the click handler. A missing or wrongly typed view
    // throws here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'OnViewClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btn_completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPWDActivity target = this.target;
    // target is nulled right after this check, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
    target.btn_complete = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btn_completeView.setOnClickListener(null);
    btn_completeView = null;
  }
}
