/*
 * Room entity for the single account table row, keyed by userid. The Int flag columns have
 * defaults, so an Account can be built from only userid, nickname, im_token and token.
 */
package com.torlaren.lettercircle.persistence.account

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * is_pay_authentication_fee defaults to 0 both here and in MIGRATION_1_2, so rows carried over
 * from version 1 and newly built objects agree.
 */
@Entity(tableName = "account")
data class Account (
    @PrimaryKey
    @ColumnInfo(name = "userid")
    var userid:String,
    @ColumnInfo(name = "nickname")
    var nickname:String,
    @ColumnInfo(name = "sex")
    var sex:Int = 0,
    @ColumnInfo(name = "birthday")
    var birthday:Int = 0,
    @ColumnInfo(name = "im_token")
    var im_token:String,
    @ColumnInfo(name = "is_fill")
    var is_fill:Int = 0,
    @ColumnInfo(name = "token")
    var token:String,
    @ColumnInfo(name = "need_set_password")
    var need_set_password:Int = 1,
    @ColumnInfo(name = "need_verify_mobile")
    var need_verify_mobile:Int = 0,
    @ColumnInfo(name = "mobile")
    var mobile:String = "",

    //新增字段 v2
    @ColumnInfo(name = "is_pay_authentication_fee")
    var is_pay_authentication_fee: Int = 0
){
    /** The flag columns under the names the login flow uses. */
    var needSetPassword: Int
        get() = need_set_password
        set(value) { need_set_password = value }
    /**
     * Reads and writes go straight through to need_verify_mobile, the field Room stores.
     */
    var needVerifyMobile: Int
        get() = need_verify_mobile
        set(value) { need_verify_mobile = value }
    /**
     * Read-only alias; to change the flag, assign is_fill.
     */
    val isFill: Int get() = is_fill
}
