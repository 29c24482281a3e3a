/*
 * Concrete binding for binder_labelitem that pushes a ChildBean's name and selection state into
 * the label view. Setters and invalidateAll record bits in mDirtyFlags under the object's lock and
 * then request a rebind. executeBindings later takes and clears those bits, reads the bean once
 * and writes both view properties. Bit 0x1 marks a new bean and bit 0x2 a full refresh; either bit
 * alone leads to the same update.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BinderLabelitemBindingImpl extends BinderLabelitemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BinderLabelitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the tagged views into a two-slot array before the private constructor unpacks
        // it: slot 0 is the root layout and slot 1 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BinderLabelitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the binding tags once the fields hold the views, then setRootTag links this
        // binding to the root so a later bind on the same view finds it.
        this.labelText.setTag(null);
        this.labelLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, but this call replaces it with 0x2
        // before any binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so after a full refresh only bit 0x2 is pending; it
                // still falls inside the 0x3 mask that executeBindings checks.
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
        // Any other id returns false so the caller knows the variable is not in this layout. A
        // non-ChildBean value passed with id 6 fails at the cast with ClassCastException.
        if (6 == variableId) {
            setChildBean((com.torlaren.lettercircle.model.ChildBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildBean(@Nullable com.torlaren.lettercircle.model.ChildBean ChildBean) {
        this.mChildBean = ChildBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports id 6, the same id setVariable maps to this setter, to registered listeners
        // before the rebind is scheduled.
        notifyPropertyChanged(6);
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
            // Reading and clearing in one locked step means a setter that runs during this pass
            // leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mChildBean
        com.torlaren.lettercircle.model.ChildBean childBean = mChildBean;
        java.lang.String name = null;
        int is_select = 0;
        boolean isIsSelectEqu1 = false;
        // Example: flags 0x1 or 0x2 both pass (0x1 & 0x3 = 0x1). is_select 1 then gives true,
        // while 0, 2 or -1 give false.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves is_select at 0 and name at null, so the label text is cleared
                // and the view is bound as unselected.
                if (childBean != null) {
                    // read childBean.is_select
                    is_select = childBean.getIs_select();
                    // read childBean.name
                    name = childBean.getName();
                }


                // read (childBean.is_select) == (1)
                isIsSelectEqu1 = (is_select) == (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.torlaren.libs.jetpack.binding.adapter.ImageBinding.bindSelected(this.labelText, isIsSelectEqu1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childBean
        flag 1 (0x2L): null
        flag mapping end*/
}
