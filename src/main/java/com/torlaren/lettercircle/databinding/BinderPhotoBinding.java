/*
 * Declares the binding for the binder_photo layout, with its photo ImageView, its hint TextView
 * and a nullable PhotoItemBean variable whose setter a subclass implements. The static inflate
 * overloads call ViewDataBinding.inflateInternal with R.layout.binder_photo, using
 * DataBindingUtil's default component unless one is given. bind wraps a view already inflated from
 * that layout.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.PhotoItemBean;

public abstract class BinderPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the last bean passed to setPhotoItemBean, or null before the first call.
   */
  @Bindable
  protected PhotoItemBean mPhotoItemBean;

  protected BinderPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoView, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.hintText = hintText;
  }

  public abstract void setPhotoItemBean(@Nullable PhotoItemBean photoItemBean);

  @Nullable
  public PhotoItemBean getPhotoItemBean() {
    return mPhotoItemBean;
  }

  @NonNull
  public static BinderPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, the one registered as default in DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderPhotoBinding>inflateInternal(inflater, R.layout.binder_photo, root, attachToRoot, component);
  }

  @NonNull
  public static BinderPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<BinderPhotoBinding>inflateInternal(inflater, R.layout.binder_photo, null, false, component);
  }

  public static BinderPhotoBinding bind(@NonNull View view) {
    // Wraps an already inflated binder_photo view instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (BinderPhotoBinding)bind(component, view, R.layout.binder_photo);
  }
}
