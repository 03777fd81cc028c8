/*
 * Binds MainActivity's radioGroup field to the R.id.rgcontroller view, found in the window's decor
 * view unless a source view is given, and clears it on unbind.
 */
package com.dallavex.seek;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;
        activity.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgcontroller, "field 'radioGroup'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity activity = this.activity;
        // The activity reference is nulled on the first unbind, so a second call throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.radioGroup = null;
        }
    }
}
