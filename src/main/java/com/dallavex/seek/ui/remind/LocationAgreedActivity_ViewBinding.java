/*
 * Binds LocationAgreedActivity to its layout. It finds the person label, name field, address label
 * and the two check boxes by id and stores them in the activity's public fields. Clicks on the
 * person label, the add-address button and the save button go to onViewClicked. The person label
 * is both a field and a click target, so it is looked up once and then cast. unbind clears all of
 * these and may run only once.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class LocationAgreedActivity_ViewBinding implements Unbinder {
    private LocationAgreedActivity target;

    /**
     * These view references are kept only so that unbind can remove their listeners.
     */
    private View tvCareNameView;
    private View btnAddSelectView;
    private View btnSaveView;

    @UiThread
    public LocationAgreedActivity_ViewBinding(LocationAgreedActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationAgreedActivity_ViewBinding(final LocationAgreedActivity target, View source) {
        this.target = target;

        View view;
        // One findRequiredView lookup serves both the field and the listener. A missing view, or a
        // castView type mismatch, throws IllegalStateException with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
        target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
        tvCareNameView = view;
        // Debouncing drops further taps until the main thread has run once more, so a quick double
        // tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        // cb_type1 is bound to cbArrive and cb_type2 to cbLeave. The save logic depends on this
        // mapping to produce remark codes 1 and 2.
        target.cbArrive = Utils.findRequiredViewAsType(source, R.id.cb_type1, "field 'cbArrive'", CheckBox.class);
        target.cbLeave = Utils.findRequiredViewAsType(source, R.id.cb_type2, "field 'cbLeave'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_add_select, "method 'onViewClicked'");
        btnAddSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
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
        LocationAgreedActivity target = this.target;
        // target was set to null by the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCareName = null;
        target.etName = null;
        target.tvSelectAddress = null;
        target.cbArrive = null;
        target.cbLeave = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        tvCareNameView.setOnClickListener(null);
        tvCareNameView = null;
        btnAddSelectView.setOnClickListener(null);
        btnAddSelectView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
