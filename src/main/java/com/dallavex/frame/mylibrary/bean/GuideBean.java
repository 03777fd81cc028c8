package com.dallavex.frame.mylibrary.bean;

/**
 * One page of the first-launch guide: its caption, image and whether it is the last page.
 */
public class GuideBean {
    private String title;
    private int imageRes;
    private boolean last;

    public GuideBean(String title, int imageRes, boolean last) {
        this.title = title;
        this.imageRes = imageRes;
        this.last = last;
    }
}
