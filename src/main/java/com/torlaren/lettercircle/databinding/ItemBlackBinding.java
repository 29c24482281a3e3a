/*
 * Holds the two views and the bindable mSimpleUserBean for ItemBlackBindingImpl, which finds the
 * views and supplies the setter.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.model.SimpleUserBean;

/**
 * Binding for item_black, a row of the black list: the user's avatar and nickname from a SimpleUserBean.
 */
public abstract class ItemBlackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nickNameView;

  @Bindable
  protected SimpleUserBean mSimpleUserBean;

  /**
   * The views are resolved by the subclass and passed in, so the public fields are final and set
   * once.
   */
  protected ItemBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView nickNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nickNameView = nickNameView;
  }

  /**
   * The implementation stores the bean, notifies observers of BR.simpleUserBean and asks for a
   * rebind.
   */
  public abstract void setSimpleUserBean(@Nullable SimpleUserBean simpleUserBean);

  /**
   * Null until a bean has been set.
   */
  @Nullable
  public SimpleUserBean getSimpleUserBean() {
    return mSimpleUserBean;
  }
}
