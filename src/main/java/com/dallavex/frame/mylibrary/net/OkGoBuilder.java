/*
 * Collects request settings through chained setters, then on build sends the request with OkGo and
 * turns the reply's JSON envelope into calls on a NetWorkDataProcessingCallBack. The setters only
 * store fields, and build reads them once, so every setter must run before build. A POST reply
 * goes through StringDialogCallback, which gets the context, the show flag and the message. The
 * body's code field then picks the success path, the 888 re-login path or a plain error.
 */
package com.dallavex.frame.mylibrary.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import lib.frame.app.core.navigation.ActivityUtils;
import app.dialog2.DialogUtils;
import app.photo.JsonUtils;
import app.dialog.DialogManager;
import lib.frame.app.core.prefs.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OkGoBuilder<T> {


    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * Replaced on every getInstance call and not read anywhere else here.
     */
    private static OkGoBuilder mOkGoBuilder;
    private Context mContext;
    private boolean isShow;
    private String msg;
    private int methodType;
    private String url;
    private HttpParams params;
    private Class<T> clazz;
    private NetWorkDataProcessingCallBack callback;
    private boolean isCancel;


    private OkGoBuilder() {
    }

    /**
     * Returns a new builder on each call, so settings from an earlier request do not carry over to
     * the next one.
     */
    public static OkGoBuilder getInstance() {
        mOkGoBuilder = new OkGoBuilder();
        return mOkGoBuilder;
    }




    /**
     * The context serves as the OkGo request tag and the dialog owner, and on the 888 path it is
     * cast to Activity.
     */
    public OkGoBuilder Builder(Context context) {
        this.mContext = context;
        return this;
    }


    public OkGoBuilder show(boolean isShow) {
        this.isShow = isShow;
        return this;
    }


    /**
     * dialog 显示文字
     */
    public OkGoBuilder show(boolean isShow,String msg) {
        this.isShow = isShow;
        this.msg = msg;
        return this;
    }

    public OkGoBuilder method(int method) {
        this.methodType = method;
        return this;
    }

    public OkGoBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkGoBuilder params(HttpParams params) {
        this.params = params;
        return this;
    }

    /**
     * Passing Void.class makes a successful reply report null data whatever the payload holds.
     */
    public OkGoBuilder cls(Class clazz) {
        this.clazz = clazz;
        return this;
    }

    public OkGoBuilder callback(NetWorkDataProcessingCallBack<T> callback) {
        this.callback = callback;
        return this;
    }

    public OkGoBuilder isCancel(boolean isCancel) {
        this.isCancel = isCancel;
        return this;
    }


    /**
     * Only GET takes the first branch; POST and any other value, including the unset 0, go to
     * postRequest.
     */
    public OkGoBuilder build() {
        if (methodType == GET) {
            getRequest();
        } else {
            postRequest();
        }
        return this;
    }


    private void getRequest() {
    }

    private void postRequest() {
        // The base address comes from the seek.api.base system property, or from the default when
        // the property is absent, and url is appended unchanged.
        PostRequest<String> request = OkGo.post(System.getProperty("seek.api.base", "https://api.service.example/") + url);
        request.params(params);
        request.tag(mContext).execute(new StringDialogCallback(mContext, isShow,msg) {

            @Override
            public void onSuccess(Response<String> response) {
                // With no callback set, the reply is ignored and none of the branches below run.
                if(callback == null)
                    return;
                JSONObject jb = null;
                try {
                    jb = new JSONObject(response.body());
                    // For example, {"code":"0","data":"[...]","msg":"ok"} goes to parseList, data
                    // "{...}" goes to fromJson, and any other text is passed on as a raw String. A
                    // missing code or msg key throws JSONException and ends in the catch below.
                    if (jb.getString("code").equals("0")) {
                        if(!jb.isNull("data")) {
                            String data = jb.getString("data");
                            if(TextUtils.isEmpty(data)||clazz==Void.class) {
                                callback.onSuccess(null, url, jb.getString("msg"));
                                return;
                            }
                            else if(data.startsWith("[")){
                                callback.onSuccess(JsonUtils.parseList(data,clazz), url, jb.getString("msg"));
                            }else if(data.startsWith("{")){
                                callback.onSuccess(JsonUtils.fromJson(data,clazz), url, jb.getString("msg"));
                            }else{
                                callback.onSuccess(data, url, jb.getString("msg"));
                            }
                        }else{
                            callback.onSuccess(null, url, jb.getString("msg"));
                        }
                    } else if (jb.getString("code").equals("888") && !DialogManager.INSTANCE.isShowing()) {
                        // 888 表示需要重新登录
                        PrefUtils.clear();
                        // Shown only when no DialogManager dialog is already showing; otherwise an
                        // 888 reply falls through to the plain error branch. Preferences are
                        // cleared before the prompt appears.
                        DialogUtils.showTitledAlertFull(mContext, "提示", jb.getString("msg"), "去登录",
                                () -> ActivityUtils.goToLogin(mContext),
                                () -> {
                                    // The cancel action finishes the current screen after 300 ms,
                                    // unless its class name contains MainActivity.
                                    if(!mContext.getClass().getSimpleName().contains("MainActivity")) {
                                        new Handler().postDelayed(((Activity)mContext)::finish, 300);
                                    }
                                }, false);
                        // This error carries the fixed 999999 where the other errors carry the
                        // url.
                        callback.onError("999999", jb.getString("msg"));
                    }else{
                        callback.onError(url, jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body gets the same message as a transport failure in onError
                    // below.
                    callback.onError(url, "无法连接到服务器(1,-1),请检查你的网络或稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(callback == null) {
                    return;
                }
                // Transport failures report the url with a fixed connection message, and the
                // response is not examined.
                callback.onError(url, "无法连接到服务器(1,-1),请检查你的网络或稍后重试");
            }
        });
    }
}
