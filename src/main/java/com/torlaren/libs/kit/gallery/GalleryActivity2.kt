/*
 * Shows a swipeable gallery of images, one GalleryFragment2 page per string in the list it is
 * started with. start() puts the list and the starting index into the Intent, and onCreate reads
 * both back before initView builds the pages. A ViewPager with a FragmentAdapter hosts the pages,
 * and a counter text shows "current/total" and updates on every page change.
 */
package com.torlaren.libs.kit.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.common.lib.kit.util.StatusBarUtil
import com.oblelia.store.R
import com.torlaren.libs.kit.FragmentAdapter
import kotlinx.android.synthetic.main.activity_gallery.*

class GalleryActivity2 : AppCompatActivity() {
    private var fragments: ArrayList<Fragment>? = null
    private var currentPosition: Int = 0
    private var adapter: FragmentAdapter? = null

    private var dataList: ArrayList<String> = ArrayList()

    // Needs dataList and currentPosition set first and the layout inflated, which is why onCreate
    // calls it last.
    fun initView() {
        fragments = ArrayList()
        for (i in 0 until dataList.size) {
            fragments?.add(GalleryFragment2.newInstance(dataList[i]))
        }

        adapter = FragmentAdapter(supportFragmentManager, fragments, null)
        gallery_viewPager.adapter = adapter
        // ViewPager keeps this many pages alive on each side of the current one, so a limit equal
        // to the list size keeps every fragment alive.
        gallery_viewPager.offscreenPageLimit = dataList.size
        gallery_viewPager.currentItem = currentPosition

        // For 3 images starting at index 1 the counter reads "2/3". An empty or single-image list
        // hides it.
        if (dataList.size <= 1) {
            gallery_pager.visibility = View.GONE
        } else {
            gallery_pager.visibility = View.VISIBLE
            gallery_pager.text = ("${currentPosition + 1}/${dataList.size}")
        }


        gallery_viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageScrollStateChanged(i: Int) {}
            // Page indexes start at 0, so index 0 shows "1/N". The selected index is also passed
            // to GalleryPosition.
            override fun onPageSelected(i: Int) {
                GalleryPosition().setPosition(i)
                gallery_pager.text = ("${i + 1}/${dataList.size}")
            }
        })


    }

    /**
     * 绑定事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        StatusBarUtil.immersiveStatusBar(window)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        // Missing extras fall back to an empty list and index 0.
        dataList = intent.getStringArrayListExtra(GalleryActivity2.dataListKey) ?: ArrayList()
        currentPosition = intent.getIntExtra(GalleryActivity2.positionKey, 0)
        initView()
    }


    companion object {

        val dataListKey = "data_list"
        val positionKey = "postion"
        val urlKey = "url"

        /**
         * A null activity makes this do nothing.
         */
        fun start(activity: Activity?, dataList: ArrayList<String>, position: Int) {
            if (activity == null)
                return
            val intent = Intent(activity, GalleryActivity2::class.java)
            intent.putStringArrayListExtra(dataListKey, dataList)
            intent.putExtra(positionKey, position)
            activity.startActivity(intent)
        }
    }


}
