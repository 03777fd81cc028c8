package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * The membership plans, the three lines of the offer and which pay channels are shown.
 */
public class PayInfoBean {

    private List<ListBean> list;
    private List<String> intro;
    private InfoBean info;

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getIntro() {
        return intro;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * One plan. select is "1" for the chosen plan, else "0"; sell "0" hides the special-offer mark.
     */
    public static class ListBean {
        private String id;
        private String price;
        private String cost_price;
        private String activity;
        private String intro;
        private String sell;
        private String select;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getCost_price() {
            return cost_price;
        }

        public String getActivity() {
            return activity;
        }

        public String getIntro() {
            return intro;
        }

        public String getSell() {
            return sell;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }

    /**
     * "1" shows the channel (or its discount mark).
     */
    public static class InfoBean {
        private String show_wechat;
        private String show_alipay;
        private String show_alipay_discounts;

        public String getShow_wechat() {
            return show_wechat;
        }

        public String getShow_alipay() {
            return show_alipay;
        }

        public String getShow_alipay_discounts() {
            return show_alipay_discounts;
        }
    }
}
