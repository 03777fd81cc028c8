/*
 * Connects TwoFragment to its inflated layout: the grid's RecyclerView goes into rvTips, and three
 * buttons get debouncing listeners that pass the clicked view to onViewClicked. The buttons are
 * kept in private fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.dallavex.seek.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class TwoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding is already released.
   */
  private TwoFragment target;

  private View viewBtnMyAddress;

  private View viewBtnAddressYueding;

  private View viewBtnDidianliang;

  @UiThread
  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if rv_tips is missing or is not a RecyclerView, so initData can rely on rvTips being
    // set.
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_tips, "field 'rvTips'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_address, "method 'onViewClicked'");
    viewBtnMyAddress = view;
    // Drops a click that arrives before the previous one is handled, so a double tap does not
    // start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_yueding, "method 'onViewClicked'");
    viewBtnAddressYueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_didianliang, "method 'onViewClicked'");
    viewBtnDidianliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFragment target = this.target;
    // A second call throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTips = null;

    // Removing the listeners drops the references from the views back to the fragment.
    viewBtnMyAddress.setOnClickListener(null);
    viewBtnMyAddress = null;
    viewBtnAddressYueding.setOnClickListener(null);
    viewBtnAddressYueding = null;
    viewBtnDidianliang.setOnClickListener(null);
    viewBtnDidianliang = null;
  }
}
