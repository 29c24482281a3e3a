/*
 * Glide app module whose only setting turns off manifest parsing, so modules declared in the
 * manifest are skipped.
 */
package com.torlaren.libs.kit.glide;

/**
 * 用于自定义Glide配置
 */

@com.bumptech.glide.annotation.GlideModule
public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
