package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.util.cloud.BucketFile;

/**
 * One finished upload: which kind of file, its address, and its place in the batch.
 */
public class BucketUpLoadBean {
    private BucketFile type;
    private String url;
    private Integer index;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public BucketUpLoadBean(BucketFile type, String url, Integer index) {
        this.type = type;
        this.url = url;
        this.index = index;
    }
}
