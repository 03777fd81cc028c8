package com.dallavex.frame.mylibrary.bean;

/**
 * The newest app version the server offers.
 */
public class VersionBean {

    private int versionCode;
    private String title;
    private String content;
    /**
     * Download address of the APK.
     */
    private String url;
    /**
     * 1 forces the update.
     */
    private int enforce;

    public int getVersionCode() {
        return versionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getEnforce() {
        return enforce;
    }
}
