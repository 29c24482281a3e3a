package com.torlaren.lettercircle.helper

/**
 * The user's sex as the server keeps it (1 男, 2 女) and as the profile screens show it.
 */
object UserInfoHelper {

    fun getSexName(sex: Int): String = VipUserHelper.getSexName(sex)

    fun getSexCode(sexName: String): Int = if (sexName == "男") 1 else 2
}
