/*
 * Shows one EvaluateBean: its avatar URL goes to the avatar image, and its nickname, content and
 * creation time go to three text views. setEvaluate stores the bean, sets dirty bit 0 and
 * schedules a rebind; invalidateAll sets bit 1. executeBindings takes and clears the flags under
 * the lock and, if either bit was set, reads the bean and writes all four views. Every bound view
 * is found by its binding tag, so no ID table is built.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlaren.lettercircle.model.EvaluateBean;
import com.torlaren.libs.jetpack.binding.adapter.ImageBinding;
import com.torlaren.libs.widget.CircleImageView;

public class ItemEvaluateBindingImpl extends ItemEvaluateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ID table, mapBindings fills the five slots from the layout's binding tags alone:
        // the root at 0, the avatar at 1 and the text views at 2 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Receives the nickname.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Receives the content.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Receives the creation time.
     */
    @NonNull
    private final TextView mboundView4;
    // dirty flag: bit 0 = evaluate changed, bit 1 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Because bit 1 is set while the bean is still null, the first pass writes nulls to all
        // views until setEvaluate is called.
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
        // Id 3 matches the id that setEvaluate reports through notifyPropertyChanged; other ids
        // return false without touching any state.
        if (3 == variableId) {
            setEvaluate((EvaluateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvaluate(@Nullable EvaluateBean Evaluate) {
        this.mEvaluate = Evaluate;
        synchronized(this) {
            // OR keeps a pending bit 1, so an invalidate-all is not lost when the bean changes
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags together under the lock means a change made during
            // this pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        // These start as null, so a null bean leaves each value null and all four views receive
        // null.
        String evaluateContent = null;
        String evaluateAvatar = null;
        String evaluateNick_name = null;
        EvaluateBean evaluate = mEvaluate;
        String evaluateCreate_time = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (evaluate != null) {
                    // read evaluate.content
                    evaluateContent = evaluate.getContent();
                    // read evaluate.avatar
                    evaluateAvatar = evaluate.getAvatar();
                    // read evaluate.nick_name
                    evaluateNick_name = evaluate.getNick_name();
                    // read evaluate.create_time
                    evaluateCreate_time = evaluate.getCreate_time();
                }
        }
        // For a null bean, setText gets null for all three texts and loadImage gets a null URL,
        // replacing whatever the views showed before.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBinding.loadImage(this.avatar, evaluateAvatar, null, 0);
            TextViewBindingAdapter.setText(this.mboundView2, evaluateNick_name);
            TextViewBindingAdapter.setText(this.mboundView3, evaluateContent);
            TextViewBindingAdapter.setText(this.mboundView4, evaluateCreate_time);
        }
    }
}
