// Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback, not served): every method is called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class AbsCallback<T> {

    /**
     * Called before the request is sent.
     */
    public void onStart() {
    }

    /**
     * Called for a 2xx reply.
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * Called when the request fails or the reply is not 2xx.
     */
    public void onError(Response<T> response) {
    }

    /**
     * Called after onSuccess or onError.
     */
    public void onFinish() {
    }

    /**
     * Runs on OkHttp's thread and reads the reply into T.
     */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;
}
