/*
 * Binds a TopicBean to the binder_topic_deatil views: setTopic, or setVariable with id 10, stores
 * the topic, sets dirty bit 0x1 and requests a rebind, and executeBindings later turns the topic
 * into two strings. invalidateAll sets bit 0x2 instead; either bit in the 0x3 mask recomputes and
 * sets both texts.
 */
package com.torlaren.lettercircle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlaren.lettercircle.model.TopicBean;

public class BinderTopicDeatilBindingImpl extends BinderTopicDeatilBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public BinderTopicDeatilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is needed: all three views are found through their tags in a three-slot
        // array, with the root LinearLayout in slot 0, title in 1 and viewsInfo in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BinderTopicDeatilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.viewsInfo.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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
        // Only id 10, the topic, is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (10 == variableId) {
            setTopic((com.torlaren.lettercircle.model.TopicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopic(@Nullable com.torlaren.lettercircle.model.TopicBean Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a flag set by a concurrent
            // setTopic survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int topicParticipants = 0;
        int topicView = 0;
        String topicTitle = null;
        TopicBean topic = mTopic;
        String viewsInfoText = null;
        String titleText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null topic the counts stay 0 and the title stays null, which string
                // concatenation renders as "# null".
                if (topic != null) {
                    topicView = topic.getView();
                    topicParticipants = topic.getParticipants();
                    topicTitle = topic.getTitle();
                }

                titleText = "# " + topicTitle;
                // E.g. view 120 and participants 8 give the read label with 120, four spaces, then
                // the participation label with 8; title "Cats" gives "# Cats".
                viewsInfoText = "阅读:" + topicView + "    参与:" + topicParticipants;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.viewsInfo, viewsInfoText);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
    flag mapping end*/
}
