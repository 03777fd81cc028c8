/*
 * Binds UnlockFunctionActivity's annotated views by id and routes clicks on img, btn_buy,
 * btn_xieyi and btn_zhengce to its onViewClicked through debouncing listeners. The constructor
 * fills the fields and listeners, and unbind clears them all; unbind may run only once per
 * binding.
 */
package com.dallavex.seek.ui.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class UnlockFunctionActivity_ViewBinding implements Unbinder {
  private UnlockFunctionActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewImg;

  private View viewBtnBuy;

  private View viewBtnXieyi;

  private View viewBtnZhengce;

  @UiThread
  public UnlockFunctionActivity_ViewBinding(UnlockFunctionActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockFunctionActivity_ViewBinding(final UnlockFunctionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once when the id is missing or the view has another type, so
    // the layout must contain all of these ids.
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    // img is both a bound field and a click target, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "method 'onViewClicked'");
    viewBtnXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhengce, "method 'onViewClicked'");
    viewBtnZhengce = view;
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
    UnlockFunctionActivity target = this.target;
    // A second unbind throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrice = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.img = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnXieyi.setOnClickListener(null);
    viewBtnXieyi = null;
    viewBtnZhengce.setOnClickListener(null);
    viewBtnZhengce = null;
  }
}
