/*
 * Shows the signed-in user's profile page and keeps it current. `initData` pads the toolbar,
 * creates the avatar auth manager, wires the clicks and sends the first user request. The view
 * model's `user` LiveData then drives `showAccount`, which fills every view through one chained
 * `AppHelper` call. Three global buses (person page, VIP, identity) each trigger a fresh request,
 * so any emission leads to a full redraw. Clicks are routed by comparing the clicked view against
 * each synthetic view property.
 */
package com.torlaren.lettercircle.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.lib.kit.page.openPage
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.permission.AvatarAuthManager
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.helper.initErrLiveData
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.LableData
import com.torlaren.lettercircle.model.PhotoItemBean
import com.torlaren.lettercircle.ui.activity.DynamicReleaseActivity
import com.torlaren.lettercircle.ui.activity.EditActivity
import com.torlaren.lettercircle.ui.activity.EditPhotoXActivity
import com.torlaren.lettercircle.ui.activity.InterestLabelActivity
import com.torlaren.lettercircle.ui.activity.SettingActivity
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.IdentityGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.BaseXFragment
import com.torlaren.libs.widget.RecyclerItemClickListener
import app.annotations.LayoutTitle
import app.common.util.PreferenceUtils
import kotlinx.android.synthetic.main.fragment_account.*

@LayoutTitle(layoutId = R.layout.fragment_account)
class AccountFragment : BaseXFragment(), View.OnClickListener {

    // Scoped to this fragment through `viewModels()`. Its `user` LiveData is the only path into
    // `showAccount`.
    private val mUserRequestViewModel: UserRequestViewModel by viewModels()

    // Stays null until `initData` creates it with the host activity, which is why `onClick` calls
    // it with `?.`.
    private var mAuthManager: AvatarAuthManager? = null

    // Backing lists for the label and photo rows. Each redraw clears and refills these same list
    // objects instead of allocating new ones.
    private var mLabelData: MutableList<LableData> = arrayListOf()
    private var mPhotoData: MutableList<PhotoItemBean> = arrayListOf()


    // Only starts the request. The result arrives later through the `user` observer set up in
    // `initViewModels`.
    private fun getUserInfo() {
        mUserRequestViewModel.getUserInfo()
    }

    private fun initClickListeners() {
        headimg.setOnClickListener(this)
        btn_setting.setOnClickListener(this)
        btn_edit.setOnClickListener(this)
        ll_follow.setOnClickListener(this)
        ll_follower.setOnClickListener(this)
        ll_visitor.setOnClickListener(this)
        mine_vip.setOnClickListener(this)
        mine_dynamics.setOnClickListener(this)
        mine_lables.setOnClickListener(this)
        mine_photo.setOnClickListener(this)
        img_avatar_state.setOnClickListener(this)
    }

    private fun initToolbar() {
        // 为工具栏补上状态栏高度与内边距（沉浸式状态栏）
        StatusBarUtil.addHeightAndPadding(requireContext(), base_toolbar)
    }

    // The auth manager is created before the click listeners are attached, so a tap on
    // `img_avatar_state` finds it set. The request goes last, after the views are wired.
    override fun initData() {
        initToolbar()

        mAuthManager = AvatarAuthManager(requireActivity())
        initClickListeners()
        getUserInfo()
    }

    // All observers use `viewLifecycleOwner`, so they stop when the view is destroyed. The bus
    // payloads are ignored: any emission simply refetches the user.
    override fun initViewModels() {

        PersonGlobalBus.userPageLiveData.observe(viewLifecycleOwner, Observer {
            getUserInfo()
        })

        AppGlobalBus.vipLiveData.observe(viewLifecycleOwner, Observer {
            getUserInfo()
        })

        mUserRequestViewModel.user.observe(viewLifecycleOwner, Observer { c ->
            showAccount(c)
        })

        mUserRequestViewModel.initErrLiveData(requireActivity())
        IdentityGlobalBus.identityLiveData.observe(viewLifecycleOwner, Observer {
            getUserInfo()
        })
    }

    // `when` matches the view by equality against each synthetic property. `headimg` and
    // `btn_edit` both open `EditActivity`.
    override fun onClick(v: View?) {
        when (v) {
            btn_setting -> {
                openPage(SettingActivity::class.java)
            }

            headimg -> {
                openPage(EditActivity::class.java)
            }

            btn_edit -> {
                openPage(EditActivity::class.java)
            }

            // The follow, follower and visitor rows pass 0, 1 and 2 to the same helper, in that
            // order.
            ll_follow -> {
                PageHelper.openCommonPage(requireActivity(), 0)
            }

            ll_follower -> {
                PageHelper.openCommonPage(requireActivity(), 1)
            }

            ll_visitor -> {
                PageHelper.openCommonPage(requireActivity(), 2)
            }

            mine_vip -> {
                PageHelper.openVipPage(requireContext())
            }

            mine_dynamics -> {
                openPage(DynamicReleaseActivity::class.java)
            }

            mine_lables -> {
                openPage(InterestLabelActivity::class.java)
            }

            // Reads the global `AccountBean` instance, not the bean last passed to `showAccount`.
            // Only `can_upload_photo == 1` opens the editor; any other value shows the VIP dialog.
            mine_photo -> {
                val c = AccountBean.getInstance()
                if (c.can_upload_photo == 1) {
                    openPage(EditPhotoXActivity::class.java)
                } else {
                    VipUserHelper.instance.showVipDialog(requireActivity())
                }
            }
            img_avatar_state -> {
                mAuthManager?.checkAvatarState()
            }
        }
    }

