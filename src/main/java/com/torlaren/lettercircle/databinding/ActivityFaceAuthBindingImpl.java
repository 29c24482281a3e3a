/*
 * Implements the face-auth binding by locating its views and running a binding pass that only
 * clears flags. The static id map assigns each view id a slot. mapBindings fills a four-slot array
 * from the root: slot 0 is the root, 1 the back button, 2 the avatar and 3 the auth button. The
 * private constructor hands those slots to the base class. A dirty-flag word, guarded by the
 * instance lock, records whether a rebind is still pending.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.lib.kit.view.ChangeButtonView;
import com.oblelia.store.R;
import com.torlaren.libs.widget.CircleImageView;

public class ActivityFaceAuthBindingImpl extends ActivityFaceAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar_back, 1);
        viewIdMap.put(R.id.img_avatar, 2);
        viewIdMap.put(R.id.btn_auth, 3);
    }
    public ActivityFaceAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull  View root) {
        // The count 4 covers the root slot plus the three ids in viewIdMap, whose slots run from 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ActivityFaceAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChangeButtonView) bindings[3]
            , (CircleImageView) bindings[2]
            , (ImageButton) bindings[1]
            );
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set the flags to all ones. invalidateAll replaces that
        // with 1 and schedules a rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }
    // The dirty flag indicates which bindings need to be updated.
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final FrameLayout rootLayout;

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
            // Clearing the flags to 0 is the whole binding pass. Afterwards hasPendingBindings
            // returns false until invalidateAll sets bit 1 again.
            mDirtyFlags = 0;
        }
    }
}
