/*
 * Shows the VIP page: nickname, avatar and VIP expiry from AccountBean, a selectable list of
 * recharge plans, a horizontal icon row and a pay button. Plan data arrives through
 * onPayTypeLoaded, which stores the PayTypeBean, collects payment names and calls refreshData.
 * refreshData marks the plan at selectPos as selected and shows content, or shows the empty state
 * when no plan has that index. Tapping a plan moves selectPos and refreshes. The pay button opens
 * a dialog of payment names, and the chosen option's pay type plus the selected plan's product id
 * go to commonRequestViewModel.recharge.
 */
package com.torlaren.lettercircle.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import com.common.lib.kit.page.openPage
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.view.dialog.DialogOptionClick
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.widget.CircleImageView
import com.torlaren.libs.widget.StateLayout
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.ResourceConfig
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.ui.activity.base.BaseVipActivity
import com.torlaren.lettercircle.ui.adapter.VipRchargeAdapter

@LayoutTitle(layoutId = R.layout.activity_vip)
class VipActivity : BaseVipActivity() {

    private lateinit var accountBean: AccountBean
    private lateinit var rechargeItemAdapter: BaseListAdpater<String>

    private lateinit var rechargeAdapter: VipRchargeAdapter
    /**
     * Index of the chosen plan in payTypeBean.recharge_list; starting at 0 means the first plan is
     * selected once data loads.
     */
    private var selectPos = 0
    /**
     * Replaced as a whole by onPayTypeLoaded; the pay dialog and refreshData read whichever bean
     * is current.
     */
    private var payTypeBean = PayTypeBean()

    /**
     * Dialog labels kept in pay_list order, so a dialog position can index pay_list directly.
     */
    private var payNames: MutableList<String> = mutableListOf()

    override fun initData() {
        super.initData()
        StatusBarUtil.addHeightAndPadding(this, findViewById<RelativeLayout>(R.id.rl_title))

        accountBean = AccountBean.getInstance()

        // Both adapters are created here before getVipPayType runs, because refreshData writes to
        // both of them.
        initRechargeList()

        //用户名
        val tvNickname = findViewById<TextView>(R.id.tv_nickname)
        val helper = AppHelper.setText(tvNickname, accountBean.nick_name)

        //头像
        val imgAvatar = findViewById<CircleImageView>(R.id.img_avatar)
        val avatarHelper = helper.setImage(imgAvatar, accountBean.avatar)

        //vip到期时间
        val tvVipTime = findViewById<TextView>(R.id.tv_vip_time)
        // Non-VIP users see "未开通" whatever vip_expire_time_str holds.
        var vipTime = if (!VipUserHelper.isVip()) {
            "未开通"
        } else {
            accountBean.vip_expire_time_str
        }
        avatarHelper.setText(tvVipTime, vipTime)

        //设置控件监听
        initLinester()

        //开通VIP相关 设置充值金额列表
        getVipPayType()
    }

    private fun initLinester() {
        //系统消息
        findViewById<TextView>(R.id.btn_system).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PageHelper.openSystem2ChatPage(this@VipActivity)
            }
        })

        //顶部返回
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        //开通vip
        findViewById<ChangeButtonView>(R.id.btn_vip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogHelper.showOptionDialog(this@VipActivity, payNames, object : DialogOptionClick() {
                    override fun dialogOptionClick(position: Int) {
                        super.dialogOptionClick(position)
                        //充值
                        if (payTypeBean.recharge_list.size <= selectPos) return
                        val id = payTypeBean.recharge_list[selectPos].product_id
                        // The dialog position matches pay_list because payNames was filled in the
                        // same order; picking the second option uses pay_list[1].pay_type.
                        val payType = payTypeBean.pay_list[position].pay_type
                        commonRequestViewModel.recharge(id, payType)
                    }
                })
            }
        })

        // The scroll view gets a listener that reacts to nothing.
        findViewById<NestedScrollView>(R.id.nestedscrollview).setOnScrollChangeListener(NoOpScrollListener)

        //邀请好友
        findViewById<TextView>(R.id.btn_invite).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPage(InviteActivity::class.java)
            }
        })
    }

    private fun initRechargeList() {
        //充值列表
        rechargeAdapter = VipRchargeAdapter()
        //添加item点击事件
        rechargeAdapter.setItemClick(object : RecyclerviewItemClick<PayTypeBean.RechargeListBean>() {
            override fun setItemClick(view: View, position: Int, src: PayTypeBean.RechargeListBean) {
                // 点击item
                selectPos = position
                refreshData()
            }
        }).bindRecyclerView(findViewById<RecyclerView>(R.id.rv_list))

        //listview
        rechargeItemAdapter = object : BaseListAdpater<String>(layoutId = R.layout.item_vip_tip_icon) {
            public override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
                super.onBindViewData(holder, position, payloads)
                val root = holder.binding.root
                // Each row's icon is looked up in ResourceConfig.icons by row position, so that
                // array needs at least as many entries as the bound list.
                ImageUtil.displayImage(ResourceConfig.icons[position], root.findViewById<ImageView>(R.id.img_icon))
            }
        }

        rechargeItemAdapter.bindRecyclerView(findViewById<RecyclerView>(R.id.rv_vip_tip), LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        // For example, with three plans and selectPos 2, item 2 gets select true and items 0 and 1
        // get false. With an empty list the state layout shows its empty view instead.
        if (payTypeBean.recharge_list.size > selectPos) {
            payTypeBean.recharge_list.forEachIndexed { index, it ->
                it.select = index == selectPos
            }

            rechargeAdapter.setMultipleData(payTypeBean.recharge_list)

            //列表
            rechargeItemAdapter.setMultipleData(mutableListOf("", "", "", "", "", ""))
            findViewById<StateLayout>(R.id.stateLayout).showContent()
        } else {
            findViewById<StateLayout>(R.id.stateLayout).showEmpty()
        }
    }

    /**
     * 回调
     */
    override fun onPayTypeLoaded(payBean: PayTypeBean) {
        payTypeBean = payBean

        // Names are appended in pay_list order, which keeps dialog positions aligned with pay_list
        // entries.
        payBean.pay_list.forEach {
            payNames.add(it.pay_name)
        }

        refreshData()
    }
}
