/*
 * ButterKnife binding for the fragment: the constructor looks up each of the eight views in the
 * inflated source by id and stores it in the fragment's public fields, and unbind sets them all
 * back to null. A missing id or a view of another type makes the lookup fail when binding.
 */
package com.dallavex.seek.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.seek.R;

public class TwoProFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks a binding that has been cleared.
     */
    private TwoProFragment target;

    @UiThread
    public TwoProFragment_ViewBinding(TwoProFragment target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.btn_chakan = Utils.findRequiredViewAsType(source, R.id.btn_chakan, "field 'btn_chakan'", MyTextView.class);
        target.btn_weixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btn_weixin'", MyButton.class);
        target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
        target.btn_qq_list = Utils.findRequiredViewAsType(source, R.id.btn_qq_list, "field 'btn_qq_list'", MyButton.class);
        target.tv_guize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tv_guize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoProFragment target = this.target;
        // A second call throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which the lookup callback checks through
        // etPhone before touching views.
        target.etPhone = null;
        target.tvPhone = null;
        target.llPhone = null;
        target.btn_chakan = null;
        target.btn_weixin = null;
        target.mRlToolbar = null;
        target.btn_qq_list = null;
        target.tv_guize = null;
    }
}
