/*
 * Room queries over the account table: read every row, insert, update the row matching userid, or
 * clear the table.
 */
package com.torlaren.lettercircle.persistence.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AccountDao {
    @Query("SELECT * FROM account")
    fun getAccounts(): List<Account>

    @Update
    fun updateAccount(account: Account)

    @Query("DELETE FROM account")
    fun deleteAll()

    @Insert
    fun insertAccount(account: Account)
}
