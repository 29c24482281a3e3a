/*
 * Gives typed access to the five views of the activity_face_auth_result layout: a result image,
 * result and tip texts, an auth button and a back button. Static factories either inflate that
 * layout or bind a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the matching overload, which calls ViewDataBinding to
 * create the concrete binding.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.lib.kit.view.ChangeButtonView;
import com.torlaren.lettercircle.R;

public abstract class ActivityFaceAuthResultBinding extends ViewDataBinding {

    @NonNull
    public final ChangeButtonView btnAuth;

    @NonNull
    public final ImageView imgResult;

    @NonNull
    public final ImageButton toolbarBack;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTip;

    /**
     * A subclass must pass the views in this order: button, image, back button, result text, tip
     * text. The two TextView parameters share a type, so swapping them would still compile but
     * show each text in the other view.
     */
    protected ActivityFaceAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ChangeButtonView btnAuth, ImageView imgResult, ImageButton toolbarBack, TextView tvResult, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAuth = btnAuth;
        this.imgResult = imgResult;
        this.toolbarBack = toolbarBack;
        this.tvResult = tvResult;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityFaceAuthResultBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceAuthResultBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityFaceAuthResultBinding)ViewDataBinding.<ActivityFaceAuthResultBinding>inflateInternal(inflater, R.layout.activity_face_auth_result, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityFaceAuthResultBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceAuthResultBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot pair decides whether the inflated tree is added to the given
        // parent.
        return (ActivityFaceAuthResultBinding)ViewDataBinding.<ActivityFaceAuthResultBinding>inflateInternal(inflater, R.layout.activity_face_auth_result, root, attachToRoot, bindingComponent);
    }

    public static ActivityFaceAuthResultBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaceAuthResultBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an existing view instead of inflating, and casts the result to this type.
        return (ActivityFaceAuthResultBinding)bind(bindingComponent, view, R.layout.activity_face_auth_result);
    }
}
