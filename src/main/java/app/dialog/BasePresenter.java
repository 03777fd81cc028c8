package app.dialog;

import android.content.Context;

import com.dallavex.frame.mylibrary.net.NetWorkDataProcessingCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

/**
 * Sends a screen's requests through OkGoUtils and hands each result or error on to the attached
 * view. stopRefresh() is the hook that (re)loads the screen's data.
 */
public class BasePresenter<V extends ResultView, K> implements NetWorkDataProcessingCallBack<K> {
    public Context context;
    public V view;
    public OkGoUtils netClient = OkGoUtils.getInstance();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void stopRefresh() {
    }

    public void finishRefresh() {
    }

    @Override
    public void onSuccess(K k, String requestCode, String msg) {
        if (view != null) {
            view.onSuccess2(k, requestCode, msg);
        }
    }

    @Override
    public void onError(String requestCode, String msg) {
        if (view != null) {
            view.onError2(requestCode, msg);
        }
    }
}
