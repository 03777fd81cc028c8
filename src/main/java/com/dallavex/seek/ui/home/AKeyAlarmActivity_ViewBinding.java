/*
 * Binds `AKeyAlarmActivity`'s views. The constructor finds the contact list and the two buttons
 * under a root view, assigns the list field and sends both buttons' clicks to `onViewClicked`
 * through debouncing listeners. `unbind` clears these again and may run once.
 */
package com.dallavex.seek.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

public class AKeyAlarmActivity_ViewBinding implements Unbinder {
    private AKeyAlarmActivity target;

    private View btnAlarmView;
    private View btnContactsView;

    @UiThread
    public AKeyAlarmActivity_ViewBinding(AKeyAlarmActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AKeyAlarmActivity_ViewBinding(final AKeyAlarmActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or has another type. The text names the field in that error.
        target.rv_name = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rv_name'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_contacts, "method 'onViewClicked'");
        btnContactsView = view;
        // The debouncing listener drops a click that arrives straight after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'onViewClicked'");
        btnAlarmView = view;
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
        AKeyAlarmActivity target = this.target;
        // A second `unbind` fails here instead of touching views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_name = null;

        // Removing the listeners stops the buttons from holding the activity through these
        // anonymous classes.
        btnContactsView.setOnClickListener(null);
        btnContactsView = null;
        btnAlarmView.setOnClickListener(null);
        btnAlarmView = null;
    }
}
