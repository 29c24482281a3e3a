/*
 * Holds typed references to the seven views of the binder_shield layout and offers factory methods
 * that either inflate that layout or wrap a view already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.binder_shield, and both bind overloads end
 * in the library's bind lookup. The library returns the concrete subclass, which fills these
 * fields through the constructor.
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

public abstract class BinderShieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView data;

  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView onlineState;

  @NonNull
  public final Button remove;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView time;

  /**
   * Stores each view passed in by the subclass in a final field, so the view references stay fixed
   * for the life of the binding; _localFieldCount goes to the base class unchanged.
   */
  protected BinderShieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView data, CircleImageView headImg, TextView nickname, ImageView onlineState,
      Button remove, LinearLayout rootView, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.data = data;
    this.headImg = headImg;
    this.nickname = nickname;
    this.onlineState = onlineState;
    this.remove = remove;
    this.rootView = rootView;
    this.time = time;
  }

  @NonNull
  public static BinderShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderShieldBinding>inflateInternal(inflater, R.layout.binder_shield, root, attachToRoot, component);
  }

  @NonNull
  public static BinderShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied.
    return ViewDataBinding.<BinderShieldBinding>inflateInternal(inflater, R.layout.binder_shield, null, false, component);
  }

  public static BinderShieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderShieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from binder_shield; the cast narrows the library's result to
    // this type.
    return (BinderShieldBinding)bind(component, view, R.layout.binder_shield);
  }
}
