package com.dallavex.frame.mylibrary.net;

/**
 * Result of one API request; requestCode is the request's path.
 */
public interface NetWorkDataProcessingCallBack<T> {

    void onSuccess(T t, String requestCode, String msg);

    void onError(String requestCode, String msg);
}
