/*
 * Static fields hold gallery image paths and a thumbnail bitmap, shared process-wide.
 */
package com.torlaren.libs.kit.gallery;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class GalleryHolder {
    public static ArrayList<String> paths;
    public static Bitmap thumbnail;
}
