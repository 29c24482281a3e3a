/*
 * Builds the binder_shield binding by mapping the layout's views into an eight-slot array and
 * passing them to the base constructor. The root SwipeMenuLayout sits in slot 0 and the seven id'd
 * views in slots 1 to 7. No variables are bound, so rebinding only clears the dirty flag, which
 * invalidateAll and executeBindings share under the object's lock.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;

public class BinderShieldBindingImpl extends BinderShieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the array filled by mapBindings; slot numbers must match
        // the casts below, e.g. binder_remove goes to slot 7 and is cast to Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.binder_rootview, 1);
        sViewsWithIds.put(R.id.binder_headimg, 2);
        sViewsWithIds.put(R.id.binder_nickname, 3);
        sViewsWithIds.put(R.id.binder_onlinestate, 4);
        sViewsWithIds.put(R.id.binder_data, 5);
        sViewsWithIds.put(R.id.binder_time, 6);
        sViewsWithIds.put(R.id.binder_remove, 7);
    }
    @NonNull
    private final com.torlaren.libs.widget.SwipeMenuLayout mboundView0;

    public BinderShieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BinderShieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so slot 5
        // (binder_data) comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.torlaren.libs.widget.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.torlaren.libs.widget.SwipeMenuLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root so
        // a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single flag, so hasPendingBindings
                // stays true until executeBindings runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
