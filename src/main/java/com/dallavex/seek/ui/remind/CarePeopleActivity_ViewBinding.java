/*
 * Finds CarePeopleActivity's refresh layout and recycler view under a root view and sends clicks
 * on btn_add to onViewClicked; unbind clears those fields and the listener. The one-argument
 * constructor uses the window's decor view as the root. Each findRequired call throws if no view
 * has that id or it has another type.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class CarePeopleActivity_ViewBinding implements Unbinder {
  private CarePeopleActivity target;

  private View viewBtnAdd;

  @UiThread
  public CarePeopleActivity_ViewBinding(CarePeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarePeopleActivity_ViewBinding(final CarePeopleActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it has just handled,
    // so a quick double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarePeopleActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class that holds the activity.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
