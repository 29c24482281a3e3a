/*
 * Checks the persistence view models under Robolectric: the account database opened from a
 * hand-made version-1 file and kept across a simulated restart, saved logins keeping only the
 * newest, the home filter shared between instances, and the city picker queries. Each result comes
 * through nextValue, which runs the call and idles the main looper until the LiveData's next
 * value. The account test closes the database and clears its held instance by reflection, so the
 * file is opened again as a new process would find it.
 */
package com.torlaren.lettercircle.ui.viewmodels

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.torlaren.lettercircel.viewmodels.persistences.FiltrateBeanPersistenceViewModel
import com.torlaren.lettercircle.persistence.account.Account
import com.torlaren.lettercircle.persistence.account.AccountDataBase
import com.torlaren.lettercircle.persistence.login.LoginBean
import com.torlaren.lettercircle.provider.PersistenceProvider
import com.torlaren.lettercircle.ui.viewmodels.persistence.AccountPersistenceViewModel
import com.torlaren.lettercircle.ui.viewmodels.persistence.CityDataBaseViewModel
import com.torlaren.lettercircle.ui.viewmodels.persistence.LoginBeanPersistenceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import kotlin.concurrent.thread
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistenceViewModelsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A new ViewModelStore each call gives a new view model, never one cached from an earlier
     * call.
     */
    private fun accountViewModel() = ViewModelProvider(ViewModelStore(), PersistenceProvider.getAccountFactory(app))
        .get(AccountPersistenceViewModel::class.java)

    /**
     * Waits up to nextValue's default of 30 s; a value held from before the call is not returned.
     */
    private fun <T> result(liveData: MutableLiveData<T>, action: () -> Unit): T? = nextValue(liveData, action = action)

    /** As a new process finds it: the open database closed and the app's instance gone. */
    private fun restartAccountDatabase() {
        // Closes the open handle first, so the file can be deleted and rewritten while nothing
        // holds it.
        AccountDataBase.getDatabase(app).close()
        // Clearing the static `instance` field makes the next `getDatabase` open the file again.
        AccountDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theAccountFileIsMigratedAndTheLoggedInAccountOutlivesARestart() {
        // a version-1 file where the app's account database lives
        restartAccountDatabase()
        // The databases directory may not exist before any database has been opened, so it is
        // created.
        val path = app.getDatabasePath("account.db").apply { parentFile!!.mkdirs() }.path
        // Removes any file left by an earlier test, with its side files, so the table below is the
        // only content.
        SQLiteDatabase.deleteDatabase(File(path))
        SQLiteDatabase.openOrCreateDatabase(path, null).apply {
            execSQL("CREATE TABLE account (userid TEXT NOT NULL, nickname TEXT NOT NULL, sex INTEGER NOT NULL, birthday INTEGER NOT NULL, im_token TEXT NOT NULL, is_fill INTEGER NOT NULL, token TEXT NOT NULL, need_set_password INTEGER NOT NULL, need_verify_mobile INTEGER NOT NULL, mobile TEXT NOT NULL, PRIMARY KEY(userid))")
            execSQL("INSERT INTO account VALUES ('5', 'old', 1, 0, 'im', 1, 'tok', 0, 0, '138')")
            // Sets the file's user version to 1, so opening it through the app's database starts
            // from version 1.
            version = 1
            close()
        }

        val first = accountViewModel()
        val migrated = result(first.mGetAccountDataLiveData) { first.getAccountData() }!!
        assertEquals("tok", migrated.token)
        assertEquals(1, migrated.isFill)
        // A column the version-1 table lacks reads back as 0 after the file is opened.
        assertEquals(0, migrated.is_pay_authentication_fee)

        result(first.mSetAccountLiveData) { first.setAccount(Account(userid = "7", nickname = "A", im_token = "im", token = "t1")) }
        // After the restart exactly one row holds userid "8": the second save replaces the first
        // rather than adding to it.
        result(first.mSetAccountLiveData) { first.setAccount(Account(userid = "8", nickname = "B", im_token = "im", token = "t2")) }
        // Marks the password as set, so needSetPassword reads 0 after the restart.
        result(first.mGetAccountLiveData) { first.setHasSetPassword() }
        restartAccountDatabase()

        val again = accountViewModel()
        val account = result(again.mGetAccountLiveData) { again.getAccount() }!!
        assertEquals("8", account.userid)
        assertEquals("t2", account.token)
        assertEquals(0, account.needSetPassword)
        // Starts at -1, so a query that never ran fails with -1 rather than passing as 0.
        var rows = -1
        // The DAO is queried on another thread, and `join` waits for it before the count is
        // checked.
        thread { rows = AccountDataBase.getDatabase(app).accountDao().getAccounts().size }.join()
        assertEquals(1, rows)
    }

    @Test
    fun savingALoginReplacesTheEarlierOne() {
        val vm = ViewModelProvider(ViewModelStore(), PersistenceProvider.getLoginBeanFactory(app))
            .get(LoginBeanPersistenceViewModel::class.java)
        // Both beans use id 0; only the second phone and password are left afterwards.
        result(vm.mSetAccountLiveData) { vm.insertLoginBean(LoginBean(0, "13800000001", "one")) }
        result(vm.mSetAccountLiveData) { vm.insertLoginBean(LoginBean(0, "13800000002", "two")) }
        val saved = result(vm.mGetLoginBeanLiveData) { vm.getLoginBeanList() }!!
        assertEquals(listOf("13800000002" to "two"), saved.map { it.phone to it.password })
    }

    @Test
    fun theHomeFilterIsKeptUntilReset() {
        // Two instances are compared to show that saving through one changes what the other reads.
        val home = FiltrateBeanPersistenceViewModel()
        // Defaults before any save: sex "0", city id 0 and online 1.
        assertEquals(listOf("0", 0L, 1), home.filtrateBean.let { listOf(it.sex, it.cityId, it.online) })
        val filter = FiltrateBeanPersistenceViewModel()
        filter.saveFiltrateBean(filter.loadFiltrateBean().apply { sex = "2"; cityId = 440300; city = "深圳市"; startAge = 20; endAge = 30 })
        assertEquals(listOf("2", 440300L, "深圳市", 20, 30), home.filtrateBean.let { listOf(it.sex, it.cityId, it.city, it.startAge, it.endAge) })
        // Reset brings back the defaults, with city "不限" and end age 0.
        filter.reset()
        assertEquals(listOf("0", 0L, "不限", 0), home.filtrateBean.let { listOf(it.sex, it.cityId, it.city, it.endAge) })
    }

    @Test
    fun thePickerDataComesFromTheCityDatabase() {
        val vm = CityDataBaseViewModel(app)
        // With true the list starts with an id-0 "不限" row; with false that row is left out and the
        // rest keep their order.
        val provinces = result(vm.provinceList) { vm.queryProvinceList(true) }!!
        assertEquals(0L to "不限", provinces[0].id to provinces[0].name)
        val guangdong = provinces.first { it.name == "广东省" }
        val cities = result(vm.cityList) { vm.queryCityListById(guangdong.id) }!!
        assertTrue(cities.map { it.name }.containsAll(listOf("广州市", "深圳市")))
        // Id 0 has no cities, so the list is empty.
        assertEquals(emptyList<String>(), result(vm.cityList) { vm.queryCityListById(0) }!!.map { it.name })
        val picked = result(vm.cityLiveData) { vm.queryCityById(cities.first { it.name == "深圳市" }.id) }!!
        assertEquals("深圳市", picked.single().city_name)

        val withoutAll = result(vm.provinceList) { vm.queryProvinceList(false) }!!
        assertEquals(provinces.drop(1).map { it.name }, withoutAll.map { it.name })
    }
}
