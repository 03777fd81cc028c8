/*
 * Attaches debounced click listeners to btn_baimingdan and btn_ziqidong, and both pass the tapped
 * view to the activity's onViewClicked. unbind removes the listeners again. No views are stored in
 * activity fields; the two references kept here exist only so that unbind can clear their
 * listeners.
 */
package com.dallavex.seek.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class LocationPermissionSettingsActivity_ViewBinding implements Unbinder {
  private LocationPermissionSettingsActivity target;

  private View viewBaimingdan;

  private View viewZiqidong;

  @UiThread
  public LocationPermissionSettingsActivity_ViewBinding(
      LocationPermissionSettingsActivity target) {
    // The lookup is rooted at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPermissionSettingsActivity_ViewBinding(
      final LocationPermissionSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_baimingdan, "method 'onViewClicked'");
    viewBaimingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ziqidong, "method 'onViewClicked'");
    viewZiqidong = view;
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
    LocationPermissionSettingsActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBaimingdan.setOnClickListener(null);
    viewBaimingdan = null;
    viewZiqidong.setOnClickListener(null);
    viewZiqidong = null;
  }
}
