/*
 * Binds ReminderPowerAddActivity's care-name text, name input and threshold text, and routes
 * clicks on the care-name text, the threshold picker button and the save button to onViewClicked.
 * The three clickable views are held in fields so unbind can detach their listeners once it has
 * cleared the bound fields.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class ReminderPowerAddActivity_ViewBinding implements Unbinder {
  private ReminderPowerAddActivity target;

  private View viewAddSelect;
  private View viewCareName;
  private View viewSave;

  @UiThread
  public ReminderPowerAddActivity_ViewBinding(ReminderPowerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderPowerAddActivity_ViewBinding(final ReminderPowerAddActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the tvCareName field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
    target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
    viewCareName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    // btn_add_select has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_add_select, "method 'onViewClicked'");
    viewAddSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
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
    ReminderPowerAddActivity target = this.target;
    // Throws if unbind already ran, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCareName = null;
    target.etName = null;
    target.tv_select_address = null;

    viewCareName.setOnClickListener(null);
    viewCareName = null;
    viewAddSelect.setOnClickListener(null);
    viewAddSelect = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
