package com.dallavex.frame.mylibrary.net;

/**
 * Web addresses of the app's site. The index and user-center replies overwrite most of them; the
 * share link stays empty until such a reply has supplied it.
 */
public class HttpCode {

    public static String URL_AGREEMENT = "https://www.service.example/web/agreement.html";
    public static String URL_PRIVACY = "https://www.service.example/web/privacy.html";
    public static String URL_FAQ = "https://www.service.example/web/faq.html";
    public static String URL_SHARE_LINK_DOWN = "";
    public static String URL_SHARE_LINK_DOWN_YINGYONGBAO = "https://appstore.example/detail?pkgname=com.dallavex.seek";
    public static String URL_COURSE_IMG_1;
    public static String URL_COURSE_IMG_2;
    public static String URL_COURSE_IMG_3;
}
