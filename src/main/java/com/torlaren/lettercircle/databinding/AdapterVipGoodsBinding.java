/*
 * Gives typed access to six views of the adapter_vip_goods layout: a goods container, name, price,
 * original-price and cost texts, and a selection image. Static factories either inflate that
 * layout or bind a view already built from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the explicit-component overload.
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

public abstract class AdapterVipGoodsBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvGoodsOriginal;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final ImageView imgVipSel;

    @NonNull
    public final LinearLayout llGoods;

    /**
     * Parameters run image, container, then four TextViews in cost, name, original, price order,
     * which differs from the field declaration order. Because the four TextView arguments share a
     * type, a caller that swaps two still compiles but puts text in the wrong view.
     */
    protected AdapterVipGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgVipSel, LinearLayout llGoods, TextView tvCost, TextView tvGoodsName,
            TextView tvGoodsOriginal, TextView tvGoodsPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsOriginal = tvGoodsOriginal;
        this.tvGoodsName = tvGoodsName;
        this.tvCost = tvCost;
        this.imgVipSel = imgVipSel;
        this.llGoods = llGoods;
    }

    @NonNull
    public static AdapterVipGoodsBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterVipGoodsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AdapterVipGoodsBinding)ViewDataBinding.<AdapterVipGoodsBinding>inflateInternal(inflater, R.layout.adapter_vip_goods, null, false, bindingComponent);
    }

    @NonNull
    public static AdapterVipGoodsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterVipGoodsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AdapterVipGoodsBinding)ViewDataBinding.<AdapterVipGoodsBinding>inflateInternal(inflater, R.layout.adapter_vip_goods, root, attachToRoot, bindingComponent);
    }

    public static AdapterVipGoodsBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterVipGoodsBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns a binding for a view already inflated from this layout, cast to this type.
        return (AdapterVipGoodsBinding)bind(bindingComponent, view, R.layout.adapter_vip_goods);
    }
}
