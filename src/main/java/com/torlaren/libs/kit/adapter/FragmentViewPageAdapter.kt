package com.torlaren.libs.kit.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlaren.libs.kit.FragmentAdapter

/**
 * Pages of a ViewPager from a list of fragments, without titles.
 */
class FragmentViewPageAdapter(fm: FragmentManager, fragments: List<Fragment>) :
    FragmentAdapter(fm, fragments, null)
