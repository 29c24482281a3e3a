/*
 * Holds shared picker settings in a companion object: text sizes and line spacing, integer type
 * codes, fixed option lists, and builders for the age, height and weight range pickers. Each range
 * picker comes as a pair. The *1 builder gives the first column. The *2 builder gives, at the same
 * index, the second-column options from that start value up to the maximum, so a chosen end can
 * never be below the chosen start. The All variants add a leading "不限" entry and format values as
 * strings with a unit, and every builder call returns new lists.
 */
package com.torlaren.libs.kit.picker

/**
 * These top-level values equal CITY, INCOME and MARRIAGE below (0x111 is 0x0111), so a single
 * comparison cannot tell the two sets apart.
 */
const val PICK_CITY = 0x111
const val PICK_GREET = 0x112
const val PICK_ONLINE = 0x113

class PickConfig {
    companion object {

        val lineSpace = 2.0f
        val contentSize = 18
        val subCanSize = 16
        val titleSize = 18



        /**
         * Distinct codes held as plain vals rather than const; the hex sequence jumps from 0x0119
         * to 0x0120, so the codes are not contiguous and cannot be walked by adding one.
         */
        val DATE = 0x0110
        val CITY = 0x0111
        val INCOME = 0x0112
        val MARRIAGE = 0x0113
        val PROFESSION = 0x0114
        val SEX = 0x0115
        val EDICATION = 0x0116
        val HOUSE = 0x0117
        val CAR = 0x0118
        val AGE = 0x0119

        val HEIGHT = 0x0120
        val BIRTHPLACE = 0x0121
        val WEIGHT = 0x0122
        val NATION = 0x0123
        val MARRIAGE_DATE = 0x0124
        val SINGLETON = 0x0125
        val DRINKING = 0x0126
        val SMOKING = 0x0127
        val FEEDBACK = 0x0128
        val REPORT = 0x0129


        /**
         * Each list is one mutable ArrayList shared by every caller, so adding or removing an
         * entry changes it for all pickers that use it.
         */
        val INCOME_LIST = arrayListOf<Any>("10W以下", "10-20W", "20-30W", "30-50W", "50-100W", "100W以上")

        val INCOME_LIST3 = arrayListOf<Any>("不限", "10W以上", "20W以上", "30W以上", "50W以上", "100W以上")
        val MARRIAGE_LIST = arrayListOf<Any>("从未结婚", "离异", "丧偶")
        val MARRIAGE_DATE_LIST = arrayListOf<Any>("两年以内", "一年以内", "半年以内")
        val SEX_LIST = arrayListOf<Any>("男", "女")
        /**
         * Built without the <Any> type argument, so this one is an ArrayList<String>, unlike its
         * ArrayList<Any> neighbours.
         */
        val FILTER_ONLINE = arrayListOf("默认", "在线优先")
        val SEX_LIST2 = arrayListOf<Any>("不限", "男", "女")


        val FILTER_LIST = arrayListOf<Any>("不限", "已认证", "未认证")

        val EDUCATION_LIST = arrayListOf<Any>("大专", "本科", "硕士", "博士")
        val PROFESSION_LIST = arrayListOf<Any>("教育科研", "公务员", "事业单位",
                "法务会计", "学生", "IT互联网", "文化艺术",
                "医药健康", "金融", "制造业", "媒体公关",
                "零售", "自由职业者", "其他行业")

        val NATION_LIST = arrayListOf<Any>("汉族", "满族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "朝鲜族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族")
        val SINGLETON_LIST = arrayListOf<Any>("是", "否")
        val SMOKING_LIST = arrayListOf<Any>("从不", "有时", "经常", "已戒烟")
        val DRINKING_LIST = arrayListOf<Any>("从不", "有时", "经常", "已戒酒")

        val EDUCATION_LIST2 = arrayListOf<Any>("不限", "大专及以上", "本科及以上", "硕士及以上", "博士")
        val SINGLETON_LIST2 = arrayListOf<Any>("不限", "是", "否")

        val SMOKING_LIST2 = arrayListOf<Any>("不限", "从不", "有时", "经常", "已戒烟")
        val DRINKING_LIST2 = arrayListOf<Any>("不限", "从不", "有时", "经常", "已戒酒")

        val FEEBBACK_LIST = arrayListOf<Any>("功能异常", "产品功能建议", "会员订单异常", "其他问题")


        val REPORT_LIST = arrayListOf<Any>("发布广告", "资料虚假", "酒托、婚托", "色情暴力", "诈骗钱财", "其他")


        fun getAgeList1(): ArrayList<Any> {
            val AGE_LIST1 = ArrayList<Any>()
            // Gives 33 Int entries, 18 through 50 inclusive.
            for (i in 18..50) {
                AGE_LIST1.add(i)
            }
            return AGE_LIST1
        }

        // For each start value, the options from that value up to the maximum
        fun getAgeList2(): ArrayList<MutableList<Any>> {
            val AGE_LIST2 = ArrayList<MutableList<Any>>()
            for (i in 18..50) {
                val list = ArrayList<Any>()
                // The row for start 18 holds 33 values (18..50) and the row for start 50 holds
                // only [50], giving 561 values across all 33 rows.
                for (j in i..50) {
                    list.add(j)
                }
                AGE_LIST2.add(list)
            }
            return AGE_LIST2
        }


        fun getAgeListAll1(): ArrayList<Any> {
            val AGE_LIST1 = ArrayList<Any>()
            // Gives 34 entries: index 0 is "不限" and each index k from 1 is the string for age
            // 17+k, so index 1 is "18岁".
            AGE_LIST1.add("不限")
            for (i in 18..50) {
                AGE_LIST1.add("${i}岁")
            }
            return AGE_LIST1
        }

        // The leading "不限" entry of the first column pairs with a single "不限" option
        fun getAgeListAll2(): ArrayList<MutableList<Any>> {
            val AGE_LIST2 = ArrayList<MutableList<Any>>()
            AGE_LIST2.add(arrayListOf<Any>("不限"))
            // Rows here start at index 1, matching getAgeListAll1, so row k lists ages from 17+k
            // up to 50岁.
            for (i in 18..50) {
                val list = ArrayList<Any>()
                for (j in i..50) {
                    list.add("${j}岁")
                }
                AGE_LIST2.add(list)
            }
            return AGE_LIST2
        }

        fun getHeightList1(): ArrayList<Any> {
            val HEIGHT_LIST1 = ArrayList<Any>()
            // Gives 51 Int entries, 140 through 190 inclusive.
            for (i in 140..190) {
                HEIGHT_LIST1.add(i)
            }
            return HEIGHT_LIST1
        }

        fun getHeightList2(): ArrayList<MutableList<Any>> {
            val HEIGHT_LIST2 = ArrayList<MutableList<Any>>()
            for (i in 140..190) {
                val list = ArrayList<Any>()
                // Row i starts at 140+i, giving 1326 values in 51 rows, from 51 values for 140
                // down to [190].
                for (j in i..190) {
                    list.add(j)
                }
                HEIGHT_LIST2.add(list)
            }
            return HEIGHT_LIST2
        }

        fun getHeightListAll1(): ArrayList<Any> {
            val HEIGHT_LIST1 = ArrayList<Any>()
            // After the leading "不限", index k from 1 is (139+k)cm, for 52 entries in all.
            HEIGHT_LIST1.add("不限")
            for (i in 140..190) {
                HEIGHT_LIST1.add("${i}cm")
            }
            return HEIGHT_LIST1
        }

        fun getHeightListAll2(): ArrayList<MutableList<Any>> {
            val HEIGHT_LIST2 = ArrayList<MutableList<Any>>()
            // Row 0 pairs with "不限", and row k from 1 begins at (139+k)cm.
            HEIGHT_LIST2.add(arrayListOf<Any>("不限"))
            for (i in 140..190) {
                val list = ArrayList<Any>()
                for (j in i..190) {
                    list.add("${j}cm")
                }
                HEIGHT_LIST2.add(list)
            }
            return HEIGHT_LIST2
        }

        fun getWeightList1(): ArrayList<Any> {
            // Despite the local name, this holds weights: 121 Int entries, 30 through 150
            // inclusive.
            val HEIGHT_LIST1 = ArrayList<Any>()
            for (i in 30..150) {
                HEIGHT_LIST1.add(i)
            }
            return HEIGHT_LIST1
        }

        fun getWeightList2(): ArrayList<MutableList<Any>> {
            val HEIGHT_LIST2 = ArrayList<MutableList<Any>>()
            // Gives 121 rows with 7381 values in all; the row for 30 has 121 values and the row
            // for 150 has only [150].
            for (i in 30..150) {
                val list = ArrayList<Any>()
                for (j in i..150) {
                    list.add(j)
                }
                HEIGHT_LIST2.add(list)
            }
            return HEIGHT_LIST2
        }

        fun getWeightListAll1(): ArrayList<Any> {
            val HEIGHT_LIST1 = ArrayList<Any>()
            // Gives 122 entries: "不限" then 30kg to 150kg, so index k from 1 is (29+k)kg.
            HEIGHT_LIST1.add("不限")
            for (i in 30..150) {
                HEIGHT_LIST1.add("${i}kg")
            }
            return HEIGHT_LIST1
        }

        fun getWeightListAll2(): ArrayList<MutableList<Any>> {
            val HEIGHT_LIST2 = ArrayList<MutableList<Any>>()
            // Row 0 pairs with "不限", and row k from 1 starts at (29+k)kg, matching
            // getWeightListAll1.
            HEIGHT_LIST2.add(arrayListOf<Any>("不限"))
            for (i in 30..150) {
                val list = ArrayList<Any>()
                for (j in i..150) {
                    list.add("${j}kg")
                }
                HEIGHT_LIST2.add(list)
            }
            return HEIGHT_LIST2
        }
    }
}
