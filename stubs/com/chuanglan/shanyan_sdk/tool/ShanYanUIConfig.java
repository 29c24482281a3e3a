// Stand-in for the one-key login SDK (ShanYan): the look of its authorization page, set through the minified
// one-letter setters of the Builder that app/onekey/OnkeyView calls (texts, colours, sizes, drawables, custom
// views). The stand-in never shows the page (see com.chuanglan.shanyan_sdk.a), so the settings are only kept,
// each under its setter's name and argument types.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings are only kept here, keyed by setter signature, and a repeated setter replaces its
 * earlier arguments, unlike the SDK, whose config sets how the authorization page it shows looks.
 */
public class ShanYanUIConfig {
    private final Map<String, List<Object>> settings;

    private ShanYanUIConfig(Map<String, List<Object>> settings) {
        this.settings = Collections.unmodifiableMap(settings);
    }

    /** Told of clicks on a custom view added to the page. */
    public interface ShanYanCustomInterface {
        void onClick(android.content.Context context, View view);
    }

    public static class Builder {
        private final Map<String, List<Object>> settings = new LinkedHashMap<>();

        private Builder set(String setter, Object... values) {
            settings.put(setter, Arrays.asList(values));
            return this;
        }

        public Builder a(int a0) {
            return set("a(int)", a0);
        }

        public Builder a(boolean a0) {
            return set("a(boolean)", a0);
        }

        public Builder a(int a0, int a1) {
            return set("a(int,int)", a0, a1);
        }

        public Builder a(String a0, String a1, String a2, String a3, String a4) {
            return set("a(String,String,String,String,String)", a0, a1, a2, a3, a4);
        }

        public Builder a(View a0, boolean a1, boolean a2, ShanYanCustomInterface a3) {
            return set("a(View,boolean,boolean,ShanYanCustomInterface)", a0, a1, a2, a3);
        }

        public Builder b(View a0) {
            return set("b(View)", a0);
        }

        public Builder b(String a0, String a1) {
            return set("b(String,String)", a0, a1);
        }

        public Builder b(Drawable a0) {
            return set("b(Drawable)", a0);
        }

        public Builder c(String a0) {
            return set("c(String)", a0);
        }

        public Builder c(Drawable a0) {
            return set("c(Drawable)", a0);
        }

        public Builder c(int a0, int a1) {
            return set("c(int,int)", a0, a1);
        }

        public Builder d(Drawable a0) {
            return set("d(Drawable)", a0);
        }

        public Builder d(String a0, String a1) {
            return set("d(String,String)", a0, a1);
        }

        public Builder d(boolean a0) {
            return set("d(boolean)", a0);
        }

        public Builder d(int a0) {
            return set("d(int)", a0);
        }

        public Builder d(String a0) {
            return set("d(String)", a0);
        }

        public Builder e(String a0) {
            return set("e(String)", a0);
        }

        public Builder e(int a0) {
            return set("e(int)", a0);
        }

        public Builder e(Drawable a0) {
            return set("e(Drawable)", a0);
        }

        public Builder f(int a0) {
            return set("f(int)", a0);
        }

        public Builder g(Drawable a0) {
            return set("g(Drawable)", a0);
        }

        public Builder g(boolean a0) {
            return set("g(boolean)", a0);
        }

        public Builder h(int a0) {
            return set("h(int)", a0);
        }

        public Builder h(boolean a0) {
            return set("h(boolean)", a0);
        }

        public Builder i(boolean a0) {
            return set("i(boolean)", a0);
        }

        public Builder j(boolean a0) {
            return set("j(boolean)", a0);
        }

        public Builder k(int a0) {
            return set("k(int)", a0);
        }

        public Builder l(int a0) {
            return set("l(int)", a0);
        }

        public Builder m(int a0) {
            return set("m(int)", a0);
        }

        public Builder m(boolean a0) {
            return set("m(boolean)", a0);
        }

        public Builder r(boolean a0) {
            return set("r(boolean)", a0);
        }

        public Builder s(int a0) {
            return set("s(int)", a0);
        }

        public Builder v(boolean a0) {
            return set("v(boolean)", a0);
        }

        public Builder w(boolean a0) {
            return set("w(boolean)", a0);
        }

        public Builder x(int a0) {
            return set("x(int)", a0);
        }

        public Builder z(int a0) {
            return set("z(int)", a0);
        }

        public Builder A(boolean a0) {
            return set("A(boolean)", a0);
        }

        public Builder A(int a0) {
            return set("A(int)", a0);
        }

        public Builder C(boolean a0) {
            return set("C(boolean)", a0);
        }

        public Builder D(boolean a0) {
            return set("D(boolean)", a0);
        }

        public Builder E(boolean a0) {
            return set("E(boolean)", a0);
        }

        public Builder H(boolean a0) {
            return set("H(boolean)", a0);
        }

        public Builder J(int a0) {
            return set("J(int)", a0);
        }

        public Builder V(int a0) {
            return set("V(int)", a0);
        }

        public Builder W(int a0) {
            return set("W(int)", a0);
        }

        public Builder X(int a0) {
            return set("X(int)", a0);
        }

        public Builder Y(int a0) {
            return set("Y(int)", a0);
        }

        public Builder Z(int a0) {
            return set("Z(int)", a0);
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new LinkedHashMap<>(settings));
        }
    }
}