    private fun showAccount(c: AccountBean) {
        // In this chain, the info tip shows only when `data_integrity` is neither 0 nor 100: 60
        // shows it, while 0 and 100 hide it. The avatar state icon is visible only when `sex ==
        // 2`, and it is selected when `is_real_authentication == 1`.
        AppHelper.setGuestName(nickname, c.nick_name)
            .setImage(headimg, c.avatar)
            .setSignture(signture, c.signature)
            .setText(tv_follow, "${c.follow},我喜欢")
            .setText(tv_follower, "${c.follower},喜欢我")
            .setText(tv_visitor, "${c.visitor},看过我")
            .setVisibility(
                img_info_tip,
                c.data_integrity != 100 && c.data_integrity != 0,
                true
            )
            .setNumber(tv_follower_tip, c.new_follower, null, true)
            .setNumber(tv_visitor_tip, c.new_visit, null, true)
            .setText(mine_vip_str, c.vip_expire_time_str)
            .setIsSelect(img_avatar_state, c.is_real_authentication == 1)
            .setVisibility(img_avatar_state, c.sex == 2)
            .also {
                // The renew dialog needs three things: the user is not a high VIP, `vip_days` is 1
                // to 3, and the stored stamp is 0 or older than 86,400,000 ms. For example,
                // `vip_days` of 2 with a last showing 25 hours ago shows it again. The new stamp
                // is written right away, so further user updates within a day skip the dialog.
                if (!VipUserHelper.instance.isHighVip()) {
                    if (c.vip_days in 1..3) {
                        val vRenew = PreferenceUtils.getPreference(activity, "vip_renew", 0L)
                        // 24h 弹一次
                        if (System.currentTimeMillis() - vRenew.toString().toLong() > 24 * 3600000 || vRenew == 0L) {
                            DialogHelper.showVipRenewDialog(activity, c.vip_days)
                            PreferenceUtils.putPreference(
                                activity,
                                "vip_renew",
                                System.currentTimeMillis()
                            )
                        }
                    }
                }
            }
            .setActionByFlag(VipUserHelper.instance.isStateVip(c.member_status), {
                // The avatar border colour depends on whether `member_status` counts as a VIP
                // state.
                headimg.borderColor = resources.getColor(R.color.avatar_border_color)
            }, {
                headimg.borderColor = resources.getColor(R.color.black)
            })
            .setActionByFlag(c.is_show_vip == 0, {
                // 8 and 0 are `View.GONE` and `View.VISIBLE`. `is_show_vip == 0` hides the whole
                // VIP row. Otherwise the row shows, and `img_vip` is visible only when `is_vip ==
                // 1`.
                mine_vip.run {
                    this.setVisibility(8)
                }
            }, {
                mine_vip.run {
                    this.setVisibility(0)
                    img_vip.setVisibility(if (c.is_vip == 1) 0 else 8)
                }
            })
            .setRecyclerview(
                rv_label,
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false),
                {
                    // A tap on any label item reuses the `mine_lables` click, which opens
                    // `InterestLabelActivity`.
                    it.addOnItemTouchListener(
                        RecyclerItemClickListener(
                            requireContext(),
                            it,
                            RecyclerItemClickListener.OnItemClickListener { view ->

                                mine_lables.performClick()
                            }
                        )
                    )
                },
                R.layout.binder_interest,
                6,
                {
                    // The add item always comes first. If both label lists are empty, two fixed
                    // system labels follow. Otherwise the under-review labels come as custom
                    // items, then the approved ones as system items; for example, 1 under review
                    // and 2 approved give 4 items.
                    mLabelData.clear()
                    mLabelData.add(LableData.LableAddData(""))
                    if (c.interest_label.isEmpty() && c.interest_label_under_review.isEmpty()) {
                        mLabelData.add(LableData.LableSystemData("我不需要标签"))
                        mLabelData.add(LableData.LableSystemData("旺~旺"))
                    } else {
                        mLabelData.addAll(c.interest_label_under_review.map {
                            LableData.LableCustomData(
                                it
                            )
                        })
                        mLabelData.addAll(c.interest_label.map { LableData.LableSystemData(it) })
                    }
                    mLabelData
                })
            .setRecyclerview(
                rv_photo,
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false),
                {
                    // A tap on any photo goes through the `mine_photo` click, so the same
                    // `can_upload_photo` check applies.
                    it.addOnItemTouchListener(
                        RecyclerItemClickListener(
                            requireContext(),
                            it,
                            RecyclerItemClickListener.OnItemClickListener {
                                mine_photo.performClick()
                            }
                        )
                    )
                },
                R.layout.binder_photo,
                8,
                {
                    // A `PhotoItemBean` built from an empty string leads the list, then
                    // `photo_list` follows in order; for example, 3 photos give 4 items.
                    mPhotoData.clear()
                    mPhotoData.add(PhotoItemBean(""))
                    mPhotoData.addAll(c.photo_list)
                    mPhotoData
                })
    }

    // Adds nothing beyond the superclass teardown.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
