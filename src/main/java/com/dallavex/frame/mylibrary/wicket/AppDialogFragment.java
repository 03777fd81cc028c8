/*
 * Shows a dialog whose layout, view ids, texts and click handlers all come from a DialogBuilder
 * passed to newInstance. getLayoutId returns the builder's layout id. initViews finds each view by
 * the id the builder supplies, sets its text and attaches a listener. When the builder holds no
 * listener, the base class's getClickListener is used instead.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.AppRes;
import app.dialog.DialogBuilder;

import com.dallavex.frame.mylibrary.base.BaseDialogFragment;

public class AppDialogFragment extends BaseDialogFragment {

    private DialogBuilder config;

    public static AppDialogFragment newInstance(DialogBuilder config) {
        Bundle args = new Bundle();
        AppDialogFragment fragment = new AppDialogFragment();
        // The builder is held only in this field; the Bundle given to setArguments carries
        // nothing.
        fragment.config = config;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // With no builder set, a default DialogBuilder supplies the layout id and is kept, so
        // initViews then has a non-null config.
        if (config == null) {
            config = new DialogBuilder();
        }
        return config.getLayoutId();
    }

    @Override
    public void initViews(View view) {
        if (config != null) {
            TextView tvTitle = view.findViewById(config.getTitleId());
            setTextIfNotEmpty(tvTitle, config.getTitle());

            TextView tvContent = view.findViewById(config.getMessageId());
            setTextIfNotEmpty(tvContent, config.getMessage());

            Button btnConfirm = view.findViewById(config.getPositiveButtonId());
            setTextIfNotEmpty(btnConfirm, config.getPositiveText());
            // A listener from the builder takes precedence; otherwise the click goes to the base
            // class's getClickListener.
            btnConfirm.setOnClickListener(config.getPositiveListener() != null ? config.getPositiveListener() : getClickListener());
            // Only the confirm button and the divider follow isButtonsHidden; the cancel button's
            // visibility is never changed here.
            btnConfirm.setVisibility(config.isButtonsHidden() ? View.GONE : View.VISIBLE);

            try {
                view.findViewById(AppRes.Id.button_divider).setVisibility(config.isButtonsHidden() ? View.GONE : View.VISIBLE);
            }
            catch (Exception e) {
                // the layout may not contain the divider
            }

            Button btnCancel = view.findViewById(config.getNegativeButtonId());
            setTextIfNotEmpty(btnCancel, config.getNegativeText());
            btnCancel.setOnClickListener(config.getNegativeListener() != null ? config.getNegativeListener() : getClickListener());
        }
    }
}
