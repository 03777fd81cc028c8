/*
 * Finds the refresh layout and the RecyclerView by id and stores them in
 * PositionSingleListActivity's fields. unbind sets them back to null and throws if called twice.
 * No click listeners are attached.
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

public class PositionSingleListActivity_ViewBinding implements Unbinder {
    private PositionSingleListActivity target;

    @UiThread
    public PositionSingleListActivity_ViewBinding(PositionSingleListActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PositionSingleListActivity_ViewBinding(PositionSingleListActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PositionSingleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
