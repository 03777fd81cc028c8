/*
 * Connects FenceToChooseActivity to its layout. The constructor finds the map, the location icon
 * and the address text by id and stores them in the activity's fields. It then routes clicks on
 * the back and OK buttons to the activity's onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dallavex.seek.R;

public class FenceToChooseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. When it is null, the binding has been cleared, and that is how a second
     * unbind call is detected.
     */
    private FenceToChooseActivity target;

    /**
     * Kept only so that unbind can later detach these views' click listeners.
     */
    private View btnBackView;
    private View btnOkView;

    @UiThread
    public FenceToChooseActivity_ViewBinding(FenceToChooseActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenceToChooseActivity_ViewBinding(final FenceToChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view has another type, so a layout change fails here at bind time.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        // The debouncing listener lets the first tap through and ignores further taps until it
        // re-enables on the next main-thread pass, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOkView = view;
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
        FenceToChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map = null;
        target.imgLoc = null;
        target.tvAddress = null;

        // Listeners are removed so the views no longer hold the anonymous listener that references
        // the released activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
