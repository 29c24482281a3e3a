package com.torlaren.lettercircle.model;

/**
 * What the server says about chatting with one user; the current one is shared through
 * getInstance, with the status the chat screen worked out from it.
 */
public class ChatStatusBean {
    private static ChatStatusBean ourInstance;

    /**
     * One process-wide instance, created on first use and kept in memory only.
     */
    public static synchronized ChatStatusBean getInstance() {
        if (ourInstance == null) {
            ourInstance = new ChatStatusBean();
        }
        return ourInstance;
    }

    private String nick_name;
    private int already_record_number;
    private int can_send_image_msg;
    private String tips_message;

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public int getAlready_record_number() {
        return already_record_number;
    }

    public int getCan_send_image_msg() {
        return can_send_image_msg;
    }

    public String getTips_message() {
        return tips_message == null ? "" : tips_message;
    }

    public void setTips_message(String tips_message) {
        this.tips_message = tips_message;
    }

    private ChatStatus mChatStatus;

    public ChatStatus getmChatStatus() {
        return mChatStatus;
    }

    public void setmChatStatus(ChatStatus mChatStatus) {
        this.mChatStatus = mChatStatus;
    }

    /**
     * Takes over the server's fields; the status stays as it is.
     */
    public void copyData(ChatStatusBean other) {
        nick_name = other.nick_name;
        already_record_number = other.already_record_number;
        can_send_image_msg = other.can_send_image_msg;
        tips_message = other.tips_message;
    }
}
