package com.dallavex.frame.mylibrary.bean;

/**
 * Reply to an SMS code request.
 */
public class CodeBean {

    /**
     * Id of the issued code, sent back with the code on login.
     */
    private String verify_list;

    public String getVerify_list() {
        return verify_list;
    }
}
