package com.dallavex.frame.mylibrary.bean;

/**
 * A new order: either an H5 pay page (fspay, or aliPayInfoH5 for Alipay) or the parameters the
 * WeChat or Alipay SDK takes.
 */
public class PayBean {

    private FspayBean fspay;
    private String wxPayInfo;
    private String aliPayInfo;
    private String aliPayInfoH5;

    public FspayBean getFspay() {
        return fspay;
    }

    public String getWxPayInfo() {
        return wxPayInfo;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public String getAliPayInfoH5() {
        return aliPayInfoH5;
    }

    /**
     * The H5 pay page of the order, and the order number its status is asked by.
     */
    public static class FspayBean {
        private String orderNo;
        private String payUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }
}
