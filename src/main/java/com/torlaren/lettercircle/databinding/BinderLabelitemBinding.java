/*
 * Declares the binding for the binder_labelitem layout. It holds the label TextView, its
 * RelativeLayout container and a nullable ChildBean variable, and leaves the setter abstract so a
 * subclass decides how a new bean reaches the views. The static inflate overloads pass
 * R.layout.binder_labelitem to ViewDataBinding.inflateInternal, using the DataBindingUtil default
 * component when the caller gives none. bind wraps a view that was already inflated from that
 * layout.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.ChildBean;

public abstract class BinderLabelitemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout labelLayout;

  /**
   * Set by the subclass setter and returned unchanged by getChildBean; it is null until a bean is
   * set.
   */
  @Bindable
  protected ChildBean mChildBean;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The views arrive
   * already located in the inflated hierarchy.
   */
  protected BinderLabelitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, RelativeLayout labelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.labelLayout = labelLayout;
  }

  public abstract void setChildBean(@Nullable ChildBean childBean);

  @Nullable
  public ChildBean getChildBean() {
    return mChildBean;
  }

  @NonNull
  public static BinderLabelitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless one was
    // registered there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderLabelitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderLabelitemBinding>inflateInternal(inflater, R.layout.binder_labelitem, root, attachToRoot, component);
  }

  @NonNull
  public static BinderLabelitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BinderLabelitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<BinderLabelitemBinding>inflateInternal(inflater, R.layout.binder_labelitem, null, false, component);
  }

  public static BinderLabelitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderLabelitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the view's layout id, and the cast assumes that id is
    // binder_labelitem.
    return (BinderLabelitemBinding)bind(component, view, R.layout.binder_labelitem);
  }
}
