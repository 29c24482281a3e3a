/*
 * Part of the backend stand-in (see BackendServer): whether a user may chat with another (user/checkCanChat), chat
 * bans, and what the chat screen asks the server to do in the user's name: send a pick-up line (user/loveWords) and
 * nudge (user/takeShot), both kept here as sent.
 */
package backend

import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object Chat {
    const val VIP_ONLY = 49
    const val BANNED = 505
    const val BLOCKED = 506
    const val APPLY_FIRST = 507

    /** Users a non-member may start chats with per day. */
    const val FREE_CHATS = 3

    /** The official account and customer service: anyone may write to them. */
    private val services = mapOf(8000000 to "官方消息", 8000001 to "客服消息")

    private val lines = listOf("你是我的今天，也是我所有的明天", "见你第一眼，我就知道是你了", "我的心是旷野的鸟，在你的眼睛里找到了天空")
    private val bans = ConcurrentHashMap<Int, Long>()
    /** The users each user started chats with, per user and day. */
    private val started = ConcurrentHashMap<Pair<Int, LocalDate>, MutableSet<Int>>()

    /** The pick-up lines and nudges sent: (from, to, text); a nudge has the text "takeShot". */
    val sent = CopyOnWriteArrayList<Triple<Int, Int, String>>()

    /** Bans the user from chatting for the seconds given (what the operators do on reports). */
    fun ban(userId: Int, seconds: Long) {
        bans[userId] = System.currentTimeMillis() + seconds * 1000
    }

    private fun vip(user: Accounts.User) = user.extra["is_vip"] == 1

    fun register() {
        route("GET", "user/checkCanChat") { call ->
            Accounts.withUser(call) { user ->
                services[call.param("to_user_id")?.toIntOrNull()]?.let { name ->
                    return@withUser ok(mapOf("nick_name" to name, "already_record_number" to 0, "can_send_image_msg" to 1))
                }
                val target = call.param("to_user_id")?.toIntOrNull()?.let { Accounts.byId(it) }
                    ?: return@withUser fail("用户不存在")
                val left = (bans[user.id] ?: 0) - System.currentTimeMillis()
                val chats = started.getOrPut(user.id to LocalDate.now()) { ConcurrentHashMap.newKeySet() }
                val allowed = when (target.extra["chat_target"]) {
                    2 -> Follows.follows(target.id, user.id)
                    3 -> Follows.follows(target.id, user.id) && Follows.follows(user.id, target.id)
                    else -> true
                }
                when {
                    user.id in Settings.blacked(target.id) -> fail("对方已将你拉黑，无法发起聊天", BLOCKED)
                    left > 0 -> BackendServer.Reply(BANNED, "你已被禁言",
                        mapOf("type" to "chat", "tip" to "因违规已被禁言，解封倒计时", "second" to left / 1000))
                    !allowed -> BackendServer.Reply(APPLY_FIRST, "对方只接受好友的消息，请先发送好友申请",
                        mapOf("apply_status" to 0))
                    !vip(user) && target.id !in chats && chats.size >= FREE_CHATS ->
                        fail("今日免费聊天人数已用完，开通会员即可畅聊", VIP_ONLY)
                    else -> {
                        chats.add(target.id)
                        ok(mapOf("nick_name" to target.nick, "already_record_number" to chats.size,
                            "can_send_image_msg" to if (vip(user)) 1 else 0,
                            "tips_message" to "开通会员后可发送图片"))
                    }
                }
            }
        }
        route("POST", "user/loveWords") { call ->
            Accounts.withUser(call) { user ->
                val target = call.param("to_user_id")?.toIntOrNull()?.let { Accounts.byId(it) } ?: return@withUser fail("用户不存在")
                sent.add(Triple(user.id, target.id, lines.random()))
                ok(msg = "已发送")
            }
        }
        route("POST", "user/takeShot") { call ->
            Accounts.withUser(call) { user ->
                val target = call.param("to_user_id")?.toIntOrNull()?.let { Accounts.byId(it) } ?: return@withUser fail("用户不存在")
                sent.add(Triple(user.id, target.id, "takeShot"))
                ok(msg = "你拍了拍对方")
            }
        }
    }
}
