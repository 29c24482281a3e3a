/*
 * Binds a SimpleUserBean to the avatar and nickname. setSimpleUserBean, also reached through
 * setVariable, marks dirty bit 1 and asks for a rebind; executeBindings takes and clears the flags
 * under a lock and then writes both views from the bean it holds.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torlaren.lettercircle.BR;
import com.torlaren.lettercircle.model.SimpleUserBean;

/**
 * One dirty bit covers both views, so any change rewrites the avatar and the name together.
 */
public class ItemBlackBindingImpl extends ItemBlackBinding {

    /** Slots: root 0, avatar 1, nickname 2 (the binding_N tags of the layout). */
    public ItemBlackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemBlackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts require slot 1 to be an ImageView and slot 2 a TextView.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.avatarView.setTag(null);
        this.nickNameView.setTag(null);
        setRootTag(root);
        // Marks every view for the first pending-bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id other than BR.simpleUserBean (11) returns false.
        if (BR.simpleUserBean != variableId) return false;
        setSimpleUserBean((SimpleUserBean) variable);
        return true;
    }

    @Override
    public void setSimpleUserBean(@Nullable SimpleUserBean simpleUserBean) {
        this.mSimpleUserBean = simpleUserBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property, so two-way and observable users see the new
        // bean.
        notifyPropertyChanged(BR.simpleUserBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, and the views are written outside
            // it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) return;
        SimpleUserBean bean = mSimpleUserBean;
        // A null bean clears both the avatar and the nickname.
        com.torlaren.libs.jetpack.binding.adapter.ImageBinding.loadImage(this.avatarView,
                bean == null ? null : bean.getAvatar(), null, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView,
                bean == null ? null : bean.getNick_name());
    }

    /**
     * All bits are set until the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
