/*
 * Builds the binder_vistor binding from a nine-slot view array, with the root ConstraintLayout in
 * slot 0 and eight id'd views in slots 1 to 8. No variables are bound, so executeBindings simply
 * clears the dirty flag set by invalidateAll.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblelia.store.R;

public class BinderVistorBindingImpl extends BinderVistorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids come from two R classes; each entry's slot must match a cast in the private
        // constructor, e.g. btn_like goes to slot 4 and is cast to DouYinLikeView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.person_headimg, 1);
        sViewsWithIds.put(com.torlaren.lettercircle.R.id.photo_number, 2);
        sViewsWithIds.put(R.id.person_location, 3);
        sViewsWithIds.put(R.id.btn_like, 4);
        sViewsWithIds.put(com.torlaren.lettercircle.R.id.person_content, 5);
        sViewsWithIds.put(R.id.person_nickname, 6);
        sViewsWithIds.put(com.torlaren.lettercircle.R.id.person_vip, 7);
        sViewsWithIds.put(R.id.tv_online, 8);
    }

    public BinderVistorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BinderVistorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so slots are passed as 4, 5, 1, 3, 6, 7, 2,
        // 0, 8.
        super(bindingComponent, root, 0
            , (com.torlaren.libs.widget.DouYinLikeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[8]
            );
        // Clears the root's mapping tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first bind.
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
            // Returns true for any id and value, storing nothing.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
