package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Users to greet at once, and the greeting texts to choose from; is_pop 1 asks to show them.
 */
public class GreetBean {
    private int is_pop;
    private List<UserListBean> user_list;
    private List<String> greet_list;

    public List<UserListBean> getUser_list() {
        return user_list == null ? new ArrayList<>() : user_list;
    }

    public List<String> getGreet_list() {
        return greet_list == null ? new ArrayList<>() : greet_list;
    }

    public int is_pop() {
        return is_pop;
    }

    /**
     * A user that can be greeted; select is the local tick.
     */
    public static class UserListBean {
        private int user_id;
        private String avatar;
        private String nick_name;
        private boolean select;

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
