/*
 * Binds the update dialog's views to UpDateDialogFragment fields; the two buttons both forward to
 * the fragment's onClick, which must branch on the view id, and unbind clears every field and
 * listener and may be called only once.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;

public class UpDateDialogFragment_ViewBinding implements Unbinder {
  private UpDateDialogFragment target;

  private View btnConfirmView;
  private View btnCancelView;

  @UiThread
  public UpDateDialogFragment_ViewBinding(final UpDateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    // The field name btnConfirm differs from the id tv_ok; the description string uses the field
    // name in errors.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.tv_ok, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    // Debouncing stops a quick double tap on confirm or cancel from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.tv_cancle, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar, its text and the container are bound without listeners.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDateDialogFragment target = this.target;
    // Unbinding twice throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.content = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.progress = null;
    target.tvProgress = null;
    target.llContainer = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
