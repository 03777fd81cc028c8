package com.dallavex.frame.mylibrary.net;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.AboutUsBean;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.bean.PayBean;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.bean.UserInfoBean;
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

    public void getIndex(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "index/index", commonParams(), HomeBean.class, callback, false);
    }

    /**
     * Positional params: page (from 1).
     */
    public <T> void getMyheartUser(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("page", param(params, 0));
        post(context, "index/getMyheartUser", httpParams, HomeBean.class, callback, false);
    }

    /**
     * Positional params: new nickname, friend row id.
     */
    public <T> void setMyheartUserNickname(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("nickname", param(params, 0));
        httpParams.put("id", param(params, 1));
        post(context, "index/setMyheartUserNickname", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: friend row id.
     */
    public <T> void deleteFriend(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("id", param(params, 0));
        post(context, "index/deleteFriend", httpParams, Void.class, callback, true);
    }

    public void getPointappointmentlist(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/getPointappointmentlist", commonParams(), PositionAppointBean.class, callback, false);
    }

    /**
     * Positional params: appointed friend's uid, name, remark ("1" arrive, "2" leave, "3" both),
     * address, trace fence id.
     */
    public <T> void addPointAppointment(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("appoint_uid", param(params, 0));
        httpParams.put("name", param(params, 1));
        httpParams.put("remark", param(params, 2));
        httpParams.put("address", param(params, 3));
        httpParams.put("pointid", param(params, 4));
        post(context, "user/addPointAppointment", httpParams, Void.class, callback, false);
    }

    /**
     * Positional params: appointment id.
     */
    public <T> void delPointAppointment(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("id", param(params, 0));
        post(context, "user/delPointAppointment", httpParams, Void.class, callback, false);
    }

    public void userRemindicon(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/userRemindicon", commonParams(), RemindLogoBean.class, callback, false);
    }

    /**
     * Positional params: group name, icon url.
     */
    public <T> void adduserRemind(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("name", param(params, 0));
        httpParams.put("icon", param(params, 1));
        post(context, "user/adduserRemind", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: reminder group id (empty: all the user's reminders).
     */
    public <T> void getuserRemindList(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("remind_id", param(params, 0));
        post(context, "user/getuserRemindList", httpParams, RemindBean.class, callback, false);
    }

    /**
     * Positional params: friend's uid, type (0 every day, 1 once), reminder group id, time (HH:mm).
     */
    public <T> void adduserRemindList(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("heart_uid", param(params, 0));
        httpParams.put("type", param(params, 1));
        httpParams.put("remind_id", param(params, 2));
        httpParams.put("time", param(params, 3));
        post(context, "user/adduserRemindList", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: reminder id.
     */
    public <T> void delUserremindlist(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("id", param(params, 0));
        post(context, "user/delUserremindlist", httpParams, Void.class, callback, false);
    }

    /**
     * Positional params: reminder group id; its reminders go with it.
     */
    public <T> void deluserRemind(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("remind_id", param(params, 0));
        post(context, "user/deluserRemind", httpParams, Void.class, callback, true);
    }

    public void getPowerAlarmList(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/getPowerAlarmList", commonParams(), PositionAppointBean.class, callback, false);
    }

    /**
     * Positional params: friend's uid, battery level (for example "20%").
     */
    public <T> void addPowerAlarm(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("heart_uid", param(params, 0));
        httpParams.put("power", param(params, 1));
        post(context, "user/addPowerAlarm", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: low-battery reminder id.
     */
    public <T> void delPowerAlarm(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("id", param(params, 0));
        post(context, "user/delPowerAlarm", httpParams, Void.class, callback, false);
    }

    public void userAlarmList(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/userAlarmList", commonParams(), AkeyAlarmBean.class, callback, false);
    }

    /**
     * Positional params: contact's phone, type (1 friend, 2 family).
     */
    public <T> void addAlarmUser(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("tel", param(params, 0));
        httpParams.put("type", param(params, 1));
        post(context, "user/addAlarmUser", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: contact id.
     */
    public <T> void delAlarmUser(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("id", param(params, 0));
        post(context, "user/delAlarmUser", httpParams, Void.class, callback, false);
    }

    public void sendAlarm(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/sendAlarm", commonParams(), Void.class, callback, true);
    }

    /**
     * The membership plans and the pay channels shown.
     */
    public void getPayInfo(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "pay/getPayInfo", commonParams(), PayInfoBean.class, callback, false);
    }

    /**
     * Positional params: pay type ("weixin" or "alipay"), plan id. Creates an unpaid order.
     */
    public <T> void getPaySkInfo(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("type", param(params, 0));
        httpParams.put("id", param(params, 1));
        post(context, "pay/getPaySkInfo", httpParams, PayBean.class, callback, true);
    }

    /**
     * Positional params: order number. Succeeds only for a paid order.
     */
    public <T> void getFsPayStatus(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("orderNo", param(params, 0));
        post(context, "pay/getFsPayStatus", httpParams, Void.class, callback, false);
    }

    /**
     * Positional params: phone. Looks the phone's account up.
     */
    public <T> void getAppInviteUser(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("phone", param(params, 0));
        post(context, "user/getAppInviteUser", httpParams, InviteUserBean.class, callback, false);
    }

    /**
     * Positional params: the invited account's uid.
     */
    public <T> void InviteFriend(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("friendid", param(params, 0));
        post(context, "user/InviteFriend", httpParams, Void.class, callback, true);
    }

    /**
     * Removes the logged-in account.
     */
    public void deleteMyself(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/deleteMyself", commonParams(), Void.class, callback, true);
    }

    public void getAboutUs(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "index/getAboutUs", commonParams(), AboutUsBean.class, callback, false);
    }

    public void getMyuserremind(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/getMyuserremind", commonParams(), TwoTipsBean.class, callback, false);
    }

    public void getUserCenter(Context context, NetWorkDataProcessingCallBack callback) {
        post(context, "user/getUserCenter", commonParams(), UserInfoBean.class, callback, false);
    }

    /**
     * Positional params: what changes ("nickname" or "headpic"), nickname, headpic (the image as
     * Base64 text).
     */
    public <T> void setUserInfo(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("type", param(params, 0));
        httpParams.put("nickname", param(params, 1));
        httpParams.put("headpic", param(params, 2));
        post(context, "user/setUserInfo", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: "1" renews the membership monthly, "-1" stops it.
     */
    public <T> void setMonthly(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("monthly", param(params, 0));
        post(context, "user/setMonthly", httpParams, Void.class, callback, true);
    }

    /**
     * Positional params: message type ("normal"), page (from 1). The user's messages, newest first.
     */
    public <T> void getAlarmList(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("type", param(params, 0));
        httpParams.put("page", param(params, 1));
        post(context, "user/getAlarmList", httpParams, MsgBean.class, callback, false);
    }

    /**
     * Positional params: the invite message's id. The inviter and the user become friends.
     */
    public <T> void acceptInviteFriend(Context context, NetWorkDataProcessingCallBack callback, T... params) {
        HttpParams httpParams = commonParams();
        httpParams.put("id", param(params, 0));
        post(context, "user/acceptInviteFriend", httpParams, Void.class, callback, true);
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
