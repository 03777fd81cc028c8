package com.dallavex.frame.mylibrary.bean;

/**
 * One timed reminder of a reminder group: whom it is for and when.
 */
public class RemindBean {
    private String id;
    private String headpic;
    private String heart_name;
    private String remind_name;
    private String time;

    public String getId() {
        return id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getHeart_name() {
        return heart_name;
    }

    public String getRemind_name() {
        return remind_name;
    }

    public String getTime() {
        return time;
    }
}
