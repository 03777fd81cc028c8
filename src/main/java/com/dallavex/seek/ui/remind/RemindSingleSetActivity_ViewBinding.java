/*
 * Connects RemindSingleSetActivity's annotated fields to views in its layout and routes clicks on
 * the care-name text, the time text and the save button to onViewClicked. Each clickable view is
 * also kept in a field so unbind can detach its listener; unbind then clears the activity's fields
 * and may be called only once.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class RemindSingleSetActivity_ViewBinding implements Unbinder {
    private RemindSingleSetActivity target;

    private View viewSave;
    private View viewCareName;
    private View viewTime;

    @UiThread
    public RemindSingleSetActivity_ViewBinding(RemindSingleSetActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindSingleSetActivity_ViewBinding(final RemindSingleSetActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout; the string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
        target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
        viewCareName = view;
        // DebouncingOnClickListener forwards the click to onViewClicked, which tells the three
        // views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbTime = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cbTime'", CheckBox.class);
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
        RemindSingleSetActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCareName = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvTime = null;
        target.cbTime = null;

        // Removing the listeners drops the anonymous classes, which each hold the activity
        // captured as target.
        viewCareName.setOnClickListener(null);
        viewCareName = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
