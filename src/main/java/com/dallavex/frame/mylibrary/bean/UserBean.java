package com.dallavex.frame.mylibrary.bean;

/**
 * The logged-in user as returned by the login requests.
 */
public class UserBean {

    private String uid;
    /**
     * "0" for no member.
     */
    private String level;
    /**
     * Membership end time; empty for no member.
     */
    private String exptime;
    /**
     * Id of the trace service the user's positions are kept in.
     */
    private long baidu_sid;

    public String getUid() {
        return uid;
    }

    public String getLevel() {
        return level;
    }

    public String getExptime() {
        return exptime;
    }

    public long getBaidu_sid() {
        return baidu_sid;
    }
}
