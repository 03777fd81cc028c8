package com.dallavex.frame.mylibrary.net;

import com.dallavex.seek.commonality.WeiZhiApp;

import app.photo.ToastUtils;

/**
 * Callback that shows the error message as a toast unless onError is overridden.
 */
public abstract class NetSimpleCallBack<T> implements NetWorkDataProcessingCallBack<T> {

    @Override
    public void onError(String requestCode, String msg) {
        ToastUtils.show(WeiZhiApp.getAppContext(), msg);
    }
}
