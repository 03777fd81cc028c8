package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * A reminder group: its name and icon.
 */
public class TwoTipsBean implements Serializable {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
