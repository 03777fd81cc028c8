/*
 * Looks up RemindSingleListActivity's refresh layout and RecyclerView by id into its public fields
 * and clears them on unbind. There are no click bindings.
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

public class RemindSingleListActivity_ViewBinding implements Unbinder {
    private RemindSingleListActivity target;

    @UiThread
    public RemindSingleListActivity_ViewBinding(RemindSingleListActivity target) {
        // The decor view is searched, so the layout must already be inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindSingleListActivity_ViewBinding(RemindSingleListActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindSingleListActivity target = this.target;
        // target serves as the bound flag: it is set to null on the first unbind, so a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
