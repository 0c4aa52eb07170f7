/*
 * Fills ConfimScanActivity's view fields from its layout and routes clicks on the dealer, cancel
 * and confirm views to onViewClicked through debouncing listeners. The single-argument constructor
 * uses the window's decor view as the lookup root. unbind clears every field and listener and can
 * succeed only once.
 */
package com.calretor.plus.ajplusocr.ui.ocrscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.customview.MyTitleBar;

public class ConfimScanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ConfimScanActivity target;

  /**
   * These clickable views are kept so their listeners can be detached in unbind.
   */
  private View etDealerView;
  private View tvCancleView;
  private View tvConfimView;

  @UiThread
  public ConfimScanActivity_ViewBinding(ConfimScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfimScanActivity_ViewBinding(final ConfimScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.etVinNum = Utils.findRequiredViewAsType(source, R.id.et_vinNum, "field 'etVinNum'", EditText.class);
    target.etKuweiNum = Utils.findRequiredViewAsType(source, R.id.et_kuweiNum, "field 'etKuweiNum'", EditText.class);
    // Looked up once and then cast, so the same view is stored both in the activity field and for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.et_dealer, "field 'etDealer' and method 'onViewClicked'");
    target.etDealer = Utils.castView(view, R.id.et_dealer, "field 'etDealer'", TextView.class);
    etDealerView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgScanResult = Utils.findRequiredViewAsType(source, R.id.img_scanResult, "field 'imgScanResult'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'tvConfim' and method 'onViewClicked'");
    target.tvConfim = Utils.castView(view, R.id.tv_confim, "field 'tvConfim'", TextView.class);
    tvConfimView = view;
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
    ConfimScanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVinNum = null;
    target.etKuweiNum = null;
    target.etDealer = null;
    target.imgScanResult = null;
    target.tvCancle = null;
    target.tvConfim = null;
    target.myTitleBar = null;

    // Detaching the listeners stops the views from holding a path back to the activity after
    // unbinding.
    etDealerView.setOnClickListener(null);
    etDealerView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvConfimView.setOnClickListener(null);
    tvConfimView = null;
  }
}
