/*
 * Serializable wrapper around a single int position that stays 0 until setPosition is called.
 */
package com.torlaren.libs.kit.gallery;

import java.io.Serializable;

/**
 * 查看图片的参照实体
 */
public class GalleryPosition implements Serializable {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
