package com.dallavex.frame.mylibrary.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;

/**
 * String callback that shows a progress dialog while the request runs, when asked to and the
 * context is an Activity that is still alive.
 */
public abstract class StringDialogCallback extends StringCallback {

    private Activity activity;
    private ProgressDialog dialog;

    public StringDialogCallback(Context context, boolean isShow, String msg) {
        if (isShow && context instanceof Activity) {
            activity = (Activity) context;
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        }
    }

    @Override
    public void onStart() {
        if (dialog != null && isLive()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing() && isLive()) {
            dialog.dismiss();
        }
    }

    private boolean isLive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
