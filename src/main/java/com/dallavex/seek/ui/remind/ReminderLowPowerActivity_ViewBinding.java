/*
 * Binds ReminderLowPowerActivity's refresh layout and recycler view, and wires the add button so a
 * click calls the no-argument onViewClicked. The button is kept in viewAdd so unbind can remove
 * its listener after clearing the bound fields.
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

public class ReminderLowPowerActivity_ViewBinding implements Unbinder {
  private ReminderLowPowerActivity target;

  private View viewAdd;

  @UiThread
  public ReminderLowPowerActivity_ViewBinding(ReminderLowPowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderLowPowerActivity_ViewBinding(final ReminderLowPowerActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onViewClicked here takes no arguments and
        // serves only this button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderLowPowerActivity target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
