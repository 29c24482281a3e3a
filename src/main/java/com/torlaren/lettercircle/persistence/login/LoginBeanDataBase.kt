/*
 * Lazily opens one shared loginbean.db Room database at version 1, using the same double-checked
 * locking as the account database. No migrations are registered, so raising the version without
 * adding one makes Room fail when it opens the database.
 */
package com.torlaren.lettercircle.persistence.login

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LoginBean::class], version = 1)
abstract class LoginBeanDataBase :RoomDatabase() {

    abstract fun loginBeanDao() : LoginBeanDao

    companion object{
        /**
         * Volatile, so the unlocked read sees an instance published under the lock.
         */
        @Volatile
        private var  instance: LoginBeanDataBase? = null


        fun getDatabase(context: Context): LoginBeanDataBase{
            val checkInstance = instance
            if (checkInstance!= null){
                return checkInstance
            }
            return synchronized(this){
                // another thread may have created the instance while waiting for the lock
                val lockedInstance = instance
                // Rechecked under the lock so that racing callers create only one database.
                if (lockedInstance != null) {
                    lockedInstance
                } else {
                    val createInstance = createDatabase(context)
                    instance = createInstance
                    createInstance
                }
            }
        }

        /**
         * Using applicationContext keeps the singleton from holding an Activity.
         */
        private fun createDatabase(context: Context): LoginBeanDataBase{
            //1.创建，并返回数据库实例
            return Room.databaseBuilder(context.applicationContext,
                LoginBeanDataBase::class.java,
                "loginbean.db")
                .build()
        }
    }
}
