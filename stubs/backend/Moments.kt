/*
 * Part of the backend stand-in (see BackendServer): the dynamics ("moments") users post (a text, the URLs of photos
 * uploaded to the cloud-storage stand-in, an optional topic), the feeds of them (everyone's, a topic's, a user's, the
 * followed users', one's own; without what the viewer hid or whom the viewer shielded), likes, comments, hiding a
 * dynamic from one's own feed, deleting one's own, the topics and who liked one's dynamics.
 */
package backend

import backend.BackendServer.Call
import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

object Moments {
    class Comment(val userId: Int, val content: String, val time: Long)
    class Praise(val userId: Int, val time: Long)

    class Moment(val id: Int, val userId: Int, val content: String, val photos: List<String>, val topicId: Int?, val time: Long) {
        @Volatile var deleted = false
        val praises = ConcurrentHashMap<Int, Praise>()
        val comments = CopyOnWriteArrayList<Comment>()
    }

    class Topic(val id: Int, val title: String, val subtitle: String) {
        val views = AtomicInteger()
    }

    private const val PAGE_SIZE = 20
    private val zone = ZoneId.of("Asia/Shanghai")
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(zone)
    private val moments = ConcurrentSkipListMap<Int, Moment>()
    private val nextId = AtomicInteger(1)
    private val lastTime = AtomicLong()

    /** For each user id, the dynamics that user hid from the feed. */
    private val hidden = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** The topics a dynamic can be posted in (the server's catalogue). */
    private val topics = listOf(
        Topic(1, "日常", "记录生活的点滴"), Topic(2, "旅行", "去过的地方"), Topic(3, "美食", "好吃的分享给你")
    ).associateBy { it.id }

    /** Strictly increasing, so the feed's time cursor never skips a dynamic. */
    private fun now(): Long = lastTime.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }

    private fun moment(call: Call): Moment? =
        call.param("dynamics_id")?.toIntOrNull()?.let { moments[it] }?.takeIf { !it.deleted }

