/*
 * Holds typed references to the nine views of the binder_vistor layout, among them a
 * DouYinLikeView like button and an online indicator typed only as View, and offers factory
 * methods that inflate that layout or wrap a view inflated from it. Every inflate overload ends in
 * inflateInternal with R.layout.binder_vistor, and the concrete binding the library returns sets
 * the fields through the constructor.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.DouYinLikeView;

public abstract class BinderVistorBinding extends ViewDataBinding {
  @NonNull
  public final DouYinLikeView likeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView photoNumber;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View onlineText;

  /**
   * Takes the nine views in field order and stores them; the subclass must pass each one in its
   * matching position.
   */
  protected BinderVistorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DouYinLikeView likeButton, TextView content, ImageView headImg, TextView location,
      TextView nickname, ImageView vipIcon, TextView photoNumber, ConstraintLayout rootLayout,
      View onlineText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.content = content;
    this.headImg = headImg;
    this.location = location;
    this.nickname = nickname;
    this.vipIcon = vipIcon;
    this.photoNumber = photoNumber;
    this.rootLayout = rootLayout;
    this.onlineText = onlineText;
  }

  @NonNull
  public static BinderVistorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderVistorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderVistorBinding>inflateInternal(inflater, R.layout.binder_vistor, root, attachToRoot, component);
  }

  @NonNull
  public static BinderVistorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderVistorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached.
    return ViewDataBinding.<BinderVistorBinding>inflateInternal(inflater, R.layout.binder_vistor, null, false, component);
  }

  public static BinderVistorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderVistorBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from binder_vistor.
    return (BinderVistorBinding)bind(component, view, R.layout.binder_vistor);
  }
}
