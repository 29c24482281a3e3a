/*
 * Fills the detail view of one DynamicsBean: creation time, location with age, avatar image,
 * nickname, VIP badge, topic row and a comment count label. setDynamics stores the bean, sets
 * dirty bit 0 and requests a rebind; invalidateAll sets bit 1 instead. executeBindings later takes
 * and clears both bits under the lock and, when either is set, reads the bean once and writes
 * every bound view. The views in slots 9 to 13 are found by ID and exposed through the parent, but
 * they are never written here.
 */
package com.torlaren.lettercircle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torlaren.lettercircle.R;
import com.torlaren.lettercircle.model.DynamicsBean;
import com.torlaren.libs.jetpack.binding.adapter.ImageBinding;
import com.torlaren.libs.widget.CircleImageView;
import com.torlaren.libs.widget.ExpandTextView;
import com.youth.banner.Banner;

public class ItemDynmicsDetialBindingImpl extends ItemDynmicsDetialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 8 belong to views the layout tags for binding, so the ID-only views start at
        // 9, which is why mapBindings needs an array of 14.
        sViewsWithIds.put(R.id.binder_detail_ll, 9);
        sViewsWithIds.put(R.id.binder_photolist, 10);
        sViewsWithIds.put(R.id.binder_banner, 11);
        sViewsWithIds.put(com.oblelia.store.R.id.binder_content, 12);
        sViewsWithIds.put(com.oblelia.store.R.id.binder_content_expand, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The topic row; its visibility follows whether the bean has a non-empty topic.
     */
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Shows the comment count label built in executeBindings.
     */
    @NonNull
    private final TextView mboundView8;
    // dirty flag: bit 0 = dynamics changed, bit 1 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDynmicsDetialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemDynmicsDetialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Banner) bindings[11]
            , (ExpandTextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[10]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            );
        // Removes the binding tags from each view that executeBindings writes, before the root is
        // tagged with this binding.
        this.createTime.setTag(null);
        this.location.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nickName.setTag(null);
        this.topic.setTag(null);
        this.vipBadge.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings writes every view even though setDynamics has
        // not run and the bean is still null.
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
        // Id 2 is the same id that setDynamics reports to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setDynamics((DynamicsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamics(@Nullable DynamicsBean Dynamics) {
        this.mDynamics = Dynamics;
        synchronized(this) {
            // OR-ing keeps a pending invalidate-all bit, so both requests are served by the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 2 are told of the change before the rebind that updates the views
        // is scheduled.
        notifyPropertyChanged(2);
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
            // Copies and clears the flags in one locked step, so a setDynamics call made during
            // this pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicsBean dynamics = mDynamics;
        String dynamicsAvatar;
        String dynamicsCreate_time;
        String dynamicsNick_name;
        boolean topicVisible;
        boolean vipVisible;
        String locationAndAge;
        String topicText;
        String commentText;

        // Bits 0 and 1 both lead to a full recompute, since this layout has only the one variable.
        if ((dirtyFlags & 0x3L) != 0) {
            String dynamicsLocation;
            int dynamicsAge;
            int dynamicsIs_video_authentication;
            String dynamicsTopic;
            int dynamicsComment_num;
            if (dynamics != null) {
                dynamicsLocation = dynamics.getLocation();
                dynamicsAvatar = dynamics.getAvatar();
                dynamicsCreate_time = dynamics.getCreate_time();
                dynamicsAge = dynamics.getAge();
                dynamicsNick_name = dynamics.getNick_name();
                dynamicsIs_video_authentication = dynamics.getIs_video_authentication();
                dynamicsTopic = dynamics.getTopic();
                dynamicsComment_num = dynamics.getComment_num();
            } else {
                // A null bean gives null strings and zero numbers, so the views are overwritten
                // rather than keeping old data.
                dynamicsLocation = null;
                dynamicsAvatar = null;
                dynamicsCreate_time = null;
                dynamicsNick_name = null;
                dynamicsTopic = null;
                dynamicsAge = 0;
                dynamicsComment_num = 0;
                dynamicsIs_video_authentication = 0;
            }
            topicVisible = true;
            // Only a value of exactly 1 shows the badge; 0, 2 or any other number hides it.
            vipVisible = dynamicsIs_video_authentication == 1;
            // the topic row is hidden for an empty topic
            if (dynamicsTopic == null || "".equals(dynamicsTopic)) {
                topicVisible = false;
            }
            // String concatenation turns a null location into the word null: a location of "A"
            // with age 25 gives "A / 25", and a null bean gives "null / 0".
            locationAndAge = dynamicsLocation + " / " + dynamicsAge;
            // A topic "art" becomes "#art#"; a null topic becomes "#null#" while the topic row is
            // set hidden.
            topicText = "#" + dynamicsTopic + "#";
            // Appends the count in parentheses to a fixed label, so 3 comments give the label
            // followed by "(3)".
            commentText = "\u8bc4\u8bba\u533a(" + dynamicsComment_num + ")";
        } else {
            // These are placeholders only: the write block below checks the same condition, so
            // they never reach a view.
            locationAndAge = null;
            dynamicsAvatar = null;
            dynamicsCreate_time = null;
            topicText = null;
            commentText = null;
            dynamicsNick_name = null;
            vipVisible = false;
            topicVisible = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.createTime, dynamicsCreate_time);
            TextViewBindingAdapter.setText(this.location, locationAndAge);
            // The avatar URL goes to ImageBinding.loadImage with null and 0 as the remaining
            // arguments, even when the URL itself is null.
            ImageBinding.loadImage(this.avatar, dynamicsAvatar, null, 0);
            TextViewBindingAdapter.setText(this.nickName, dynamicsNick_name);
            ImageBinding.setVisible(this.vipBadge, vipVisible);
            ImageBinding.setVisible(this.mboundView6, topicVisible);
            TextViewBindingAdapter.setText(this.mboundView8, commentText);
            TextViewBindingAdapter.setText(this.topic, topicText);
        }
    }
}
