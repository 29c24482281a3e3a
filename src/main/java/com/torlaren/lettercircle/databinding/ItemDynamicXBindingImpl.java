/*
 * Finds the twelve views of the item_dynamic_x layout and hands them to ItemDynamicXBinding. The
 * LinearLayout root takes slot 0, and every other view is found through its resource ID. No
 * variables are declared, so the dirty flag is the only state and a rebind changes no view. The
 * flag is read and written only while locked on this.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblelia.store.R;
import com.torlaren.libs.widget.CircleImageView;
import com.torlaren.libs.widget.DynamicPhotoView;

public class ItemDynamicXBindingImpl extends ItemDynamicXBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The IDs take slots 1 to 11 and must match the casts in the private constructor; slot 0
        // is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.img_vip, 3);
        sViewsWithIds.put(R.id.tv_data_info, 4);
        sViewsWithIds.put(com.torlaren.lettercircle.R.id.btn_more, 5);
        sViewsWithIds.put(com.torlaren.lettercircle.R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.tv_topic, 9);
        sViewsWithIds.put(R.id.btn_like, 10);
        sViewsWithIds.put(R.id.btn_chat, 11);
    }

    public ItemDynamicXBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slots 0 through 11, so adding a view means adding a slot both here
        // and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDynamicXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: for example,
        // btnChat comes first but sits in slot 11.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[5]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (DynamicPhotoView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag starts with all bits set and is overwritten here to 0x1; it becomes 0 once
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returning false means no change to an observed field ever schedules a rebind for this
        // layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
