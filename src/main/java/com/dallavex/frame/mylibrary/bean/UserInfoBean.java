package com.dallavex.frame.mylibrary.bean;

/**
 * Reply of the user centre: the account, the site's links and the share text. The index reply
 * carries the same parts.
 */
public class UserInfoBean {

    private UserinfoBean userinfo;
    private LinkBean link;
    private ShareBean share;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public LinkBean getLink() {
        return link;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * level "0" is no member; exptime is the membership's end in seconds; monthly "1" renews
     * monthly.
     */
    public static class UserinfoBean {
        private String username;
        private String headpic;
        private String level;
        private String exptime;
        private String monthly;

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getLevel() {
            return level;
        }

        public String getExptime() {
            return exptime;
        }

        public String getMonthly() {
            return monthly;
        }

        public void setMonthly(String monthly) {
            this.monthly = monthly;
        }
    }

    public static class LinkBean {
        private String faq;
        private String agreement;
        private String privacy;
        private String course_img_1;
        private String course_img_2;
        private String course_img_3;

        public String getFaq() {
            return faq;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getCourse_img_1() {
            return course_img_1;
        }

        public String getCourse_img_2() {
            return course_img_2;
        }

        public String getCourse_img_3() {
            return course_img_3;
        }
    }

    public static class ShareBean {
        private String url;
        private String title;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
