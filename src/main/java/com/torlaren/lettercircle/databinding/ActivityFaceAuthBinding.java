/*
 * Gives typed access to the three views of the activity_face_auth layout: an auth button, a round
 * avatar image and a back button. Static factories either inflate that layout or attach to a view
 * already inflated from it. Each short overload fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes an explicit component, which does the work through
 * ViewDataBinding, so both routes return the same type.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.lib.kit.view.ChangeButtonView;
import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.CircleImageView;

public abstract class ActivityFaceAuthBinding extends ViewDataBinding {

    @NonNull
    public final ChangeButtonView btnAuth;

    @NonNull
    public final CircleImageView imgAvatar;

    @NonNull
    public final ImageButton toolbarBack;

    /**
     * Stores the views found in the layout. The fields are final, so a subclass must locate every
     * view before calling this, and the references stay fixed for the binding's lifetime.
     */
    protected ActivityFaceAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ChangeButtonView btnAuth, CircleImageView imgAvatar, ImageButton toolbarBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAuth = btnAuth;
        this.imgAvatar = imgAvatar;
        this.toolbarBack = toolbarBack;
    }

    @NonNull
    public static ActivityFaceAuthBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceAuthBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller gets a detached root
        // and must add it to a view tree itself.
        return (ActivityFaceAuthBinding)ViewDataBinding.<ActivityFaceAuthBinding>inflateInternal(inflater, R.layout.activity_face_auth, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityFaceAuthBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceAuthBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFaceAuthBinding)ViewDataBinding.<ActivityFaceAuthBinding>inflateInternal(inflater, R.layout.activity_face_auth, root, attachToRoot, bindingComponent);
    }

    public static ActivityFaceAuthBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaceAuthBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that already holds this layout instead of inflating a new one, and casts
        // the result to this type.
        return (ActivityFaceAuthBinding)bind(bindingComponent, view, R.layout.activity_face_auth);
    }
}
