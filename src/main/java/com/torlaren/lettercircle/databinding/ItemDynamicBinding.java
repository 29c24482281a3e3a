/*
 * Holds the views of one dynamic card as public final fields, passed in by the implementation's
 * constructor. inflate and bind both use the default binding component and R.layout.item_dynamic,
 * and the mapper maps that id to ItemDynamicBindingImpl.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.CircleImageView;

/**
 * Base binding for item_dynamic: the views of a dynamic card, each found once by its id (the root
 * card by the layout tag).
 */
public abstract class ItemDynamicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgDynamic;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final FrameLayout junk1;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvNickname;

  /**
   * The view arguments are stored as they are, in the same order as the fields.
   */
  protected ItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLike, CircleImageView imgAvatar, ImageView imgDynamic, ImageView imgVip,
      FrameLayout junk1, LinearLayout llLike, CardView card, TextView tvContent,
      TextView tvLikeNumber, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.imgAvatar = imgAvatar;
    this.imgDynamic = imgDynamic;
    this.imgVip = imgVip;
    this.junk1 = junk1;
    this.llLike = llLike;
    this.card = card;
    this.tvContent = tvContent;
    this.tvLikeNumber = tvLikeNumber;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_dynamic and returns its binding; root and attachToRoot work as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDynamicBinding bind(@NonNull View view) {
    // The view must be the root of an item_dynamic layout, because
    // DataBinderMapperImpl.getDataBinder throws when the root's tag is not
    // "layout/item_dynamic_0".
    return (ItemDynamicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dynamic);
  }
}
