/*
 * Hooks a debounced listener to btn_logoff that calls the activity's no-argument onViewClicked,
 * and unhooks it on unbind; a second unbind throws because target is already null.
 */
package com.dallavex.seek.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  private View viewLogoff;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    // Uses the decor view as the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_logoff, "method 'onViewClicked'");
    viewLogoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLogoff.setOnClickListener(null);
    viewLogoff = null;
  }
}
