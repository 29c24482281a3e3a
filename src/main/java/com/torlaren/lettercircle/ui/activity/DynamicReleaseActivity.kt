/*
 * Shows a paged list of the user's own dynamics, with a header button that opens a picture
 * selector whose result leads to the publish page. initData builds the adapter, routes item taps
 * to praise, person or detail actions, binds it to the list and starts the first refresh.
 * initViewModels observes the request view model's pages and load state, plus global bus events
 * that patch single items or reload the list. onLoadData asks the view model for page mPage, and
 * each result comes back through dynamicLiveData into setData.
 */
package com.torlaren.lettercircle.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.RecyclerviewItemClick
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.GalleryHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.bindState
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.adapter.DynamicXAdapter
import com.torlaren.lettercircle.ui.viewmodels.global.DynamicGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.base.BaseListXActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_myrelease.*

@LayoutTitle(layoutId = R.layout.activity_myrelease, title = "我的日常")
class DynamicReleaseActivity : BaseListXActivity() {

    // Assigned in initData and read by every observer in initViewModels; as a lateinit, reading it
    // before assignment throws.
    private lateinit var dynamicAdapter: DynamicXAdapter
    // viewModels returns a Lazy, so the view model is created on first value access and that one
    // instance is shared by the adapter, the like handler and the page loader.
    private val dynamicViewModelLazy = viewModels<DynamicRequestViewModel>()
    private val commonViewModelLazy = viewModels<CommonRequestViewModel>()

    override fun initData() {
        super.initData()

        // The right-hand header image is the entry point for posting a new dynamic.
        setRightImage {
            setImageResource(R.drawable.ic_dynamic_add)
            setOnClickListener {
                openReleasePage()
            }
        }

        // The adapter gets both view models so actions it starts use the same instances this
        // screen observes.
        dynamicAdapter = DynamicXAdapter(
            this@DynamicReleaseActivity,
            commonViewModel,
            obtainDynamicViewModel()
        )
            .apply {
                setItemClick(object : RecyclerviewItemClick<DynamicsBean>() {
                    override fun setItemClick(v: View, p: Int, data: DynamicsBean) {
                        when (v.id) {
                            R.id.btn_like -> {
                                // Passes whether the item is currently praised (is_praise equal to
                                // 1); the visible praise state is changed later by the bus
                                // observers, not here.
                                DynamicMoreMenu.praiseOrCancel(
                                    data.is_praise == 1,
                                    data.id.toString(),
                                    obtainDynamicViewModel()
                                )
                            }
                            // The avatar opens the person page by user id through the checked
                            // variant, while a tap on the row opens the dynamic's detail.
                            R.id.img_avatar -> {
                                PageHelper.openPersonDetailPageCheck(
                                    this@DynamicReleaseActivity,
                                    data.user_id.toString()
                                )
                            }
                            R.id.rootview -> {
                                PageHelper.openDynamicsDetailPage(
                                    this@DynamicReleaseActivity,
                                    data
                                )
                            }
                        }
                    }
                })
            }

        // Binding comes before onRefresh so the first loaded page has an adapter to land in.
        dynamicAdapter.bindRecyclerView(rv_list)
        onRefresh()
    }

    private fun obtainDynamicViewModel(): DynamicRequestViewModel {
        return dynamicViewModelLazy.value
    }

    private val commonViewModel get() = commonViewModelLazy.value

    override fun initViewModels() {
        super.initViewModels()

        //初始化viewModel
        val dynamicRequestViewModel = obtainDynamicViewModel()

        //数据加载成功
        dynamicRequestViewModel.dynamicLiveData.observe(this, Observer {
            // Each loaded page is handed, with the adapter, to the base list's setData.
            setData(dynamicAdapter, it)
        })

        //状态订阅
        dynamicRequestViewModel.bindState(
            this@DynamicReleaseActivity,
            stateLayout = rv_statelayout,
            refreshLayout = rv_refreshlayout
        )

        //点赞
        DynamicGlobalBus.run {
            dynamicLikeLiveData.observe(this@DynamicReleaseActivity, Observer {
                // The first argument is the praise state to apply: 1 after a like event here, 0
                // after a cancel event below.
                DynamicMoreMenu.updatePraiseState(1, it, dynamicAdapter)
            })
            //取消点赞
            dynamicLikeCancelLiveData.observe(this@DynamicReleaseActivity, Observer {
                DynamicMoreMenu.updatePraiseState(0, it, dynamicAdapter)
            })
            //动态-屏蔽
            dynamicShieldLiveData.observe(this@DynamicReleaseActivity, Observer {
                // Shielding and deleting are handled the same way, by removing the matching item
                // from the adapter.
                DynamicMoreMenu.removeDynamic(
                    this@DynamicReleaseActivity,
                    it,
                    dynamicAdapter
                )
            })
            //动态被删除
            dynamicRemoveLiveData.observe(this@DynamicReleaseActivity, Observer {
                DynamicMoreMenu.removeDynamic(
                    this@DynamicReleaseActivity,
                    it,
                    dynamicAdapter
                )
            })
            dynamicPublishLiveData.observe(this@DynamicReleaseActivity, Observer {
                // A newly published dynamic is not inserted locally; the whole list is reloaded
                // through onRefresh instead.
                onRefresh()
            })
        }

    }

    // mPage is kept by the base list class; this override only forwards it to the view model.
    override fun onLoadData() {
        super.onLoadData()
        //加载
        obtainDynamicViewModel().loadDynamicPage(mPage)
    }

    //打开相册
    @SuppressLint("CheckResult")
    fun openReleasePage() {
        // The selector opens only inside checkSDK's callback, so nothing opens when that check
        // does not invoke it.
        PermissionLimitManager.checkSDK(this, {
            GalleryHelper.openPictureSelector(activity = this@DynamicReleaseActivity)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a null Intent is ignored, so the publish page opens only with a
        // result.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //相册选择返回
                188 -> {
                    // The selected media is cast to ArrayList because the targetList parameter of
                    // openDynamicPublishPage takes that type.
                    val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)
                    PageHelper.openDynamicPublishPage(
                        this,
                        targetList = obtainMultipleResult as ArrayList<LocalMedia>
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "DynamicReleaseActivity"
    }
}
