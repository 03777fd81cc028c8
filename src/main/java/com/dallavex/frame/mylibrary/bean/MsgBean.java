package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * One page of the user's messages; lastepage is 1 on the last page.
 */
public class MsgBean {

    private List<ListBean> list;
    private int lastepage;

    public List<ListBean> getList() {
        return list;
    }

    public int getLastepage() {
        return lastepage;
    }

    /**
     * An invite from the account tel; state 0 waits for an answer, any other state is handled.
     */
    public static class ListBean {
        private int id;
        private String tel;
        private String headpic;
        private int state;

        public int getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
