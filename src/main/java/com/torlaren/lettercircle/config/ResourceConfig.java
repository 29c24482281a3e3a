package com.torlaren.lettercircle.config;

import com.torlaren.lettercircle.R;

import java.util.Arrays;
import java.util.List;

/**
 * Icons of the six VIP privileges, in the order the VIP page shows them.
 */
public class ResourceConfig {
    public static final List<Integer> icons = Arrays.asList(
            R.drawable.ic_vip_icon_power_1,
            R.drawable.ic_vip_icon_power_2,
            R.drawable.ic_vip_icon_power_3,
            R.drawable.ic_vip_icon_power_4,
            R.drawable.ic_vip_icon_power_5,
            R.drawable.ic_vip_icon_power_6);
}
