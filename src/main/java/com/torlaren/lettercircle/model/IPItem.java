/*
 * Holds a string code alongside an IpData payload, with plain getters and setters and no null
 * handling.
 */
package com.torlaren.lettercircle.model;

public class IPItem {

    private String code;
    private IpData data;


    public String getCode() {
        return code;
    }

    public IpData getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(IpData data) {
        this.data = data;
    }

}
