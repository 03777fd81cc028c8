/*
 * Finds the name field, logo text field and logo image under a root view and sends clicks on
 * et_logo and btn_save to onViewClicked, passing the clicked view so that method can switch on its
 * id. The one-argument constructor uses the window's decor view as the root. et_logo is both a
 * field and a click target, so it is looked up once and then cast. Both clicked views are kept so
 * unbind can remove their listeners; unbind also nulls the fields and throws if run twice.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  private View viewEtLogo;

  private View viewBtnSave;

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The description names both uses of et_logo, so an error about a missing view points to the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.et_logo, "field 'etLogo' and method 'onViewClicked'");
    // castView throws if the view with id et_logo is not a TextView.
    target.etLogo = Utils.castView(view, R.id.et_logo, "field 'etLogo'", TextView.class);
    viewEtLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    // btn_save is not kept in a field of the activity; only its listener is set and later removed.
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
    AddRemindActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etLogo = null;
    target.img_logo = null;

    viewEtLogo.setOnClickListener(null);
    viewEtLogo = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
