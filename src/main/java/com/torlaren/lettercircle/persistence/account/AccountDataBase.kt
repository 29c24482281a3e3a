/*
 * Opens one process-wide Room database, account.db, at schema version 2, created lazily by
 * getDatabase under double-checked locking on the companion object. MIGRATION_1_2 adds the
 * authentication-fee column so that version 1 installs keep their account rows.
 */
package com.torlaren.lettercircle.persistence.account

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [Account::class], version = 2)
abstract class AccountDataBase  : RoomDatabase() {

    abstract fun accountDao():AccountDao

    companion object{
        /**
         * Volatile, so a thread reading without the lock sees an instance that another thread
         * published under the lock.
         */
        @Volatile
        private var  instance: AccountDataBase? = null

        //3.如果是跨版本，使用migation添加数据库的修改
        val MIGRATION_1_2 = object  : Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL matches the non-null Int field; without it Room's schema validation
                // rejects the migrated table on open.
                database.execSQL("ALTER  TABLE account ADD COLUMN is_pay_authentication_fee Integer NOT NULL DEFAULT 0")
            }
        }


        fun getDatabase(context: Context): AccountDataBase{
            // Fast path: once the instance is created, no lock is taken.
            val checkInstance = instance
            if (checkInstance!= null){
                return checkInstance
            }
            return synchronized(this){
                // another thread may have created the instance while waiting for the lock
                val lockedInstance = instance
                // Checked again under the lock so that two racing first callers do not both build
                // a database.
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
        private fun createDatabase(context: Context): AccountDataBase {
            //1.创建，并返回数据库实例
            //2.使用addMigrations 调用数据库的修改 createDatabase便可以保存
            return Room.databaseBuilder(
                context.applicationContext,
                AccountDataBase::class.java,
                "account.db")
                .addMigrations(MIGRATION_1_2)
                .build()
        }
    }
}
