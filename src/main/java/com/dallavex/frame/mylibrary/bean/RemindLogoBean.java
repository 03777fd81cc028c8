package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * An icon a reminder group may take.
 */
public class RemindLogoBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
