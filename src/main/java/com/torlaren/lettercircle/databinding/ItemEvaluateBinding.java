/*
 * Declares the binding for the item_evaluate layout: one exposed avatar view, plus an EvaluateBean
 * property that a subclass turns into view contents. Instances come from the inflate overloads,
 * which all end in inflateInternal with that layout, or from bind on a view that is already
 * inflated. getEvaluate returns the last bean given to setEvaluate, or null.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.EvaluateBean;
import com.torlaren.libs.widget.CircleImageView;

public abstract class ItemEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @Bindable
  protected EvaluateBean mEvaluate;

  protected ItemEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the avatar is exposed; the three text views that the subclass fills stay private to it.
    this.avatar = avatar;
  }

  public abstract void setEvaluate(@Nullable EvaluateBean evaluate);

  @Nullable
  public EvaluateBean getEvaluate() {
    return mEvaluate;
  }

  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEvaluateBinding>inflateInternal(inflater, R.layout.item_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ItemEvaluateBinding>inflateInternal(inflater, R.layout.item_evaluate, null, false, component);
  }

  public static ItemEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must have been inflated from item_evaluate.
    return (ItemEvaluateBinding)bind(component, view, R.layout.item_evaluate);
  }
}
