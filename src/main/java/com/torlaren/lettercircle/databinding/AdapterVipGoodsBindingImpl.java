/*
 * Implements the VIP goods binding. The static id map gives the six views slots 1 to 6,
 * mapBindings fills a seven-slot array with the FrameLayout root in slot 0, and the private
 * constructor casts the slots into the base class fields. A lock-guarded flag word marks a pending
 * rebind, and executeBindings only clears it.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;

public class AdapterVipGoodsBindingImpl extends AdapterVipGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_goods, 1);
        viewIdMap.put(R.id.tv_goods_name, 2);
        viewIdMap.put(R.id.tv_goods_price, 3);
        viewIdMap.put(R.id.tv_goods_orginal, 4);
        viewIdMap.put(R.id.tv_cost, 5);
        viewIdMap.put(R.id.img_vip_sel, 6);
    }
    public AdapterVipGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private AdapterVipGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's order: slot 6 image, slot 1 container,
        // slot 5 cost, slot 2 name, slot 4 original price, slot 3 price. Tracing through the map,
        // tvGoodsPrice receives the view with id tv_goods_price.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Throws ClassCastException unless the layout root is a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // The dirty flag indicates which bindings need to be updated.
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final FrameLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending state becomes the single bit 1, and requestRebind then schedules the
                // pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
