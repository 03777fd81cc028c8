/*
 * Connects HisLocationActivity to its layout. Each required view is found by id under the given
 * root and stored in the activity's public fields. All four buttons get debounced click listeners
 * that call onViewClicked. The button views are also kept here so that unbind can detach their
 * listeners, and a second unbind call throws.
 */
package com.dallavex.seek.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.seek.R;

public class HisLocationActivity_ViewBinding implements Unbinder {
  private HisLocationActivity target;

  private View viewBack;

  private View viewChakan;

  /**
   * btn_address_list and btn_wechat have no field in the activity, so these references are the
   * only handle unbind has on them.
   */
  private View viewAddressList;

  private View viewWechat;

  @UiThread
  public HisLocationActivity_ViewBinding(HisLocationActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisLocationActivity_ViewBinding(final HisLocationActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The view is looked up once and then cast, because it serves both a field and a click
    // listener; the description names both in any failure message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", MyImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one is released,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chakan, "field 'btn_chakan' and method 'onViewClicked'");
    target.btn_chakan = Utils.castView(view, R.id.btn_chakan, "field 'btn_chakan'", MyTextView.class);
    viewChakan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_list, "method 'onViewClicked'");
    viewAddressList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    viewWechat = view;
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
    HisLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws instead of
    // clearing the fields again.
    this.target = null;

    target.etPhone = null;
    target.btnBack = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.btn_chakan = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChakan.setOnClickListener(null);
    viewChakan = null;
    viewAddressList.setOnClickListener(null);
    viewAddressList = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
