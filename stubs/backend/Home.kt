/*
 * Part of the backend stand-in (see BackendServer): the home wall and profiles of the users it holds. The home list
 * (mainpage/userList) filters the users with a complete profile by the sex, age range and city sent, orders them by
 * the list type (and online users first when asked) and pages them; user/detail is one user's profile; the greet list
 * offers users to greet once a day; user/viewWechat shows a contact way, user/warn reminds a user to complete the
 * profile, user/getRecommendInfo counts the users. visitor/userList and visitor/detail are the wall and profiles
 * for guests (no login needed).
 */
package backend

import backend.Accounts.User
import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object Home {
    const val PAGE_SIZE = 10
    private val zone = ZoneId.of("Asia/Shanghai")
    private val greetings = listOf("你好，很高兴认识你", "嗨，可以交个朋友吗？", "看了你的资料，想和你聊聊")
    private val signs = listOf(
        120 to "摩羯座", 219 to "水瓶座", 321 to "双鱼座", 420 to "白羊座", 521 to "金牛座", 622 to "双子座",
        723 to "巨蟹座", 823 to "狮子座", 923 to "处女座", 1024 to "天秤座", 1123 to "天蝎座", 1222 to "射手座"
    )

    /** For each user, the day the greet list was last offered. */
    private val greeted = ConcurrentHashMap<Int, LocalDate>()

    /** For each user, the users that reminded them to complete the profile. */
    val warnedBy = ConcurrentHashMap<Int, MutableSet<Int>>()

    private fun birthday(user: User): LocalDate? =
        user.birthday.takeIf { it != 0L }?.let { Instant.ofEpochSecond(it).atZone(zone).toLocalDate() }

    fun age(user: User): Int = birthday(user)?.let { Period.between(it, LocalDate.now(zone)).years } ?: 0

    fun constellation(user: User): String {
        val day = birthday(user) ?: return ""
        val key = day.monthValue * 100 + day.dayOfMonth
        return signs.firstOrNull { key < it.first }?.second ?: "摩羯座"
    }

    private fun photos(user: User): List<String> = (user.extra["photo_list"] as? List<*>).orEmpty().mapNotNull {
        if (it is Map<*, *>) it["photo_url"] as? String else it as? String
    }

    /** The users others can see: a completed profile, not the viewer (none for a guest) nor those the viewer shielded or blacked. */
    private fun others(viewer: User?): List<User> {
        val hidden = viewer?.let { Settings.shielded(it.id) + Settings.blacked(it.id) }.orEmpty()
        return Accounts.all().filter { it.isFill == 1 && it.id != viewer?.id && it.id !in hidden }
    }

    /** The great-circle distance in km between the last positions of the two users; "0" when either has none. */
    private fun distance(viewer: User?, user: User): String {
        val (from, to) = (viewer?.position ?: return "0") to (user.position ?: return "0")
        val latitude = Math.toRadians(to.first - from.first)
        val longitude = Math.toRadians(to.second - from.second)
        val h = sin(latitude / 2).pow(2) +
            cos(Math.toRadians(from.first)) * cos(Math.toRadians(to.first)) * sin(longitude / 2).pow(2)
        return String.format(Locale.ROOT, "%.1f", 2 * 6371.0 * asin(sqrt(h)))
    }

    /** The card of the home wall, as HomeBean (and VistorBean) reads it; blurry for what a non-member may not see. */
    private fun card(viewer: User?, user: User, blurry: Boolean = false) = mapOf(
        "user_id" to user.id.toString(), "nick_name" to user.nick, "avatar" to user.avatar, "sex" to user.sex,
        "age" to age(user), "constellation" to constellation(user), "location" to (user.extra["location"] ?: ""),
        "distance" to distance(viewer, user), "member_status" to (user.extra["member_status"] ?: 0),
        "is_real_authentication" to (user.extra["is_real_authentication"] ?: 0), "is_blurry" to if (blurry) 1 else 0,
        "photo_num" to photos(user).size, "is_follow" to if (viewer != null && Follows.follows(viewer.id, user.id)) 1 else 0
    )

    /** A user's profile as PersonDetailBean reads it; null when there is no such user to show. */
    private fun detail(viewer: User?, id: String?): Map<String, Any?>? {
        val user = id?.toIntOrNull()?.let { Accounts.byId(it) }?.takeIf { it.isFill == 1 } ?: return null
        val photos = photos(user)
        val contact = user.extra["contact_way"]?.toString().orEmpty()
        return card(viewer, user) + mapOf(
            "user_id" to user.id, "signature" to (user.extra["signature"] ?: ""),
            "interest_label" to (user.extra["interest_label"] ?: emptyList<String>()),
            "photo_list" to photos, "show_photo_list" to listOf(user.avatar) + photos,
            "dynamics_list" to Moments.photosOf(user.id), "contact_way_status" to if (contact.isEmpty()) 0 else 1,
            "contact_way" to "", "need_tip" to if (Accounts.account(user)["data_integrity"] == 100) 0 else 1,
            "online_state" to if (Accounts.online(user.id)) 1 else 0,
            "is_black" to if (viewer != null && user.id in Settings.blacked(viewer.id)) 1 else 0,
            "black_status" to if (viewer != null && viewer.id in Settings.blacked(user.id)) 508 else 0
        )
    }

    fun register() {
        route("GET", "mainpage/userList") { call ->
            Accounts.withUser(call) { viewer ->
                val page = call.param("page")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
                val sex = call.param("sex")?.toIntOrNull() ?: 0
                val ages = call.param("age")?.split('-')?.mapNotNull { it.trim().toIntOrNull() }
                val city = call.param("city")
                var users = others(viewer).filter { user ->
                    (sex == 0 || user.sex == sex) &&
                        (ages == null || ages.size != 2 || age(user) in ages[0]..ages[1]) &&
                        (city == null || user.extra["city_id"]?.toString() == city)
                }
                users = if (call.param("name") == "new") users.sortedByDescending { it.id } else users.sortedBy { it.id }
                if (call.param("sort") == "2") users = users.sortedByDescending { Accounts.online(it.id) }
                // the tabs the app keeps from non-members
                val blurry = call.param("name") in setOf("nearby", "new") && (viewer.extra["member_status"] ?: 0) == 0
                ok(users.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { card(viewer, it, blurry) })
            }
        }
        route("GET", "user/detail") { call ->
            Accounts.withUser(call) { viewer ->
                val detail = detail(viewer, call.param("h_user_id")) ?: return@withUser fail("用户不存在")
                People.visit(viewer.id, detail["user_id"] as Int)
                ok(detail)
            }
        }
        // the guests' wall and profiles (no login needed): users of the sex asked (0 all), newest first
        route("GET", "visitor/userList") { call ->
            val page = call.param("page")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val sex = call.param("sex")?.toIntOrNull() ?: 0
            val viewer = Accounts.user(call)
            ok(others(viewer).filter { sex == 0 || it.sex == sex }.sortedByDescending { it.id }
                .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { card(viewer, it) + mapOf("user_id" to it.id) })
        }
        route("GET", "visitor/detail") { call ->
            val detail = detail(Accounts.user(call), call.param("h_user_id")) ?: return@route fail("用户不存在")
            ok(detail + mapOf("show_photo_list" to (detail["show_photo_list"] as List<*>).map { mapOf("photo_url" to it, "oneself" to "0") }))
        }
        route("GET", "user/viewWechat") { call ->
            Accounts.withUser(call) {
                val user = call.param("to_user_id")?.toIntOrNull()?.let { Accounts.byId(it) } ?: return@withUser fail("用户不存在")
                val contact = user.extra["contact_way"]?.toString().orEmpty()
                if (contact.isEmpty()) fail("对方未填写联系方式") else ok(mapOf("contact_way" to contact))
            }
        }
        route("POST", "user/warn") { call ->
            Accounts.withUser(call) { viewer ->
                val user = call.param("to_user_id")?.toIntOrNull()?.let { Accounts.byId(it) } ?: return@withUser fail("用户不存在")
                warnedBy.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }.add(viewer.id)
                ok(msg = "已提醒对方")
            }
        }
        route("GET", "user/greet") { call ->
            Accounts.withUser(call) { viewer ->
                val users = others(viewer).sortedByDescending { it.id }
                    .filter { !Follows.follows(viewer.id, it.id) && (viewer.sex == 0 || it.sex != viewer.sex) }
                    .take(9).map { mapOf("user_id" to it.id, "avatar" to it.avatar, "nick_name" to it.nick) }
                val today = LocalDate.now(zone)
                val pop = users.isNotEmpty() && greeted.put(viewer.id, today) != today
                ok(mapOf("is_pop" to if (pop) 1 else 0, "user_list" to users, "greet_list" to greetings))
            }
        }
        route("GET", "user/getRecommendInfo") {
            val users = Accounts.all().filter { it.isFill == 1 }
            ok(mapOf("user_count" to users.size.toString(), "last_pay_list" to emptyList<Any>(),
                "recommend_list" to users.sortedByDescending { it.id }.map { it.avatar }.filter { it.isNotEmpty() }.take(3)))
        }
    }
}
