/*
 * Writes greetUser onto the avatar, the name and the root's selected state. setVariable and
 * invalidateAll set dirty and ask for a rebind; executeBindings clears dirty and then writes all
 * three views from the user held at that moment.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.GreetBean;
import com.torlaren.libs.jetpack.binding.adapter.ImageBinding;

/**
 * The binding of binder_greet: variable greetUser (4), a user of the greet dialog, shown by avatar and name; the row
 * is selected while the user is chosen.
 */
public class BinderGreetBindingImpl extends ViewDataBinding {
    private final ImageView avatarView;
    private final TextView nickNameText;
    @Nullable
    private GreetBean.UserListBean mGreetUser;
    /**
     * Starts as true, so the first pending-bindings pass writes the views even if no user has been
     * set.
     */
    private boolean dirty = true;

    public BinderGreetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields: no observable field is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        avatarView = root.findViewById(R.id.greet_avatar);
        nickNameText = root.findViewById(R.id.greet_nickname);
        // Clears the "layout/binder_greet_0" tag that the mapper checked, then registers the root
        // with this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.greetUser; any other id returns false, which tells the caller this binding has
        // no such variable.
        if (variableId != 4) {
            return false;
        }
        mGreetUser = (GreetBean.UserListBean) variable;
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are written, so a setVariable made during the pass marks the
        // binding dirty again.
        dirty = false;
        GreetBean.UserListBean user = mGreetUser;
        // A null user clears the avatar and the name and leaves the row unselected.
        ImageBinding.loadImage(avatarView, user == null ? null : user.getAvatar(), null, 0);
        nickNameText.setText(user == null ? null : user.getNick_name());
        getRoot().setSelected(user != null && user.getSelect());
    }
}
