/*
 * Connects TrackActivity's map and its two time labels to the layout. Taps on the two labels and
 * on the trajectory button all go to the one onViewClicked(View), which tells them apart by id.
 * The constructor sets the fields and listeners, and unbind clears them and may run only once.
 */
package com.dallavex.seek.ui.track;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dallavex.seek.R;

public class TrackActivity_ViewBinding implements Unbinder {

    private TrackActivity target;

    private View startButton;
    private View endButton;
    private View guijiButton;

    @UiThread
    public TrackActivity_ViewBinding(TrackActivity target) {
        // Searches from the window's decor view, so the activity must already have its content
        // set.
        this(target, target.getWindow()
            .getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        TrackActivity target = this.target;
        // target is cleared before the views, so a second call throws instead of using null
        // fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map = null;
        target.tvStart = null;
        target.tvEnd = null;

        // Each listener keeps the activity reachable, so all three are detached before their
        // references are dropped.
        startButton.setOnClickListener(null);
        startButton = null;
        endButton.setOnClickListener(null);
        endButton = null;
        guijiButton.setOnClickListener(null);
        guijiButton = null;
    }

    @UiThread
    public TrackActivity_ViewBinding(final TrackActivity target, View source) {
        this.target = target;

        View view;
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        // tv_start and tv_end are both fields and click targets, so each is found once, cast to
        // TextView, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        startButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
        endButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The trajectory button has no field on the activity. guijiButton is held only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_guiji, "method 'onViewClicked'");
        guijiButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
