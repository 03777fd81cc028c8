/*
 * Binds RemindSingleActivity's refresh layout and RecyclerView by id, and sends clicks on the view
 * with id btn to onViewClicked. unbind undoes both and throws on a second call.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.seek.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindSingleActivity_ViewBinding implements Unbinder {
    private RemindSingleActivity target;

    /**
     * Kept so that unbind can remove the listener from this view.
     */
    private View btnView;

    @UiThread
    public RemindSingleActivity_ViewBinding(RemindSingleActivity target) {
        // Uses the decor view as the root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindSingleActivity_ViewBinding(final RemindSingleActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredView returns the first view with this id under the root and throws
        // IllegalStateException if there is none.
        View view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        btnView = view;
        // Debouncing passes the first tap through and ignores further taps until the next
        // main-thread pass.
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
        RemindSingleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // The listener is removed so the view no longer reaches the released activity.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
