package com.dallavex.frame.mylibrary.bean;

/**
 * A row of the position appointments (pointid is the trace fence, utel its monitored person in
 * the trace service baidu_sid) or of the low-battery reminders (power).
 */
public class PositionAppointBean {
    private String id;
    private String pointid;
    private String utel;
    private String baidu_sid;
    private String headpic;
    private String nickname;
    private String name;
    private String address;
    private String power;

    public String getId() {
        return id;
    }

    public String getPointid() {
        return pointid;
    }

    public String getUtel() {
        return utel;
    }

    public String getBaidu_sid() {
        return baidu_sid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPower() {
        return power;
    }
}
