/*
 * Carries the values the face check needs, filled from outside since the class has no constructor
 * or setter. Each getter returns an empty string in place of null, so a caller never gets null
 * from it.
 */
package com.torlaren.lettercircle.model;

/**
 * What the face check needs from the server to start.
 */
public class LiveTokenBean {
    private String faceId;
    private String orderNo;
    private String wbappid;
    private String nonce;
    private String userId;
    private String sign;
    private String license;

    public String getFaceId() {
        return faceId == null ? "" : faceId;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public String getWbappid() {
        return wbappid == null ? "" : wbappid;
    }

    public String getNonce() {
        return nonce == null ? "" : nonce;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public String getLicense() {
        return license == null ? "" : license;
    }
}
