/*
 * Holds typed references to the three views of the binder_topic_deatil layout plus the bound
 * TopicBean, and offers factory methods that inflate that layout or wrap a view inflated from it.
 * The subclass implements setTopic and decides how the topic reaches the views; getTopic returns
 * whatever was last set.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.TopicBean;

public abstract class BinderTopicDeatilBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewsInfo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Last value passed to setTopic, null until one is set; marked Bindable so the library treats it
   * as an observable property.
   */
  @Bindable
  protected TopicBean mTopic;

  protected BinderTopicDeatilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewsInfo, LinearLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewsInfo = viewsInfo;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * Implemented by the concrete binding, which stores the topic, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setTopic(@Nullable TopicBean topic);

  @Nullable
  public TopicBean getTopic() {
    return mTopic;
  }

  @NonNull
  public static BinderTopicDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderTopicDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.binder_topic_deatil; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<BinderTopicDeatilBinding>inflateInternal(inflater, R.layout.binder_topic_deatil, root, attachToRoot, component);
  }

  @NonNull
  public static BinderTopicDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BinderTopicDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BinderTopicDeatilBinding>inflateInternal(inflater, R.layout.binder_topic_deatil, null, false, component);
  }

  public static BinderTopicDeatilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BinderTopicDeatilBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from binder_topic_deatil.
    return (BinderTopicDeatilBinding)bind(component, view, R.layout.binder_topic_deatil);
  }
}
