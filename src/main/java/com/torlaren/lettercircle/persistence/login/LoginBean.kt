/*
 * Room entity for stored phone and password pairs; passing id 0 lets Room generate the key on
 * insert.
 */
package com.torlaren.lettercircle.persistence.login

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LoginBean")
data class LoginBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
     var id: Long, //primary key
    @ColumnInfo(name = "phone")
     var phone:String,
    @ColumnInfo(name = "password")
     var password:String

)
