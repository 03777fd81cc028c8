package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/getMyheartUser: one page of the people the user cares about.
 */
public class HomeBean {

    private HeartListBean heart_list;
    /**
     * The index reply: the messages waiting for an answer, the account, the share text and the
     * site's links.
     */
    private int alarm;
    private UserInfoBean.UserinfoBean userinfo;
    private UserInfoBean.ShareBean share;
    private UserInfoBean.LinkBean link;

    public HeartListBean getHeart_list() {
        return heart_list;
    }

    public int getAlarm() {
        return alarm;
    }

    public UserInfoBean.UserinfoBean getUserinfo() {
        return userinfo;
    }

    public UserInfoBean.ShareBean getShare() {
        return share;
    }

    public UserInfoBean.LinkBean getLink() {
        return link;
    }

    public static class HeartListBean {
        private List<ListBean> list;
        /**
         * 1 on the last page, 0 while more pages follow.
         */
        private int lastepage;

        public List<ListBean> getList() {
            return list;
        }

        public int getLastepage() {
            return lastepage;
        }
    }

    /**
     * A friend; tel is the name of their entity in the trace service baidu_sid. The position,
     * time and address are filled in from the trace service and the geocoder.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String heart_uid;
        private String name;
        private String img;
        private String baidu_sid;
        private String tel;
        private String time;
        private String address;
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeart_uid() {
            return heart_uid;
        }

        public void setHeart_uid(String heart_uid) {
            this.heart_uid = heart_uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBaidu_sid() {
            return baidu_sid;
        }

        public void setBaidu_sid(String baidu_sid) {
            this.baidu_sid = baidu_sid;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
