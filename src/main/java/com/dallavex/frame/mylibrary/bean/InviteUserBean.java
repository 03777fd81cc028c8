package com.dallavex.frame.mylibrary.bean;

/**
 * Reply to a phone lookup: friendid is empty for a number with no account, is_friend is 1 for a
 * friend, baidu_sid is the trace service the account's positions are kept in.
 */
public class InviteUserBean {

    private String friendid;
    private int is_friend;
    private String baidu_sid;

    public String getFriendid() {
        return friendid;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public String getBaidu_sid() {
        return baidu_sid;
    }
}
