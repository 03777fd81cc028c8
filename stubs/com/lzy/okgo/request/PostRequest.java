// Stand-in for OkGo's PostRequest (com.lzy.okgo.request, not served): sends form fields with OkHttp's enqueue.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {

    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The common fields go first; the request's own fields replace common ones of the same name.
     */
    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        HttpParams fields = new HttpParams();
        fields.put(okGo.getCommonParams());
        fields.put(params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.urlParamsMap.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build()).tag(tag);
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().headersMap.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Call call = okGo.getOkHttpClient().newCall(request.build());
        onMain(() -> {
            callback.onStart();
            enqueue(call, callback, 0);
        });
    }

    private void enqueue(Call call, AbsCallback<T> callback, int retried) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (failed.isCanceled()) {
                    return;
                }
                if (e instanceof SocketTimeoutException && retried < OkGo.getInstance().getRetryCount()) {
                    enqueue(failed.clone(), callback, retried + 1);
                    return;
                }
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call done, okhttp3.Response response) {
                T body = null;
                boolean success = response.isSuccessful();
                try {
                    body = callback.convertResponse(response);
                } catch (IOException e) {
                    success = false;
                } finally {
                    response.close();
                }
                if (!done.isCanceled()) {
                    deliver(callback, body, success);
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, T body, boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callback.onSuccess(new Response<>(body));
            } else {
                callback.onError(new Response<>(body));
            }
            callback.onFinish();
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
