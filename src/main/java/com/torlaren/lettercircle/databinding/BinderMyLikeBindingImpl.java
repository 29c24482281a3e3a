/*
 * Concrete binding for binder_my_like that shows a DynamicMyLikeBean's avatar and nick name and
 * sets the like container and an icon to fixed states. Setting the bean marks bit 0x1 and
 * invalidateAll marks bit 0x2, each under the object's lock, and both then request a rebind.
 * executeBindings snapshots and clears the bits. It writes the bean-dependent views for either
 * bit, but applies the two constant bindings only for bit 0x2, so they run on construction and on
 * later full refreshes, never on a bean change alone.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BinderMyLikeBindingImpl extends BinderMyLikeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These three views have no public field and are reached only inside this class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView nickNameText;

    public BinderMyLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five slots: 0 root, 1 like container, 2 avatar, 3 icon and 4 nick name text,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BinderMyLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torlaren.libs.widget.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.avatarView.setTag(null);
        this.likeLayout.setTag(null);
        // Fields of this subclass can only be assigned after super returns, so these three are
        // cast here instead of being passed up.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.nickNameText = (android.widget.TextView) bindings[4];
        this.nickNameText.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every field set. It also replaces the all-ones start
        // value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 7 is accepted. Every other id returns false and leaves the bean unchanged.
        if (7 == variableId) {
            setMyLikeBean((com.torlaren.lettercircle.model.DynamicMyLikeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyLikeBean(@Nullable com.torlaren.lettercircle.model.DynamicMyLikeBean MyLikeBean) {
        this.mMyLikeBean = MyLikeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about id 7 after the new bean is already stored and before the rebind
        // is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: nothing to rebind on a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mMyLikeBean
        com.torlaren.lettercircle.model.DynamicMyLikeBean myLikeBean = mMyLikeBean;
        java.lang.String nick_name = null;
        java.lang.String avatar = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean both strings stay null, so the avatar load receives a null URL
                // and the nick name text is cleared.
                if (myLikeBean != null) {
                    // read myLikeBean.nick_name
                    nick_name = myLikeBean.getNick_name();
                    // read myLikeBean.avatar
                    avatar = myLikeBean.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every avatar load passes a null drawable and 0 as the last two
            // ImageBinding.loadImage arguments.
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.loadImage(this.avatarView, avatar, (android.graphics.drawable.Drawable) null, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, nick_name);
        }
        // Only bit 0x2 selects this block. For example, after setMyLikeBean only 0x1 is set, 0x1 &
        // 0x2 is 0, and the like container and icon are left as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.bindSelected(this.likeLayout, false);
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.bindVisible(this.iconView, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myLikeBean
        flag 1 (0x2L): null
        flag mapping end*/
}
