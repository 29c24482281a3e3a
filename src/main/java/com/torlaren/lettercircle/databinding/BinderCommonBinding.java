/*
 * Gives typed access to nine views of the binder_common layout: a swipe menu, an avatar, title,
 * content and time texts, an icon, an arrow image, an action button and a content container.
 * Static factories either inflate that layout or bind a view already built from it. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that calls ViewDataBinding. A subclass that locates the views must pass them in the
 * constructor's parameter order.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.CircleImageView;
import com.torlaren.libs.widget.SwipeMenuLayout;

public abstract class BinderCommonBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAction;

    @NonNull
    public final CircleImageView imgAvatar;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SwipeMenuLayout swipeMenu;

    /**
     * Parameter order is title, avatar, content, icon, arrow, button, container, time, swipe menu,
     * which differs from the field declaration order. Three TextViews and two ImageViews share
     * types, so a swapped argument still compiles but binds the wrong view.
     */
    protected BinderCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView tvTitle, CircleImageView imgAvatar, TextView tvContent, ImageView imgIcon,
                                  ImageView imgArrow, Button btnAction, LinearLayout llContent, TextView tvTime, SwipeMenuLayout swipeMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.imgAvatar = imgAvatar;
        this.tvContent = tvContent;
        this.imgIcon = imgIcon;
        this.imgArrow = imgArrow;
        this.btnAction = btnAction;
        this.llContent = llContent;
        this.tvTime = tvTime;
        this.swipeMenu = swipeMenu;
    }

    @NonNull
    public static BinderCommonBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BinderCommonBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a root that is not yet part of any view
        // tree.
        return (BinderCommonBinding)ViewDataBinding.<BinderCommonBinding>inflateInternal(inflater, R.layout.binder_common, null, false, bindingComponent);
    }

    @NonNull
    public static BinderCommonBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BinderCommonBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BinderCommonBinding)ViewDataBinding.<BinderCommonBinding>inflateInternal(inflater, R.layout.binder_common, root, attachToRoot, bindingComponent);
    }

    public static BinderCommonBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BinderCommonBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns a binding for a view already inflated from binder_common, cast to this type.
        return (BinderCommonBinding)bind(bindingComponent, view, R.layout.binder_common);
    }
}
