/*
 * Concrete binding for binder_praise that writes a praise String into one label and a
 * PraiseItemBean's image, avatar, nick name and time into four other views. Each setter sets its
 * own dirty bit, 0x1 for the text and 0x2 for the bean, and invalidateAll sets 0x4. All of them
 * change the bits under the object's lock and request a rebind. executeBindings takes and clears
 * the bits and uses two masks, so each variable's views refresh only for that variable's bit or a
 * full refresh.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BinderPraiseBindingImpl extends BinderPraiseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BinderPraiseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six slots: 0 root, 1 avatar, 2 nick name, 3 praise label, 4 time and 5 photo.
        // The casts below depend on this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BinderPraiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Every binding tag found by mapBindings is cleared, then setRootTag links this binding to
        // the root view.
        this.photoView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.praiseLabel.setTag(null);
        this.nickNameView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both masks include, so a full refresh rewrites all five
                // bound views.
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 9 select the two setters; any other id returns false.
        if (1 == variableId) {
            setPraiseText((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setPraiseItemBean((com.torlaren.lettercircle.model.PraiseItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPraiseText(@Nullable java.lang.String PraiseText) {
        this.mPraiseText = PraiseText;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass rewrites the label alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPraiseItemBean(@Nullable com.torlaren.lettercircle.model.PraiseItemBean PraiseItemBean) {
        this.mPraiseItemBean = PraiseItemBean;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass rewrites the four bean views but not the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
        // Both variables are read after the snapshot. A value set after this read brings its own
        // bit and a later pass.
        java.lang.String praiseText = mPraiseText;
        // field mPraiseItemBean
        com.torlaren.lettercircle.model.PraiseItemBean praiseItemBean = mPraiseItemBean;
        java.lang.String avatar = null;
        java.lang.String create_time = null;
        java.lang.String value = null;
        java.lang.String nick_name = null;
        // Example: flags 0x2 or 0x4 pass this mask (0x2 & 0x6 = 0x2), while flags 0x1 alone give 0
        // and skip the bean reads.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null bean leaves all four strings null, so both images get a null URL and both
                // texts are cleared.
                if (praiseItemBean != null) {
                    // read praiseItemBean.avatar
                    avatar = praiseItemBean.getAvatar();
                    // read praiseItemBean.create_time
                    create_time = praiseItemBean.getCreate_time();
                    // read praiseItemBean.value
                    value = praiseItemBean.getValue();
                    // read praiseItemBean.nick_name
                    nick_name = praiseItemBean.getNick_name();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The photo view takes the bean's value as its URL, with a null drawable and 0 as the
            // last loadImage arguments.
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.loadImage(this.photoView, value, (android.graphics.drawable.Drawable) null, 0);
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.loadImage(this.avatarView, avatar, (android.graphics.drawable.Drawable) null, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, nick_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, create_time);
        }
        // Example: 0x1 & 0x5 = 0x1 updates the label, while 0x2 & 0x5 = 0 leaves it alone; a null
        // praiseText clears the label.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.praiseLabel, praiseText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): praiseText
        flag 1 (0x2L): praiseItemBean
        flag 2 (0x4L): null
        flag mapping end*/
}
