// Stand-in for uCrop (com.yalantis.iucrop; not served under this package by any registry), under the short names the
// callers use: h_2.a(source, destination) starts a crop request, a(options) adds the options, a(activity, code)
// opens UCropActivity for a result. The nested options class h_2.a holds what the crop screen reads: a(format)
// output format, a(w, h) largest result size, a(x, y) aspect ratio, a(title) and n(colour) of the toolbar,
// p(colour) status bar, a(colour) the confirm button, a(bool) frame around the crop area, e(colour) its colour.
// The screen crops without gestures or a bottom bar, so a(3, 3, 3) (gestures), d(bool) (hide bottom controls) and
// g(bool) (free-style crop) are kept but change nothing.
package com.yalantis.iucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class h_2 {
    static final String INPUT = "com.yalantis.iucrop.InputUri";
    static final String OUTPUT = "com.yalantis.iucrop.OutputUri";
    static final String FORMAT = "com.yalantis.iucrop.CompressionFormat";
    static final String MAX_WIDTH = "com.yalantis.iucrop.MaxWidth";
    static final String MAX_HEIGHT = "com.yalantis.iucrop.MaxHeight";
    static final String RATIO_X = "com.yalantis.iucrop.AspectRatioX";
    static final String RATIO_Y = "com.yalantis.iucrop.AspectRatioY";
    static final String TITLE = "com.yalantis.iucrop.ToolbarTitle";
    static final String TOOLBAR_COLOR = "com.yalantis.iucrop.ToolbarColor";
    static final String STATUS_BAR_COLOR = "com.yalantis.iucrop.StatusBarColor";
    static final String ACTIVE_COLOR = "com.yalantis.iucrop.ActiveColor";
    static final String SHOW_FRAME = "com.yalantis.iucrop.ShowCropFrame";
    static final String FRAME_COLOR = "com.yalantis.iucrop.CropFrameColor";

    private final Bundle extras = new Bundle();

    private h_2(Uri source, Uri destination) {
        extras.putParcelable(INPUT, source);
        extras.putParcelable(OUTPUT, destination);
    }

    public static h_2 a(Uri source, Uri destination) {
        return new h_2(source, destination);
    }

    public h_2 a(a options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), requestCode);
    }

    public static class a {
        final Bundle bundle = new Bundle();

        public void a(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        public void a(int maxWidth, int maxHeight) {
            bundle.putInt(MAX_WIDTH, maxWidth);
            bundle.putInt(MAX_HEIGHT, maxHeight);
        }

        public void a(float x, float y) {
            bundle.putFloat(RATIO_X, x);
            bundle.putFloat(RATIO_Y, y);
        }

        public void a(String title) {
            bundle.putString(TITLE, title);
        }

        public void n(int color) {
            bundle.putInt(TOOLBAR_COLOR, color);
        }

        public void p(int color) {
            bundle.putInt(STATUS_BAR_COLOR, color);
        }

        public void a(int color) {
            bundle.putInt(ACTIVE_COLOR, color);
        }

        public void a(boolean showFrame) {
            bundle.putBoolean(SHOW_FRAME, showFrame);
        }

        public void e(int color) {
            bundle.putInt(FRAME_COLOR, color);
        }

        public void a(int scale, int rotate, int all) {
        }

        public void d(boolean hideBottomControls) {
        }

        public void g(boolean freeStyle) {
        }
    }
}
