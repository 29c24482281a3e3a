/*
 * Binds an item layout whose root is a CardView by finding each child view by resource ID and
 * passing the views to the ItemDynamicBinding constructor. The layout declares no variables.
 * setVariable stores nothing, onFieldChange reports no change, and executeBindings only clears the
 * dirty flag, so a rebind updates no view. The dirty flag is the only state, and it is read and
 * written while locked on this.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.libs.widget.CircleImageView;

public class ItemDynamicBindingImpl extends ItemDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to a slot in the array that mapBindings fills; slot 0 holds the card
        // itself, so the IDs take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_dynamic, 1);
        sViewsWithIds.put(com.oblelia.store.R.id.tv_content, 2);
        sViewsWithIds.put(R.id.junk1, 3);
        sViewsWithIds.put(com.oblelia.store.R.id.img_avatar, 4);
        sViewsWithIds.put(com.oblelia.store.R.id.img_vip, 5);
        sViewsWithIds.put(com.oblelia.store.R.id.tv_nickname, 6);
        sViewsWithIds.put(R.id.ll_like, 7);
        sViewsWithIds.put(com.oblelia.store.R.id.btn_like, 8);
        sViewsWithIds.put(R.id.tv_like_number, 9);
    }

    public ItemDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must exceed the highest slot used in the ID table, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (CircleImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        // Removes the binding tag the layout set on the card, then tags the root with this binding
        // so that later lookups on the view find it.
        this.card.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules one rebind right after construction.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view, so clearing the flag is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
