/*
 * Binds RemindStyleActivity's refresh layout and recycler view from its layout; no click listeners
 * are set, since item clicks go through the adapter. unbind clears both fields and throws if
 * called twice.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindStyleActivity_ViewBinding implements Unbinder {
    private RemindStyleActivity target;

    @UiThread
    public RemindStyleActivity_ViewBinding(RemindStyleActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindStyleActivity_ViewBinding(RemindStyleActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a MaterialSmoothRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
