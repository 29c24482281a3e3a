/*
 * Part of the backend stand-in (see BackendServer): the people lists of a user and their friends. "I like" and "likes
 * me" come from Follows (grouped by the day of the follow), "visited me" from the profile views user/detail records;
 * getUserInfo counts them, with the new followers and visitors since the list was last opened (opening its first page
 * clears the count). Friend requests wait in the other user's list until agreed (both become friends) or ignored
 * (removed); a request not answered within three days shows as expired. The invite info lists the users a user invited.
 */
package backend

import backend.Accounts.User
import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object People {
    private const val PAGE_SIZE = 20
    private const val THREE_DAYS = 3 * 24 * 3600L
    private val zone = ZoneId.of("Asia/Shanghai")
    private val dayFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    class Visit(val visitor: Int, val visited: Int, val time: Long)
    class Apply(val id: Int, val from: Int, val to: Int, val content: String, val time: Long) {
        var agreed = false
    }

    private val visits = CopyOnWriteArrayList<Visit>()
    private val applies = CopyOnWriteArrayList<Apply>()
    private val friends = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** When each user last opened "likes me" and "visited me". */
    private val followersSeen = ConcurrentHashMap<Int, Long>()
    private val visitorsSeen = ConcurrentHashMap<Int, Long>()
    /** For each invited user, who invited them. */
    val invitedBy = ConcurrentHashMap<Int, Int>()
    private var nextApply = 1

    private fun now() = System.currentTimeMillis() / 1000

    private fun format(time: Long, format: DateTimeFormatter) = Instant.ofEpochSecond(time).atZone(zone).format(format)

    /** A viewer opened the profile of visited. */
    fun visit(visitor: Int, visited: Int) {
        if (visitor != visited) visits.add(Visit(visitor, visited, now()))
    }

    private fun visitors(id: Int) = visits.filter { it.visited == id }.sortedByDescending { it.time }.distinctBy { it.visitor }

    private fun followers(id: Int) = Accounts.all().mapNotNull { u -> Follows.since(u.id, id)?.let { u to it } }

    private fun following(id: Int) = Accounts.all().mapNotNull { u -> Follows.since(id, u.id)?.let { u to it } }

    /** The counters getUserInfo adds to the account. */
    fun counts(id: Int): Map<String, Int> = mapOf(
        "follow" to following(id).size, "follower" to followers(id).size, "visitor" to visitors(id).size,
        "new_follower" to followers(id).count { it.second > (followersSeen[id] ?: 0) },
        "new_visit" to visitors(id).count { it.time > (visitorsSeen[id] ?: 0) }
    )

    private fun person(user: User, time: Long) = mapOf(
        "user_id" to user.id, "nick_name" to user.nick, "avatar" to user.avatar, "sex" to user.sex,
        "age" to Home.age(user), "constellation" to Home.constellation(user), "location" to (user.extra["location"] ?: ""),
        "online_state" to if (Accounts.online(user.id)) 1 else 0, "create_time" to format(time, timeFormat)
    )

    private fun page(call: BackendServer.Call) = call.param("page")?.toIntOrNull()?.takeIf { it > 0 } ?: 1

    /** A page of people, newest first, grouped by day as MyCommonBean reads it. */
    private fun byDay(people: List<Pair<User, Long>>, page: Int) =
        people.sortedByDescending { it.second }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            .groupBy { format(it.second, dayFormat) }
            .map { (day, list) -> mapOf("day" to day, "list" to list.map { person(it.first, it.second) }) }

    private fun friendsOf(id: Int) = friends.getOrPut(id) { ConcurrentHashMap.newKeySet() }

    /** A request as the list of viewer shows it: 3 to answer, 1 waiting for the other side, 2 friends, 0 expired. */
    private fun applyItem(apply: Apply, viewer: Int): Map<String, Any?>? {
        val other = Accounts.byId(if (apply.from == viewer) apply.to else apply.from) ?: return null
        val status = when {
            apply.agreed -> 2
            now() - apply.time > THREE_DAYS -> 0
            apply.from == viewer -> 1
            else -> 3
        }
        return mapOf(
            "id" to apply.id, "user_id" to other.id, "nick_name" to other.nick, "avatar" to other.avatar,
            "location" to (other.extra["location"] ?: ""), "age" to Home.age(other), "property" to (other.extra["property"] ?: ""),
            "content" to apply.content, "apply_status" to status
        )
    }

    fun register() {
        route("GET", "user/following") { call -> Accounts.withUser(call) { ok(byDay(following(it.id), page(call))) } }
        route("GET", "user/followers") { call ->
            Accounts.withUser(call) { user ->
                if (page(call) == 1) followersSeen[user.id] = now()
                ok(byDay(followers(user.id), page(call)))
            }
        }
        route("GET", "user/visitors") { call ->
            Accounts.withUser(call) { user ->
                if (page(call) == 1) visitorsSeen[user.id] = now()
                ok(visitors(user.id).drop((page(call) - 1) * PAGE_SIZE).take(PAGE_SIZE)
                    .mapNotNull { v -> Accounts.byId(v.visitor)?.let { person(it, v.time) } })
            }
        }
        route("POST", "user/friendApply") { call ->
            Accounts.withUser(call) { user ->
                val target = call.param("friend_user_id")?.toIntOrNull()?.let { Accounts.byId(it) }
                    ?: return@withUser fail("用户不存在")
                when {
                    target.id == user.id -> fail("不能添加自己为好友")
                    target.id in friendsOf(user.id) -> fail("你们已经是好友了")
                    else -> synchronized(this) {
                        applies.removeAll { !it.agreed && it.from == user.id && it.to == target.id }
                        applies.add(Apply(nextApply++, user.id, target.id, call.param("content").orEmpty(), now()))
                        ok(msg = "好友申请已发送")
                    }
                }
            }
        }
        route("GET", "user/friendApplyList") { call ->
            Accounts.withUser(call) { user ->
                ok(applies.filter { it.from == user.id || it.to == user.id }.sortedByDescending { it.id }
                    .drop((page(call) - 1) * PAGE_SIZE).take(PAGE_SIZE).mapNotNull { applyItem(it, user.id) })
            }
        }
        route("PUT", "user/friendApplyStatus") { call ->
            Accounts.withUser(call) { user ->
                val apply = applies.firstOrNull { it.id == call.param("id")?.toIntOrNull() && it.to == user.id && !it.agreed }
                    ?: return@withUser fail("申请不存在")
                when (call.param("action")) {
                    "1" -> {
                        if (now() - apply.time > THREE_DAYS) return@withUser fail("申请已过期")
                        apply.agreed = true
                        friendsOf(apply.from).add(apply.to)
                        friendsOf(apply.to).add(apply.from)
                        ok(msg = "已添加好友")
                    }
                    "3" -> { applies.remove(apply); ok(msg = "已忽略") }
                    else -> fail("操作不正确")
                }
            }
        }
        route("GET", "user/dataStatistics") { call ->
            Accounts.withUser(call) { user ->
                ok(mapOf("friend_num" to friendsOf(user.id).size,
                    "apply_num" to applies.count { it.to == user.id && applyItem(it, user.id)?.get("apply_status") == 3 }))
            }
        }
        route("GET", "user/friendList") { call ->
            Accounts.withUser(call) { user ->
                ok(friendsOf(user.id).mapNotNull { Accounts.byId(it) }.sortedBy { it.id }
                    .drop((page(call) - 1) * PAGE_SIZE).take(PAGE_SIZE).map { person(it, now()) })
            }
        }
        route("DELETE", "user/friendDissolve") { call ->
            Accounts.withUser(call) { user ->
                val other = call.param("friend_user_id")?.toIntOrNull()
                if (other == null || !friendsOf(user.id).remove(other)) return@withUser fail("你们还不是好友")
                friendsOf(other).remove(user.id)
                ok(msg = "已解除好友关系")
            }
        }
        route("GET", "user/getInviteInfo") { call ->
            Accounts.withUser(call) { user ->
                val invited = invitedBy.filterValues { it == user.id }.keys.mapNotNull { Accounts.byId(it) }.sortedBy { it.id }
                ok(mapOf(
                    "is_pay_authentication_fee" to user.payFee,
                    "tip" to "已邀请${invited.size}位好友",
                    "share" to "我在这里交朋友，注册时填写我的邀请码${user.id}，一起来吧",
                    "share_des" to "好友填写你的邀请码${user.id}注册后，即计入邀请记录",
                    "rule" to "1. 好友通过你的邀请码注册成功即邀请成功\n2. 邀请记录中可查看已邀请的好友",
                    "invite_list" to invited.map {
                        mapOf("user_id" to it.id, "nick_name" to it.nick, "avatar" to it.avatar, "mobile" to it.mobile)
                    }
                ))
            }
        }
    }
}
