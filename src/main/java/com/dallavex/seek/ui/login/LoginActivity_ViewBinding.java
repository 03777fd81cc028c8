/*
 * Binds `LoginActivity`'s phone and code fields, code button and agreement checkbox under a root
 * view. It wires six clickable views (code, back, agreement row, two link buttons, login) to
 * `onViewClicked`. Each click passes through a debouncing listener. Each clickable view is kept so
 * `unbind` can detach its listener. `unbind` also nulls the activity's four view fields and throws
 * if bindings were already cleared.
 */
package com.dallavex.seek.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnCodeView;
  private View btnBackView;
  private View llBoxView;
  private View btnXieyiView;
  private View btnYinsiView;
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the lookup at the window's decor view, which exists once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup feeds both the click listener and the `MyButton` field. `castView` throws if the
    // view is not that class.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", MyButton.class);
    btnCodeView = view;
    // Quick repeat taps are dropped here before reaching `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets a field but no listener. Taps on the `ll_box` row toggle it in the
    // activity.
    target.cbArgree = Utils.findRequiredViewAsType(source, R.id.cb_argree, "field 'cbArgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement row, the two link buttons and login are bound only for clicks, with no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.ll_box, "method 'onViewClicked'");
    llBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "method 'onViewClicked'");
    btnXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yinsi, "method 'onViewClicked'");
    btnYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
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
    LoginActivity target = this.target;
    // A second call throws, because the views and target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not use
    // them.
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.cbArgree = null;

    // Removing each listener drops the anonymous class that holds the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llBoxView.setOnClickListener(null);
    llBoxView = null;
    btnXieyiView.setOnClickListener(null);
    btnXieyiView = null;
    btnYinsiView.setOnClickListener(null);
    btnYinsiView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
