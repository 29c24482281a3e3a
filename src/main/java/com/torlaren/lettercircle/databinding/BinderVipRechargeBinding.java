/*
 * Holds typed references to the four views of the binder_vip_recharge layout and offers factory
 * methods that inflate that layout or wrap a view inflated from it. The title and value fields use
 * ChangeTextView rather than the platform TextView, so the layout's views in those positions must
 * be of that type for the subclass casts to succeed.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivan.libs.widget.ChangeTextView;
import com.torlaren.lettercircle.R;

public abstract class BinderVipRechargeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView recommended;

  @NonNull
  public final ChangeTextView title;

  @NonNull
  public final ChangeTextView value;

  /**
   * Keeps each view passed in by the subclass in a final field; the base class receives the
   * component, root and local field count.
   */
  protected BinderVipRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView recommended, ChangeTextView title, ChangeTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recommended = recommended;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public static BinderVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BinderVipRechargeBinding>inflateInternal(inflater, R.layout.binder_vip_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static BinderVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<BinderVipRechargeBinding>inflateInternal(inflater, R.layout.binder_vip_recharge, null, false, component);
  }

  public static BinderVipRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderVipRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from binder_vip_recharge.
    return (BinderVipRechargeBinding)bind(component, view, R.layout.binder_vip_recharge);
  }
}
