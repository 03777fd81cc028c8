package com.dallavex.frame.mylibrary.bean;

/**
 * The "about us" text.
 */
public class AboutUsBean {

    private String content;

    public String getContent() {
        return content;
    }
}
