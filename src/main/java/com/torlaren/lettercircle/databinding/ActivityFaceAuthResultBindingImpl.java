/*
 * Implements the face-auth result binding. A static id map gives each view a slot, mapBindings
 * fills a six-slot array from the root, and the private constructor casts those slots into the
 * base class fields. Slot 0 is the LinearLayout root and slots 1 to 5 follow the map, so, for
 * example, tvTip comes from slot 4 and btnAuth from slot 5. A lock-guarded flag word marks a
 * pending rebind, and executeBindings only clears it.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.lib.kit.view.ChangeButtonView;
import com.oblelia.store.R;

public class ActivityFaceAuthResultBindingImpl extends ActivityFaceAuthResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar_back, 1);
        viewIdMap.put(R.id.img_result, 2);
        viewIdMap.put(R.id.tv_result, 3);
        viewIdMap.put(R.id.tv_tip, 4);
        viewIdMap.put(R.id.btn_auth, 5);
    }
    public ActivityFaceAuthResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ActivityFaceAuthResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order, which is why slot
        // 5 comes first. The local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ChangeButtonView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Throws ClassCastException if the layout root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // The dirty flag indicates which bindings need to be updated.
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier value becomes the single bit 1 and a rebind is requested, so a
                // pending state always reads as nonzero.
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
