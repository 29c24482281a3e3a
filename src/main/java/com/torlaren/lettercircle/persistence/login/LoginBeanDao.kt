/*
 * Room queries over the LoginBean table; updateLoginBean matches by id, so a bean whose id isn't
 * stored changes nothing.
 */
package com.torlaren.lettercircle.persistence.login

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface LoginBeanDao {
    @Query("SELECT * FROM LoginBean")
    fun getAll(): List<LoginBean>

    @Update
    fun updateLoginBean(loginBean: LoginBean)  //根据id更新bean

    @Query("DELETE FROM LoginBean")
    fun deleteAll()

    @Insert
    fun insertLoginBean(loginBean: LoginBean)  //插入bean
}