    fun register() {
        route("GET", "moment/checkCanPost") { call -> Accounts.withUser(call) { ok() } }
        route("POST", "moment/post") { call ->
            Accounts.withUser(call) { user ->
                val content = call.param("content")?.trim().orEmpty()
                val photos = call.list("photo_list[]").map { it.trim() }.filter { it.isNotEmpty() }
                if (content.isEmpty() && photos.isEmpty()) return@withUser fail("请输入内容或上传图片")
                if (photos.size > 9) return@withUser fail("最多上传9张图片")
                val topicId = call.param("topic_id")?.takeIf { it.isNotEmpty() }?.let {
                    it.toIntOrNull()?.takeIf { id -> topics.containsKey(id) } ?: return@withUser fail("话题不存在")
                }
                val moment = Moment(nextId.getAndIncrement(), user.id, content, photos, topicId, now())
                moments[moment.id] = moment
                ok(mapOf("dynamics_id" to moment.id), "发布成功")
            }
        }
        // The feed, newest first: everyone's, or one user's (other_user_id), or one topic's (topic_id), as the viewer
        // sees it (visible). Past the first page, time is the time of the last dynamic loaded.
        route("GET", "moment/allMomentList") { call ->
            Accounts.withUser(call) { user ->
                val author = call.param("other_user_id")?.toIntOrNull()
                val topic = call.param("topic_id")?.toIntOrNull()
                val list = visible(user.id).filter {
                    (author == null || it.userId == author) && (topic == null || it.topicId == topic)
                }
                val before = call.param("time")?.toLongOrNull()
                if (before != null) ok(list.filter { it.time < before }.take(PAGE_SIZE).mapNotNull { bean(it, user.id) })
                else ok(page(call, list, user.id))
            }
        }
        // a guest's view of one user's dynamics (no login needed)
        route("GET", "visitor/momentList") { call ->
            val author = call.param("other_user_id")?.toIntOrNull()
            ok(page(call, live().filter { it.userId == author }, 0))
        }
        route("GET", "moment/followUserMomentList") { call ->
            Accounts.withUser(call) { user ->
                val followed = Follows.followed(user.id)
                ok(page(call, visible(user.id).filter { it.userId in followed }, user.id))
            }
        }
        route("GET", "moment/myMomentList") { call ->
            Accounts.withUser(call) { user -> ok(page(call, live().filter { it.userId == user.id }, user.id)) }
        }
        route("GET", "moment/detail") { call ->
            Accounts.withUser(call) { user ->
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                bean(moment, user.id)?.let { ok(it) } ?: fail("动态不存在或已删除")
            }
        }
        route("DELETE", "moment/delete") { call ->
            Accounts.withUser(call) { user ->
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                if (moment.userId != user.id) return@withUser fail("只能删除自己的动态")
                moment.deleted = true
                ok(msg = "删除成功")
            }
        }
        route("POST", "moment/block") { call ->
            Accounts.withUser(call) { user ->
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                hidden.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }.add(moment.id)
                ok(msg = "已屏蔽")
            }
        }
        route("POST", "moment/praise") { call ->
            Accounts.withUser(call) { user ->
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                if (moment.praises.putIfAbsent(user.id, Praise(user.id, now())) != null) fail("已点赞")
                else ok(msg = "点赞成功")
            }
        }
        route("DELETE", "moment/praise") { call ->
            Accounts.withUser(call) { user ->
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                if (moment.praises.remove(user.id) == null) fail("未点赞") else ok(msg = "已取消点赞")
            }
        }
        route("POST", "moment/comment") { call ->
            Accounts.withUser(call) { user ->
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                val content = call.param("content")?.trim().orEmpty()
                if (content.isEmpty()) return@withUser fail("请输入评论内容")
                moment.comments.add(Comment(user.id, content, now()))
                ok(moment.comments.size, "评论成功")
            }
        }
        // Newest first; a comment whose author is gone is left out.
        route("GET", "moment/commentList") { call ->
            Accounts.withUser(call) {
                val moment = moment(call) ?: return@withUser fail("动态不存在或已删除")
                val list = moment.comments.reversed().mapNotNull { comment ->
                    Accounts.byId(comment.userId)?.let {
                        mapOf("avatar" to it.avatar, "nick_name" to it.nick, "content" to comment.content,
                            "create_time" to timeFormat.format(Instant.ofEpochMilli(comment.time)))
                    }
                }
                ok(list.drop((pageNumber(call) - 1) * PAGE_SIZE).take(PAGE_SIZE))
            }
        }
        route("GET", "moment/topic") { call -> Accounts.withUser(call) { ok(topics.values.map { topicBean(it) }) } }
        route("GET", "moment/topicData") { call ->
            Accounts.withUser(call) {
                val topic = call.param("topic_id")?.toIntOrNull()?.let { topics[it] } ?: return@withUser fail("话题不存在")
                topic.views.incrementAndGet()
                ok(topicBean(topic) + ("topic_id" to topic.id.toString()))
            }
        }
        // Who liked the user's dynamics, the newest like first; a deleted dynamic's likes stay, marked is_deleted.
        route("GET", "moment/praiseList") { call ->
            Accounts.withUser(call) { user ->
                val list = moments.values.filter { it.userId == user.id }.flatMap { moment ->
                    moment.praises.values.filter { it.userId != user.id }.map { moment to it }
                }.sortedByDescending { it.second.time }.mapNotNull { (moment, praise) ->
                    val liker = Accounts.byId(praise.userId) ?: return@mapNotNull null
                    linkedMapOf(
                        "user_id" to liker.id, "is_deleted" to if (moment.deleted) 1 else 0, "avatar" to liker.avatar,
                        "nick_name" to liker.nick, "sex" to liker.sex,
                        "is_video_authentication" to (liker.extra["is_video_authentication"] ?: 0), "age" to age(liker),
                        "constellation" to constellation(liker), "type" to if (moment.photos.isEmpty()) 2 else 1,
                        "value" to (moment.photos.firstOrNull() ?: moment.content),
                        "create_time" to timeFormat.format(Instant.ofEpochMilli(praise.time)),
                        "dynamics_id" to moment.id, "publish_user_id" to moment.userId
                    )
                }
                ok(list.drop((pageNumber(call) - 1) * PAGE_SIZE).take(PAGE_SIZE))
            }
        }
    }

    /** The dynamics not deleted, newest first. */
    private fun live(): List<Moment> = moments.descendingMap().values.filter { !it.deleted }

    /** The feed as the viewer sees it: without the dynamics the viewer hid or of the users the viewer shielded. */
    private fun visible(viewer: Int): List<Moment> {
        val hid = hidden[viewer].orEmpty()
        val shielded = Settings.shielded(viewer)
        return live().filter { it.id !in hid && it.userId !in shielded }
    }

    /** The photos of a user's dynamics, newest first (a profile's dynamics strip). */
    fun photosOf(userId: Int): List<String> = live().filter { it.userId == userId }.flatMap { it.photos }

    private fun pageNumber(call: Call) = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)

    /** The page (from 1) of the list that the call asks for. */
    private fun page(call: Call, list: List<Moment>, viewer: Int): List<Map<String, Any?>> =
        list.drop((pageNumber(call) - 1) * PAGE_SIZE).take(PAGE_SIZE).mapNotNull { bean(it, viewer) }

    private fun topicBean(topic: Topic) = linkedMapOf<String, Any?>(
        "topic_id" to topic.id, "icon" to "", "bg" to "", "title" to topic.title, "subtitle" to topic.subtitle,
        "participants" to moments.values.count { !it.deleted && it.topicId == topic.id }, "view" to topic.views.get()
    )

    private fun age(user: Accounts.User): Int = if (user.birthday == 0L) 0
    else Period.between(Instant.ofEpochSecond(user.birthday).atZone(zone).toLocalDate(), LocalDate.now(zone)).years

    /** The zodiac sign of the user's birthday ("" without one); each entry is the first day of the next sign. */
    private fun constellation(user: Accounts.User): String {
        if (user.birthday == 0L) return ""
        val day = Instant.ofEpochSecond(user.birthday).atZone(zone).toLocalDate()
        val starts = intArrayOf(20, 19, 21, 20, 21, 21, 23, 23, 23, 24, 23, 22)
        val names = arrayOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座")
        val month = day.monthValue - 1
        return if (day.dayOfMonth < starts[month]) names[month] else names[(month + 1) % 12]
    }

    /** A photo with its size as the stored image has it; an image that can't be read counts as square. */
    private fun photo(url: String): Map<String, Any> {
        val image = BackendServer.stored(url)?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }
        return mapOf("url" to url, "width" to (image?.width ?: 1), "height" to (image?.height ?: 1))
    }

    /** The dynamic as DynamicsBean reads it for the viewer, with its author's profile as it is now. */
    private fun bean(moment: Moment, viewer: Int): Map<String, Any?>? {
        val user = Accounts.byId(moment.userId) ?: return null
        return linkedMapOf(
            "id" to moment.id, "user_id" to user.id, "avatar" to user.avatar, "nick_name" to user.nick,
            "age" to age(user), "location" to (user.extra["location"] ?: ""),
            "member_status" to (user.extra["member_status"] ?: 0),
            "is_video_authentication" to (user.extra["is_video_authentication"] ?: 0), "content" to moment.content,
            "create_time" to timeFormat.format(Instant.ofEpochMilli(moment.time)), "topic_id" to (moment.topicId ?: 0),
            "topic" to (moment.topicId?.let { topics[it]?.title } ?: ""),
            "photo_list" to moment.photos.map { photo(it) },
            "praise" to moment.praises.size, "is_praise" to if (moment.praises.containsKey(viewer)) 1 else 0,
            "comment_num" to moment.comments.size, "time" to moment.time
        )
    }
}
