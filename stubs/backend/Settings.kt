/*
 * Part of the backend stand-in (see BackendServer): my profile's settings and checks and what a user keeps about
 * others: who may start a chat with me, personality labels, the real-name and face checks, feedback and reports
 * (kept with their photo URLs), the black list, the shielded users and the remarks, with the endpoints that work
 * on them, the video authentication (video and cover frames, then under review) and the help center's questions.
 * The face check is never passed here: no face can be verified on this machine.
 */
package backend

import backend.BackendServer.Call
import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object Settings {
    /** A feedback or a report as it arrived; target is the reported user (null for feedback). */
    class Submission(val userId: Int, val target: Int?, val type: String?, val content: String, val contact: String?,
                     val photos: List<String>)

    private class Label(val id: String, val name: String, val owner: Int?)

    val feedbacks = CopyOnWriteArrayList<Submission>()
    val reports = CopyOnWriteArrayList<Submission>()
    private val labels = CopyOnWriteArrayList(
        listOf("电影", "旅行", "美食", "健身", "音乐", "读书", "摄影", "游戏", "宠物", "宅家", "运动", "咖啡").mapIndexed { i, n ->
            Label((i + 1).toString(), n, null)
        })
    private val chosenLabels = ConcurrentHashMap<Int, List<String>>()
    private val blacks = ConcurrentHashMap<Int, MutableSet<Int>>()
    private val shields = ConcurrentHashMap<Int, MutableMap<Int, Long>>()
    private val remarks = ConcurrentHashMap<Int, MutableMap<Int, String>>()
    private val faceOrders = ConcurrentHashMap<String, Int>()

    /** A video authentication as it arrived: the video's URL and its cover frames' URLs. */
    class VideoAuth(val video: String, val covers: List<String>)

    val videoAuths = ConcurrentHashMap<Int, VideoAuth>()

    /** The users the user has shielded; their dynamics stay out of the user's feeds. */
    fun shielded(userId: Int): Set<Int> = shields[userId]?.keys ?: emptySet()

    /** The users the user has put on the black list. */
    fun blacked(userId: Int): Set<Int> = blacks[userId] ?: emptySet()

    private fun target(call: Call, name: String) = call.param(name)?.toIntOrNull()?.let { Accounts.byId(it) }

    private fun submission(call: Call, userId: Int, target: Int?): Submission? {
        val content = call.param("content")?.trim().orEmpty()
        if (content.isEmpty()) return null
        return Submission(userId, target, call.param("type"), content, call.param("contact_way"), call.list("photo_list[]"))
    }

    private fun shieldBean(user: Accounts.User, since: Long) = mapOf(
        "user_id" to user.id, "nick_name" to user.nick, "avatar" to user.avatar, "sex" to user.sex,
        "create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(since))
    )

    fun register() {
        @Suppress("UNCHECKED_CAST")
        (Accounts.config["customList"] as MutableList<Any>).addAll(listOf(
            mapOf("q" to "如何修改资料？", "a" to listOf("在“我的”页点头像进入编辑资料。"), "is_recommend" to 1),
            mapOf("q" to "如何注销账号？", "a" to listOf("在设置里选择注销账号。"), "is_recommend" to 0)))
        route("POST", "user/real") { call ->
            Accounts.withUser(call) { user ->
                val video = call.param("auth_url")?.trim().orEmpty()
                if (video.isEmpty()) return@withUser fail("请录制认证视频")
                videoAuths[user.id] = VideoAuth(video, call.list("auth_img_arr[]"))
                user.extra["real_state"] = 2
                user.extra["real_tip"] = "认证审核中"
                ok(msg = "提交成功，请等待审核")
            }
        }
        route("PUT", "user/setChatTarget") { call ->
            Accounts.withUser(call) { user ->
                val target = call.param("target")?.toIntOrNull()?.takeIf { it in 1..3 } ?: return@withUser fail("请选择")
                user.extra["chat_target"] = target
                ok(msg = "设置成功")
            }
        }
        route("POST", "user/feedback") { call ->
            Accounts.withUser(call) { user ->
                val feedback = submission(call, user.id, null) ?: return@withUser fail("请填写反馈内容")
                feedbacks.add(feedback)
                ok(msg = "提交成功")
            }
        }
        route("POST", "user/report") { call ->
            Accounts.withUser(call) { user ->
                val target = target(call, "target_user_id") ?: return@withUser fail("用户不存在")
                val report = submission(call, user.id, target.id) ?: return@withUser fail("请填写举报内容")
                reports.add(report)
                ok(msg = "投诉成功")
            }
        }
        route("POST", "user/authentication") { call ->
            Accounts.withUser(call) { user ->
                val name = call.param("name")?.trim().orEmpty()
                val idCard = call.param("id_card")?.trim().orEmpty()
                if (name.isEmpty() || !idCard.matches(Regex("\\d{17}[\\dXx]"))) return@withUser fail("姓名或身份证号不正确")
                user.extra["real_name"] = name
                ok(msg = "认证成功")
            }
        }
        route("GET", "user/label") { call ->
            Accounts.withUser(call) { user ->
                val chosen = chosenLabels[user.id].orEmpty()
                val child = labels.filter { it.owner == null || it.owner == user.id }
                    .map { mapOf("id" to it.id, "name" to it.name, "is_select" to if (it.id in chosen) 1 else 0) }
                ok(listOf(mapOf("id" to 1, "name" to "个性标签", "color" to "#FF4081", "icon_url" to "", "child" to child)))
            }
        }
        route("PUT", "user/label") { call ->
            Accounts.withUser(call) { user ->
                val ids = call.params.filterKeys { it.startsWith("label[") }.values.flatten()
                val mine = labels.filter { it.id in ids && (it.owner == null || it.owner == user.id) }
                chosenLabels[user.id] = mine.map { it.id }
                user.extra["interest_label"] = mine.map { it.name }
                ok(msg = "保存成功")
            }
        }
        route("POST", "user/customLabel") { call ->
            Accounts.withUser(call) { user ->
                val name = call.param("label_name")?.trim().orEmpty()
                if (name.isEmpty()) return@withUser fail("请输入标签")
                val label = Label(UUID.randomUUID().toString(), name, user.id)
                labels.add(0, label)
                ok(mapOf("id" to label.id, "name" to label.name, "is_select" to 0))
            }
        }
        route("GET", "user/oneself") { call ->
            Accounts.withUser(call) { user ->
                ok(mapOf("real_state" to (user.extra["real_state"] ?: 0), "real_tip" to (user.extra["real_tip"] ?: "")))
            }
        }
        route("GET", "user/tencentToken") { call ->
            Accounts.withUser(call) { user ->
                val order = UUID.randomUUID().toString().replace("-", "")
                faceOrders[order] = user.id
                ok(mapOf("faceId" to "face_$order", "orderNo" to order, "wbappid" to "stand-in", "nonce" to order.take(16),
                    "userId" to user.id.toString(), "sign" to order.takeLast(16), "license" to "stand-in"))
            }
        }
        route("POST", "user/tencentCheck") { call ->
            Accounts.withUser(call) { user ->
                if (faceOrders[call.param("orderNo")] != user.id) fail("订单不存在") else fail("人脸验证未通过")
            }
        }
        route("POST", "user/addToBlackList") { call ->
            Accounts.withUser(call) { user ->
                val target = target(call, "black_user_id") ?: return@withUser fail("用户不存在")
                blacks.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }.add(target.id)
                ok(msg = "已拉黑")
            }
        }
        route("DELETE", "user/removeBlackList") { call ->
            Accounts.withUser(call) { user ->
                val targetId = call.param("black_user_id")?.toIntOrNull()
                if (targetId == null || blacks[user.id]?.remove(targetId) != true) fail("对方不在黑名单中")
                else ok(msg = "已移出黑名单")
            }
        }
        route("POST", "user/blockUser") { call ->
            Accounts.withUser(call) { user ->
                val target = target(call, "to_user_id") ?: return@withUser fail("用户不存在")
                shields.getOrPut(user.id) { ConcurrentHashMap() }.putIfAbsent(target.id, System.currentTimeMillis())
                ok(msg = "屏蔽成功")
            }
        }
        route("GET", "user/getBlockedUserList") { call ->
            Accounts.withUser(call) { user ->
                val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                val rows = shields[user.id].orEmpty().entries.sortedByDescending { it.value }
                    .mapNotNull { (id, since) -> Accounts.byId(id)?.let { shieldBean(it, since) } }
                ok(rows.drop((page - 1) * 10).take(10))
            }
        }
        route("DELETE", "user/removeBlockedUser") { call ->
            Accounts.withUser(call) { user ->
                val targetId = call.param("to_user_id")?.toIntOrNull()
                if (targetId == null || shields[user.id]?.remove(targetId) == null) fail("未屏蔽该用户")
                else ok(msg = "取消成功")
            }
        }
        route("PUT", "user/editRemark") { call ->
            Accounts.withUser(call) { user ->
                val target = target(call, "to_user_id") ?: return@withUser fail("用户不存在")
                remarks.getOrPut(user.id) { ConcurrentHashMap() }[target.id] = call.param("remark")?.trim().orEmpty()
                ok(msg = "设置成功")
            }
        }
    }
}
