/*
 * Shows childBean's name in the single content view. setVariable stores the bean and calls
 * invalidateAll, which sets the dirty flag under the lock and asks for a rebind; executeBindings
 * clears the flag under the same lock and then writes the name.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.BR;
import com.torlaren.lettercircle.model.LableData;

/** Binding of binder_interest, a label cell of the account page: its childBean (a LableData) shows its name. */
public class BinderInterestBindingImpl extends ViewDataBinding {

    private final TextView contentView;
    private LableData mChildBean;

    public BinderInterestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One binding slot; slot 0 is the view tagged as the content in the layout, so it must be
        // a TextView.
        contentView = (TextView) mapBindings(bindingComponent, root, 1, null, null)[0];
        contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.childBean is 6; any other id returns false without storing anything.
        if (BR.childBean != variableId) return false;
        mChildBean = (LableData) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Returns without work when nothing has changed; the flag is reset inside the lock, so
            // a change that comes in afterwards is counted again.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // A null bean clears the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(contentView, mChildBean == null ? null : mChildBean.getName());
    }

    /**
     * All bits are set until the constructor's invalidateAll sets the value to 1; any nonzero
     * value counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
