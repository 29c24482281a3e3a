/*
 * Part of the backend stand-in (see BackendServer): who follows ("cares about") whom, with the endpoints that
 * change it.
 */
package backend

import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.util.concurrent.ConcurrentHashMap

object Follows {
    /** For each user id, the ids that user follows. */
    private val following = ConcurrentHashMap<Int, MutableSet<Int>>()

    fun follows(userId: Int, targetId: Int): Boolean = following[userId]?.contains(targetId) == true
    /** The ids the user follows. */
    fun followed(userId: Int): Set<Int> = following[userId].orEmpty()

    /** When each follow (follower to followed) was made, in epoch seconds. */
    private val followedAt = ConcurrentHashMap<Pair<Int, Int>, Long>()

    fun since(userId: Int, targetId: Int): Long? = if (follows(userId, targetId)) followedAt[userId to targetId] else null

    fun register() {
        route("POST", "user/follow") { call ->
            Accounts.withUser(call) { user ->
                val target = call.param("care_user_id")?.toIntOrNull()?.let { Accounts.byId(it) }
                    ?: return@withUser fail("用户不存在")
                if (target.id == user.id) return@withUser fail("不能关注自己")
                following.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }.add(target.id)
                followedAt[user.id to target.id] = System.currentTimeMillis() / 1000
                ok(msg = "关注成功")
            }
        }
        route("DELETE", "user/unfollow") { call ->
            Accounts.withUser(call) { user ->
                val targetId = call.param("care_user_id")?.toIntOrNull()
                if (targetId == null || following[user.id]?.remove(targetId) != true) fail("未关注该用户")
                else ok(msg = "已取消关注")
            }
        }
    }
}
