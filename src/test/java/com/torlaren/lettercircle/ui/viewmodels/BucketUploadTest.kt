package com.torlaren.lettercircle.ui.viewmodels

import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.model.BucketBean
import com.torlaren.lettercircle.ui.viewmodels.bucket.BucketViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL
import kotlin.random.Random

/** Uploads through BucketViewModel: the bucket keys from the backend stand-in, then the file to storage. */
@RunWith(RobolectricTestRunner::class)
class BucketUploadTest {

    @Test
    fun anAvatarUploadFetchesTheBucketKeysAndHandsBackTheUrlThatServesTheFile() {
        BackendServer.start()
        val login = LoginViewModel()
        val phone = "137" + Random.nextInt(10000000, 99999999)
        nextValue(login.getSendSmsCodeLiveData()) { login.sendSmsCode(phone, "login") }
        nextValue(login.getLoginLiveData()) { login.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }
        val bytes = Random.nextBytes(2048)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.jpg").apply { writeBytes(bytes) }

        val vm = BucketViewModel(RuntimeEnvironment.getApplication())
        val uploaded = nextValue(vm.uploadAvatarLiveData) { vm.uploadAvatarProxy(file.path) }!!

        assertTrue(BucketBean.getInstance().expiredTime * 1000 > System.currentTimeMillis())
        assertArrayEquals(bytes, URL(uploaded.url).readBytes())
    }
}
