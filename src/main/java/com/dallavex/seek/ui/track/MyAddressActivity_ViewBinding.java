/*
 * Connects MyAddressActivity's public view fields to the views in its layout. Taps on the
 * trajectory button reach onViewClicked through a debouncing listener, and unbind undoes both so
 * the activity can be released.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAddressActivity_ViewBinding implements Unbinder {

    private MyAddressActivity target;

    private View guijiButton;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this constructor runs.
        this(target, target.getWindow()
            .getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAddressActivity target = this.target;
        // target is cleared first, so a second unbind throws this exception instead of touching
        // views that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map = null;
        target.imgHead = null;
        target.tvTime = null;
        target.tvAddress = null;

        // The click listener holds the activity, so it is detached before the button reference is
        // dropped.
        guijiButton.setOnClickListener(null);
        guijiButton = null;
    }

    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the member in that error.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'",
            CircleImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'",
            TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_guiji, "method 'onViewClicked'");
        guijiButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }
}
