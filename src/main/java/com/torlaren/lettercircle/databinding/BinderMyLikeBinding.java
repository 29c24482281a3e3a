/*
 * Declares the binding for the binder_my_like layout, exposing its CircleImageView avatar and
 * FrameLayout container. It holds a nullable DynamicMyLikeBean whose setter a subclass supplies.
 * Each static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.binder_my_like, filling in DataBindingUtil's default component when the caller passes
 * none. bind attaches a binding to a view already inflated from that layout.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.DynamicMyLikeBean;
import com.torlaren.libs.widget.CircleImageView;

public abstract class BinderMyLikeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final FrameLayout likeLayout;

  /**
   * Null until setMyLikeBean runs; getMyLikeBean returns it as is.
   */
  @Bindable
  protected DynamicMyLikeBean mMyLikeBean;

  protected BinderMyLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, FrameLayout likeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.likeLayout = likeLayout;
  }

  public abstract void setMyLikeBean(@Nullable DynamicMyLikeBean myLikeBean);

  @Nullable
  public DynamicMyLikeBean getMyLikeBean() {
    return mMyLikeBean;
  }

  @NonNull
  public static BinderMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only has an effect when root is non-null. The default component from
    // DataBindingUtil is used here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderMyLikeBinding>inflateInternal(inflater, R.layout.binder_my_like, root, attachToRoot, component);
  }

  @NonNull
  public static BinderMyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // adds it to a container itself.
    return ViewDataBinding.<BinderMyLikeBinding>inflateInternal(inflater, R.layout.binder_my_like, null, false, component);
  }

  public static BinderMyLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderMyLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library lookup by layout id, and the cast relies on that id being
    // binder_my_like.
    return (BinderMyLikeBinding)bind(component, view, R.layout.binder_my_like);
  }
}
