/*
 * Declares the views of the item_dynmics_detial layout together with one bindable DynamicsBean,
 * which a subclass uses to fill those views. Callers get an instance by inflating the layout or by
 * binding an inflated view, then give it data through setDynamics. getDynamics returns whatever
 * was last set, or null before any call. The views reach the constructor already located and stay
 * fixed in final fields, while mDynamics is the one value that changes during the binding's life.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.DynamicsBean;
import com.torlaren.libs.widget.CircleImageView;
import com.torlaren.libs.widget.ExpandTextView;
import com.youth.banner.Banner;

public abstract class ItemDynmicsDetialBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ExpandTextView content;

  @NonNull
  public final TextView contentExpand;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final TextView topic;

  @Bindable
  protected DynamicsBean mDynamics;

  /**
   * Each located view must be cast and passed in this parameter order, since several parameters
   * share the TextView type.
   */
  protected ItemDynmicsDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ExpandTextView content, TextView contentExpand, TextView createTime,
      TextView location, LinearLayout detailLayout, CircleImageView avatar, TextView nickName,
      RecyclerView photoList, ImageView vipBadge, TextView topic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.content = content;
    this.contentExpand = contentExpand;
    this.createTime = createTime;
    this.location = location;
    this.detailLayout = detailLayout;
    this.avatar = avatar;
    this.nickName = nickName;
    this.photoList = photoList;
    this.vipBadge = vipBadge;
    this.topic = topic;
  }

  /**
   * Implementations store the bean and schedule a rebind. A null bean is accepted, and
   * ItemDynmicsDetialBindingImpl then fills the views from null strings and zeros.
   */
  public abstract void setDynamics(@Nullable DynamicsBean dynamics);

  @Nullable
  public DynamicsBean getDynamics() {
    return mDynamics;
  }

  @NonNull
  public static ItemDynmicsDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynmicsDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant below, and both use
    // item_dynmics_detial, so the returned type matches that layout.
    return ViewDataBinding.<ItemDynmicsDetialBinding>inflateInternal(inflater, R.layout.item_dynmics_detial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynmicsDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynmicsDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynmicsDetialBinding>inflateInternal(inflater, R.layout.item_dynmics_detial, null, false, component);
  }

  public static ItemDynmicsDetialBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from item_dynmics_detial for the cast in the
    // overload below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynmicsDetialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynmicsDetialBinding)bind(component, view, R.layout.item_dynmics_detial);
  }
}
