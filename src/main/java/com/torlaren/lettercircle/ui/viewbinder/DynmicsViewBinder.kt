/*
 * Binds one feed post (DynamicsBean) into a row: profile header, like and chat buttons, topic tag,
 * verification badge, collapsible text and a horizontally paged photo strip with dot indicators.
 * Each bind first clears the recycled holder's old state (indicator dots, scroll listeners, fling
 * listener) and then rebuilds it for the new item. The dots list built during a bind is shared
 * with that bind's scroll listener, which moves the selected dot when paging stops. Expand or
 * collapse state lives on the bean itself, so it survives scrolling away and rebinding. Clicks on
 * the header, like, chat, topic, report and detail views go to the owner through bindClick.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.common.util.DensityUtil
import com.oblelia.store.R
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.PhotoListBean
import com.torlaren.libs.kit.ProfileViewBinder
import com.torlaren.libs.widget.ExpandTextView
import com.mno.madapter.SimpleAdapter
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class DynmicsViewBinder : SimpleViewBinder<DynamicsBean>() {
    /**
     * Reassigned on every bind, so these refer to the most recently bound row and are shared by
     * all rows.
     */
    private var photoListView: RecyclerView? = null
    private var mSimpleAdapter: SimpleAdapter? = null

    /**
     * Flips content_state on the bean rather than in the view, so a later rebind of the same post
     * restores the chosen state, and then pushes the new state to the text view.
     */
    class ContentToggleClickListener(
        private val item: DynamicsBean,
        private val contentText: ExpandTextView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            item.content_state = !item.content_state
            contentText.setChanged(item.content_state)
        }
    }

    /**
     * Maps ExpandTextView callbacks onto the toggle label. onHidden hides the toggle, while
     * onCollapse and onExpand each set their label and show it.
     */
    class ExpandStateListener(private val expandText: TextView) :
        ExpandTextView.ExpandListener {
        override fun onHidden() {
            expandText.visibility = View.GONE
        }

        override fun onCollapse() {
            expandText.text = "收起"
            expandText.visibility = View.VISIBLE
        }

        override fun onExpand() {
            expandText.text = "展开"
            expandText.visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, item: DynamicsBean, position: Int) {
        val content = holder.getView<ExpandTextView>(R.id.binder_content)
        val contentExpand = holder.getView<TextView>(R.id.binder_content_expand)
        val indicatorLayout = holder.getView<LinearLayout>(R.id.indicator_photo)
        val chat = holder.getView<ImageButton>(R.id.binder_chat)
        val topicType = holder.getView<TextView>(R.id.tv_topic_type)
        val imgAuth = holder.getView<ImageView>(R.id.img_auth)
        var indicatorView: View
        val dots = ArrayList<View>()
        // binder_data shows "location / age", and like_number shows the praise count followed by
        // ",个赞", so praise 12 gives "12,个赞".
        ProfileViewBinder.Builder(holder)
            .bindNameAt(R.id.binder_nickname, item.nick_name)
            .setImageAt(R.id.binder_headimg, item.avatar)
            .setCreateTimeAt(R.id.binder_creattime, item.create_time)
            .setPlainAt(R.id.binder_data, StringBuilder()
                .append(item.location)
                .append(" / ").append(item.age).toString())
            .setSelectedAt(R.id.binder_like, item.is_praise)
            .setPlainAt(R.id.like_number, StringBuilder().append(item.praise).append(",个赞")
                .toString())
            .setPlainAt(R.id.nickname2, item.nick_name)

        // Every one of these views reports through bindClick with the same item and position, so
        // the listener tells them apart by the clicked view.
        bindClick(item, holder.getView(R.id.binder_report_black), position)
        bindClick(item, holder.getView(R.id.binder_like), position)
        bindClick(item, holder.getView(R.id.binder_chat), position)
        bindClick(item, holder.getView(R.id.tv_topic_type), position)
        bindClick(item, holder.getView(R.id.binder_headimg), position)

        //是否视频认证
        if (item.is_video_authentication == 1) {
            imgAuth.visibility = View.VISIBLE
        } else {
            imgAuth.visibility = View.GONE
        }

        // A null or empty topic clears the text, so a recycled row shows no stale tag; "travel"
        // becomes "# travel #".
        if (item.topic == null || item.topic!!.isEmpty()) {
            topicType.text = ""
        } else {
            topicType.text = StringBuilder().append("# ")
                .append(item.topic)
                .append(" #").toString()
        }

        // The chat button's selected state is driven by is_praise, the same flag used for
        // binder_like.
        chat.isSelected = item.is_praise == 1
        // Required because holders are recycled; without it, dots from earlier posts would pile up
        // in this layout.
        indicatorLayout.removeAllViews()
        // Throws if photo_list is null. One square dot per photo, sized 5dp converted to pixels.
        for (photoListBean in item.photo_list!!) {
            indicatorView = View(SimpleViewBinder.getContext(holder.itemView))
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val width =
                DensityUtil.dpToPx(SimpleViewBinder.getContext(holder.itemView), 5f)
            layoutParams.width = width
            layoutParams.height = width
            // These margins are raw pixels, unlike the dp-based width.
            layoutParams.setMargins(5, 0, 5, 0)
            indicatorView.layoutParams = layoutParams
            indicatorView.setBackgroundResource(R.drawable.dot_banner)
            dots.add(indicatorView)
            indicatorLayout.addView(indicatorView)
        }
        // Indicators only appear for two or more photos; with 3 photos, 3 dots are added and dot 0
        // starts selected.
        if (dots.size > 1) {
            dots[0].isSelected = true
            indicatorLayout.visibility = View.VISIBLE
        } else {
            indicatorLayout.visibility = View.GONE
        }
        val accountBean = AccountBean.getInstance()
        // No chat button on the user's own posts
        if (accountBean.user_id == item.user_id) {
            chat.visibility = View.GONE
        } else {
            chat.visibility = View.VISIBLE
        }

        //内容展开、收起处理
        if (item.content == null || item.content!!.isEmpty()) {
            content.visibility = View.GONE
            contentExpand.visibility = View.GONE
        } else {
            content.visibility = View.VISIBLE
            content.setExpandContent(
                item.content,
                item.content_state,
                ExpandStateListener(contentExpand)
            )
            // A new listener per bind replaces the one left by the holder's previous post.
            contentExpand.setOnClickListener(ContentToggleClickListener(item, content))
        }
        bindClick(item, holder.getView(R.id.binder_detail_ll), position)
        photoListView = holder.getView(R.id.binder_photolist)
        // Drops the listener from a previous bind, which would otherwise keep updating that bind's
        // dots list.
        photoListView?.clearOnScrollListeners()
        if (item.photo_list!!.size != 0) {
            val layoutManager =
                LinearLayoutManager(
                    SimpleViewBinder.getContext(holder.itemView),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            photoListView?.layoutManager = layoutManager
            val pagerSnapHelper: SnapHelper = PagerSnapHelper()
            // attachToRecyclerView throws if a fling listener is already set, and a recycled view
            // still has the one from its last PagerSnapHelper.
            photoListView?.onFlingListener = null
            pagerSnapHelper.attachToRecyclerView(photoListView)
            // A fresh adapter per bind, holding a DynmicsPhotoViewBinder registered for
            // PhotoListBean with a no-op bind listener.
            mSimpleAdapter =
                SimpleAdapter()
            val postcardList = ArrayList<String>()
            for (photoListBean in item.photo_list!!) {
                postcardList.add(photoListBean.url)
            }
            mSimpleAdapter?.addBinder(
                PhotoListBean::class.java,
                DynmicsPhotoViewBinder().withBindListener { _, _, _ -> }
            )
            photoListView?.adapter = mSimpleAdapter
            mSimpleAdapter?.updateItems(item.photo_list)
            photoListView?.visibility = View.VISIBLE
            // When paging settles, the snapped first visible position selects its dot; swiping to
            // the second photo gives firstItems 1, so dots[1] is selected and all others are
            // cleared.
            photoListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstItems = layoutManager.findFirstVisibleItemPosition()
                        for (i in 0 until dots.size) {
                            if (i == firstItems) {
                                dots[firstItems].isSelected = true
                            } else {
                                dots[i].isSelected = false
                            }
                        }
                    }
                }
            })
        } else {
            // With no photos, the strip is hidden and no adapter or snap helper is set up.
            photoListView?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_dynmics
    }
}
