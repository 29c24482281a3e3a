/*
 * Holds typed references to the three views of the dialog_auth_avatar layout, an auth button, an
 * auth icon and a circular avatar, and offers factory methods that inflate that layout or wrap a
 * view inflated from it. The concrete binding the library returns fills the fields through the
 * constructor; this class declares no bindable variables.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.lib.kit.view.ChangeButtonView;
import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.CircleImageView;

public abstract class DialogAuthAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ChangeButtonView authButton;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Stores the three views in final fields in the order authButton, authIcon, avatar.
   */
  protected DialogAuthAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChangeButtonView authButton, ImageView authIcon, CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authButton = authButton;
    this.authIcon = authIcon;
    this.avatar = avatar;
  }

  @NonNull
  public static DialogAuthAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the deprecated overload that calls
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAuthAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAuthAvatarBinding>inflateInternal(inflater, R.layout.dialog_auth_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuthAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAuthAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment to one.
    return ViewDataBinding.<DialogAuthAvatarBinding>inflateInternal(inflater, R.layout.dialog_auth_avatar, null, false, component);
  }

  public static DialogAuthAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuthAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from dialog_auth_avatar.
    return (DialogAuthAvatarBinding)bind(component, view, R.layout.dialog_auth_avatar);
  }
}
