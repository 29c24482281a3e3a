/*
 * Concrete binding for binder_photo that loads a PhotoItemBean's photo URL into the image view,
 * passing the ic_add_photos drawable along. It shows the hint text only when the bean's oneself
 * value is 1. setPhotoItemBean sets bit 0x1 and invalidateAll sets 0x2, both under the object's
 * lock and both followed by a rebind request. executeBindings takes and clears the bits, and for
 * either bit it reads the bean once and updates both views.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;

public class BinderPhotoBindingImpl extends BinderPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root FrameLayout is kept only so its binding tag can be cleared; no binding writes to
     * it.
     */
    @NonNull
    private final FrameLayout rootLayout;

    public BinderPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three slots: 0 root, 1 photo image and 2 hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BinderPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to find the views are cleared once the fields hold them.
        this.photoView.setTag(null);
        this.hintText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. executeBindings treats that the same as a
                // new bean, because both bits fall in mask 0x3.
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
        // A value of another type passed with id 8 fails at the cast with ClassCastException.
        if (8 == variableId) {
            setPhotoItemBean((com.torlaren.lettercircle.model.PhotoItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoItemBean(@Nullable com.torlaren.lettercircle.model.PhotoItemBean PhotoItemBean) {
        this.mPhotoItemBean = PhotoItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 8 before the rebind is queued.
        notifyPropertyChanged(8);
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
            // Clearing inside the lock keeps the bit from a concurrent setter pending for the next
            // pass.
            mDirtyFlags = 0;
        }
        // field mPhotoItemBean
        com.torlaren.lettercircle.model.PhotoItemBean photoItemBean = mPhotoItemBean;
        java.lang.String photo_url = null;
        int oneself = 0;
        boolean oneselfEquOne = false;
        // Example: a bean with oneself 1 gives true and shows the hint, while oneself 0 or any
        // other value gives false and hides it.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean keeps oneself at 0 and photo_url at null, so the hint is hidden and
                // a null URL goes to loadImage.
                if (photoItemBean != null) {
                    // read photoItemBean.oneself
                    oneself = photoItemBean.getOneself();
                    // read photoItemBean.photo_url
                    photo_url = photoItemBean.getPhoto_url();
                }


                // read (photoItemBean.oneself) == (1)
                oneselfEquOne = (oneself) == (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable is fetched through the photo view on every pass that reaches this
            // block.
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.loadImage(this.photoView, photo_url, androidx.databinding.ViewDataBinding.getDrawableFromResource(photoView, R.drawable.ic_add_photos), 0);
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.bindVisible(this.hintText, oneselfEquOne);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoItemBean
        flag 1 (0x2L): null
        flag mapping end*/
}
