package com.torlaren.lettercircle.ui.viewmodels

import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.viewmodels.bucket.BucketViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL
import kotlin.random.Random

/** The dynamics jobs through DynamicRequestViewModel (and BucketViewModel's photo uploads), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DynamicsRequestsTest {

    private val vm = DynamicRequestViewModel()

    @Before
    fun startBackend() = BackendServer.start()

    /** Logs the phone (a new one by default) in; the app then calls as this user. */
    private fun login(phone: String = "136" + Random.nextInt(10000000, 99999999)): Int {
        val login = LoginViewModel()
        nextValue(login.getSendSmsCodeLiveData()) { login.sendSmsCode(phone, "login") }
        nextValue(login.getLoginLiveData()) { login.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }
        return Accounts.byPhone(phone)!!.apply { nick = "u$id" }.id
    }

    private fun post(content: String, photos: List<String> = emptyList(), topic: String? = null) {
        nextValue(vm.dynamicsPublish) { vm.publishDynamic(content, photos, topic) }
    }

    private fun feed(topic: String? = null): List<DynamicsBean> =
        nextValue(vm.dynamicLiveData) { vm.loadDynamicList(1, topic_id = topic, type = "0") }!!

    private fun mine(): List<DynamicsBean> = nextValue(vm.dynamicLiveData) { vm.loadDynamicPage(1) }!!

    private fun detail(id: Int): DynamicsBean = nextValue(vm.dynamicDetail) { vm.loadDynamicDetail(id.toString()) }!!

    @Test
    fun aDynamicWithTwoPhotosIsPostedAndShowsFirstInTheFeedWithItsPhotos() {
        login()
        val files = (1..2).map { File(RuntimeEnvironment.getApplication().cacheDir, "p$it.jpg").apply { writeBytes(Random.nextBytes(512)) } }
        val bucket = BucketViewModel(RuntimeEnvironment.getApplication())
        val urls = nextValue(bucket.uploadDynamicPhotoListLiveData) { bucket.uploadDynamicPhotoListProxy(files.map { it.path }) }!!
        post("海边", urls.toList())

        val first = feed().first()
        assertEquals("海边", first.content)
        assertEquals(2, first.photo_list.size)
        first.photo_list.forEachIndexed { i, photo -> assertArrayEquals(files[i].readBytes(), URL(photo.url).readBytes()) }
    }

    @Test
    fun aLikeRaisesTheCountAndUnlikeLowersIt() {
        login()
        post("like me")
        val id = mine().first().id
        login()
        nextValue(vm.dynamicsPraise) { vm.praiseDynamic(id.toString()) }
        assertEquals(1, detail(id).praise)
        assertEquals(1, detail(id).is_praise)
        nextValue(vm.dynamicsPraiseCancel) { vm.cancelPraise(id.toString()) }
        assertEquals(0, detail(id).praise)
    }

    @Test
    fun aCommentShowsInTheDetailsComments() {
        login()
        post("comment me")
        val id = mine().first().id
        nextValue(vm.dynamicComment) { vm.commentDynamic(id.toString(), "真好看") }
        val comments = nextValue(vm.dynamicCommentList) { vm.loadComments(1, id.toString()) }!!
        assertEquals("真好看", comments.first().content)
        assertEquals(1, detail(id).comment_num)
    }

    @Test
    fun deletingMyDynamicRemovesItFromMyListAndTheFeed() {
        login()
        post("gone soon")
        val id = mine().first().id
        nextValue(vm.dynamicsDelete) { vm.deleteDynamic(id.toString()) }
        assertTrue(mine().none { it.id == id })
        assertTrue(feed().none { it.id == id })
    }

    @Test
    fun hidingADynamicRemovesItFromMyFeedOnly() {
        login()
        post("hide me")
        val id = mine().first().id
        login()
        nextValue(vm.dynamicShield) { vm.shieldDynamic(id.toString()) }
        assertTrue(feed().none { it.id == id })
        login()
        assertEquals(id, feed().first().id)
    }

    @Test
    fun theTopicPageListsOnlyItsTopicsDynamics() {
        login()
        post("in topic 2", topic = "2")
        post("in topic 1", topic = "1")
        val topic = feed("2")
        assertFalse(topic.isEmpty())
        assertTrue(topic.all { it.topic_id == 2 })
        assertEquals("in topic 2", topic.first().content)
        assertTrue(nextValue(vm.dynamicTopicData) { vm.loadTopicTitle("2") }!!.participants >= 1)
    }

    @Test
    fun theLikeRecordsListWhoLikedMyDynamic() {
        val author = Accounts.byId(login())!!.mobile
        post("like records")
        val id = mine().first().id
        val liker = login()
        nextValue(vm.dynamicsPraise) { vm.praiseDynamic(id.toString()) }
        login(author)
        val records = nextValue(vm.praiseList) { vm.loadPraiseList(1) }!!
        assertEquals(listOf(liker to id), records.map { it.user_id to it.dynamics_id })
    }
}
