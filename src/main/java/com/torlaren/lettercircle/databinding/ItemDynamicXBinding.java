/*
 * Declares the typed view references for the item_dynamic_x layout and the static ways to get a
 * binding for it. Each inflate overload ends in inflateInternal with that layout, either under a
 * parent ViewGroup or detached. bind wraps a view that is already inflated. The overloads without
 * a component pass DataBindingUtil's default component. The constructor receives each view already
 * found and keeps it in a final field, so a subclass must locate the views before calling it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.CircleImageView;
import com.torlaren.libs.widget.DynamicPhotoView;

public abstract class ItemDynamicXBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final DynamicPhotoView rvList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDataInfo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Several parameters
   * share a type, so two swapped views of the same type would still compile but would fill the
   * wrong fields.
   */
  protected ItemDynamicXBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChat, TextView btnLike, ImageView btnMore, CircleImageView imgAvatar,
      ImageView imgVip, LinearLayout rootLayout, DynamicPhotoView rvList, TextView tvContent,
      TextView tvDataInfo, TextView tvNickname, TextView tvTime, TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.imgAvatar = imgAvatar;
    this.imgVip = imgVip;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvContent = tvContent;
    this.tvDataInfo = tvDataInfo;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static ItemDynamicXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new views are added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicXBinding>inflateInternal(inflater, R.layout.item_dynamic_x, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned root view is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ItemDynamicXBinding>inflateInternal(inflater, R.layout.item_dynamic_x, null, false, component);
  }

  public static ItemDynamicXBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicXBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from item_dynamic_x, because the lookup is
    // keyed by that layout id.
    return (ItemDynamicXBinding)bind(component, view, R.layout.item_dynamic_x);
  }
}
