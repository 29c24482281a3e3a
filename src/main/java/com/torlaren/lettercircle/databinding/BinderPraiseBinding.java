/*
 * Declares the binding for the binder_praise layout: six views (two images, a root LinearLayout
 * and three text views) and two independent nullable variables, a praise String and a
 * PraiseItemBean, whose setters a subclass implements. The static inflate overloads pass
 * R.layout.binder_praise to ViewDataBinding.inflateInternal, filling in DataBindingUtil's default
 * component when none is given. bind attaches a binding to a view already inflated from that
 * layout.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.PraiseItemBean;

public abstract class BinderPraiseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView praiseLabel;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView timeView;

  /**
   * Text for the praise label, kept apart from the bean so it can be set on its own; null until
   * set.
   */
  @Bindable
  protected String mPraiseText;

  /**
   * Source of the photo, avatar, nick name and time values; null until set.
   */
  @Bindable
  protected PraiseItemBean mPraiseItemBean;

  /**
   * Views arrive in the order photo, avatar, root, label, nick name, time. Keep that order,
   * because several arguments share a type and a swap would still compile.
   */
  protected BinderPraiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoView, ImageView avatarView, LinearLayout rootLayout, TextView praiseLabel,
      TextView nickNameView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.praiseLabel = praiseLabel;
    this.nickNameView = nickNameView;
    this.timeView = timeView;
  }

  public abstract void setPraiseText(@Nullable String praiseText);

  @Nullable
  public String getPraiseText() {
    return mPraiseText;
  }

  public abstract void setPraiseItemBean(@Nullable PraiseItemBean praiseItemBean);

  @Nullable
  public PraiseItemBean getPraiseItemBean() {
    return mPraiseItemBean;
  }

  @NonNull
  public static BinderPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only matters when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderPraiseBinding>inflateInternal(inflater, R.layout.binder_praise, root, attachToRoot, component);
  }

  @NonNull
  public static BinderPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller places the returned root itself.
    return ViewDataBinding.<BinderPraiseBinding>inflateInternal(inflater, R.layout.binder_praise, null, false, component);
  }

  public static BinderPraiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderPraiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this view from its layout id, and the cast assumes that
    // id is binder_praise.
    return (BinderPraiseBinding)bind(component, view, R.layout.binder_praise);
  }
}
