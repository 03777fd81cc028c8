package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * The user's emergency contacts.
 */
public class AkeyAlarmBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String tel;

        public int getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }
    }
}
