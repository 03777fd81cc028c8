package com.dallavex.frame.mylibrary.net;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.bean.VersionBean;
import com.lzy.okgo.model.HttpParams;

import app.photo.PrefsHelper;

/**
 * The app's API client: each method POSTs the form fields of one path.
 */
public class OkGoUtils {

    private static OkGoUtils instance;

    private OkGoUtils() {
    }

    public static OkGoUtils getInstance() {
        if (instance == null) {
            instance = new OkGoUtils();
        }
        return instance;
    }

    /**
     * Positional params: phone, verify_list (the id of the code request), SMS code, invite code.
     */
    public <T> void login(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("phone", param(params, 0));
        httpParams.put("verify_list", param(params, 1));
        httpParams.put("code", param(params, 2));
        httpParams.put("invite_code", param(params, 3));
        post(context, "user/login", httpParams, UserBean.class, callback, true);
    }

    /**
     * Positional params: phone, password, then either "" (password login), a WeChat uid (sent as
     * openid, phone and password empty) or "forget" followed by the SMS code (sets the password).
     */
    public <T> void loginForPass(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("phone", param(params, 0));
        httpParams.put("password", param(params, 1));
        if ("forget".equals(param(params, 2))) {
            httpParams.put("type", "forget");
            httpParams.put("code", param(params, 3));
        } else {
            httpParams.put("openid", param(params, 2));
        }
        post(context, "user/loginForPass", httpParams, UserBean.class, callback, true);
    }

    /**
     * Positional params: phone, code type (for example "user_login").
     */
    public <T> void user_getverification(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("phone", param(params, 0));
        httpParams.put("type", param(params, 1));
        post(context, "user/getverification", httpParams, CodeBean.class, callback, true);
    }

    public void version(Context context, boolean show, NetWorkDataProcessingCallBack callback) {
        post(context, "user/version", commonParams(), VersionBean.class, callback, show);
    }

    /**
     * Fields every request carries: the logged-in uid, empty when logged out.
     */
    private HttpParams commonParams() {
        HttpParams params = new HttpParams();
        params.put("uid", PrefsHelper.getInstance().get("uid", ""));
        return params;
    }

    private static String param(Object[] params, int index) {
        return index < params.length && params[index] != null ? String.valueOf(params[index]) : "";
    }

    private void post(Context context, String path, HttpParams params, Class cls, NetWorkDataProcessingCallBack callback, boolean show) {
        OkGoBuilder.getInstance().Builder(context).url(path).method(OkGoBuilder.POST).params(params)
                .cls(cls).callback(callback).show(show).build();
    }
}
