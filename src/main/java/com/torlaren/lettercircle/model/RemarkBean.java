package com.torlaren.lettercircle.model;

/**
 * A new remark name given to a user.
 */
public class RemarkBean {
    private String targetId;
    private String nickName;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public RemarkBean(String targetId, String nickName) {
        this.targetId = targetId;
        this.nickName = nickName;
    }
}
