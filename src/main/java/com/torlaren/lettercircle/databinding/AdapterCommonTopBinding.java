/*
 * Gives typed access to the title and tip text views of the adapter_common_top layout. Static
 * factories either inflate the layout or bind an existing view built from it. Each overload
 * without a component argument forwards with DataBindingUtil.getDefaultComponent(), and the
 * explicit-component overloads do the inflation or binding through ViewDataBinding.
 */
package com.torlaren.lettercircle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;

public abstract class AdapterCommonTopBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Tip comes before title here, while the subclass's id map gives title the lower slot, so both
     * sides must keep this parameter order. The two views share a type, so a swap would go
     * unnoticed at compile time.
     */
    protected AdapterCommonTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AdapterCommonTopBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCommonTopBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, returning a detached root for the caller to
        // place.
        return (AdapterCommonTopBinding)ViewDataBinding.<AdapterCommonTopBinding>inflateInternal(inflater, R.layout.adapter_common_top, null, false, bindingComponent);
    }

    @NonNull
    public static AdapterCommonTopBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCommonTopBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AdapterCommonTopBinding)ViewDataBinding.<AdapterCommonTopBinding>inflateInternal(inflater, R.layout.adapter_common_top, root, attachToRoot, bindingComponent);
    }

    public static AdapterCommonTopBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCommonTopBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (AdapterCommonTopBinding)bind(bindingComponent, view, R.layout.adapter_common_top);
    }
}
