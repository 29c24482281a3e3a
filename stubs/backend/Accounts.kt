/*
 * Part of the backend stand-in (see BackendServer): the accounts, the SMS codes it "sends" (printed and kept, as no
 * SMS can go out here), the login tokens, the devices each user confirmed (a login from another one asks for a code)
 * and the app settings, with the account endpoints that work on them.
 * Phone numbers arrive RSA-encrypted with BackendKeys' public key.
 */
package backend

import backend.BackendServer.Call
import backend.BackendServer.Reply
import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object Accounts {
    class User(val id: Int, var mobile: String) {
        var password: String? = null
        var nick = ""
        var avatar = DEFAULT_AVATAR
        var sex = 0
        var birthday = 0L
        var isFill = 0
        var payFee = 0

        /** The last position (latitude, longitude) the user's requests carried in their headers. */
        var position: Pair<Double, Double>? = null

        /** The devices (uuid header) the user logged in from or confirmed; a login from another asks for a code. */
        val devices = ConcurrentHashMap.newKeySet<String>()

        /** Further profile fields that other endpoints set, sent as they are in getUserInfo. */
        val extra = LinkedHashMap<String, Any?>()
    }

    private const val PHONE = "1[3-9]\\d{9}"

    /** The avatar of an account until the user uploads one (a placeholder the server keeps under /files/). */
    const val DEFAULT_AVATAR = "http://api.backend.example/files/default_avatar.png"
    private val users = ConcurrentHashMap<Int, User>()
    private val tokens = ConcurrentHashMap<String, Int>()
    private val codes = ConcurrentHashMap<String, String>()
    private var nextId = 10001

    /** The settings appsetting/config answers with (BaseConfig's fields); other endpoints' jobs may add to them. */
    val config = linkedMapOf<String, Any>(
        "top_menu" to mutableListOf<Any>(), "property" to mutableListOf("温柔", "活泼", "安静", "幽默"),
        "property_des" to mutableListOf("说话轻声细语，待人体贴", "爱笑爱闹，喜欢热闹", "喜欢独处，慢热", "爱讲笑话，气氛担当"),
        "customList" to mutableListOf<Any>()
    )

    /** The last SMS code "sent" to the phone and not used yet. */
    fun sentCode(phone: String): String? = codes[phone]

    fun byPhone(phone: String): User? = users.values.firstOrNull { it.mobile == phone }

    fun byId(id: Int): User? = users[id]

    fun all(): Collection<User> = users.values

    /** Whether the user is logged in somewhere. */
    fun online(id: Int): Boolean = tokens.containsValue(id)

    /** The logged-in user of the call's Token header. */
    fun user(call: Call): User? = call.token?.let { tokens[it] }?.let { users[it] }?.also { user ->
        val latitude = call.headers["latitude"]?.toDoubleOrNull()
        val longitude = call.headers["longitude"]?.toDoubleOrNull()
        if (latitude != null && longitude != null) user.position = latitude to longitude
    }

    /** Runs the handler for the logged-in user, or answers that the login has expired. */
    fun withUser(call: Call, handler: (User) -> Reply): Reply =
        user(call)?.let(handler) ?: fail("登录已过期，请重新登录", BackendServer.LOGIN_EXPIRED)

    /** The phone of an encrypted mobile field (a plain number is taken as it is). */
    private fun phone(value: String?): String? =
        if (value != null && value.matches(Regex(PHONE))) value else BackendKeys.decrypt(value)?.takeIf { it.matches(Regex(PHONE)) }

    private fun send(phone: String): Reply {
        // four digits, as many as the code boxes of the app's verification screen take
        val code = Random.nextInt(1000, 10000).toString()
        codes[phone] = code
        println("[backend] SMS to $phone: your code is $code")
        return ok(msg = "验证码已发送")
    }

    /** Uses up the phone's code; null when it matches, else the refusal. */
    private fun checkCode(phone: String, code: String?): Reply? = when (codes[phone]) {
        null -> fail("请先获取验证码")
        code -> { codes.remove(phone); null }
        else -> fail("验证码错误")
    }

    private fun login(user: User, call: Call): Reply {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        val device = call.headers["uuid"].orEmpty()
        val newDevice = user.devices.isNotEmpty() && device !in user.devices
        if (!newDevice) user.devices.add(device)
        return ok(loginAccount(user, token) + mapOf("need_verify_mobile" to if (newDevice) 1 else 0), "登录成功")
    }

    private fun loginAccount(user: User, token: String?) = mapOf(
        "user_id" to user.id, "token" to token, "im_token" to token?.let { "im_$it" }, "mobile" to user.mobile,
        "is_fill" to user.isFill, "need_set_password" to if (user.password == null) 1 else 0,
        "is_pay_authentication_fee" to user.payFee
    )

    private fun create(phone: String): User {
        synchronized(this) {
            val user = User(nextId++, phone)
            users[user.id] = user
            return user
        }
    }

    private fun password(value: String?): String? = value?.takeIf { it.length in 6..20 }

    fun register() {
        route("POST", "signin/checkPhone") { call ->
            val phone = phone(call.param("mobile")) ?: return@route fail("手机号格式不正确")
            ok(mapOf("is_register" to if (byPhone(phone) != null) 1 else 0))
        }
        route("POST", "signin/sendCodeWithCheck") { call ->
            val phone = phone(call.param("mobile")) ?: return@route fail("手机号格式不正确")
            if (BackendKeys.decrypt(call.param("encrypted_string"))?.substringBefore('|') != phone) {
                return@route fail("请求校验失败")
            }
            val user = byPhone(phone)
            when {
                call.param("action") == "register" && user != null -> fail("该手机号已注册")
                call.param("action") == "resetpwd" && user == null -> fail("该手机号未注册")
                else -> send(phone)
            }
        }
        route("POST", "user/sendCheckCode") { call ->
            val phone = phone(BackendKeys.decrypt(call.param("encrypted_string"))?.substringBefore('|'))
            if (phone == null) fail("请求校验失败") else send(phone)
        }
        route("POST", "user/loginWithCode") { call ->
            val phone = phone(call.param("mobile")) ?: return@route fail("手机号格式不正确")
            checkCode(phone, call.param("sms_code")) ?: login(byPhone(phone) ?: create(phone), call)
        }
        route("POST", "user/login") { call ->
            val user = phone(call.param("mobile"))?.let { byPhone(it) }
            if (user?.password == null || user.password != call.param("password")) fail("账号或密码错误") else login(user, call)
        }
        route("POST", "signin/signinWithCode") { call ->
            val phone = phone(call.param("mobile")) ?: return@route fail("手机号格式不正确")
            if (byPhone(phone) != null) return@route fail("该手机号已注册")
            checkCode(phone, call.param("sms_code")) ?: login(create(phone).apply { password = password(call.param("password")) }, call)
        }
        route("PUT", "user/setPassword") { call ->
            withUser(call) { user ->
                val password = password(call.param("password")) ?: return@withUser fail("密码需为6-20位")
                user.password = password
                ok(msg = "密码设置成功")
            }
        }
        route("PUT", "user/resetPassword") { call ->
            val user = phone(call.param("mobile"))?.let { byPhone(it) } ?: return@route fail("该手机号未注册")
            val password = password(call.param("password")) ?: return@route fail("密码需为6-20位")
            checkCode(user.mobile, call.param("sms_code")) ?: ok(msg = "密码重置成功").also { user.password = password }
        }
        route("PUT", "user/completeUserInfo") { call ->
            withUser(call) { user ->
                val nick = call.param("nick")?.trim().orEmpty()
                val birthday = try {
                    LocalDate.parse(call.param("birthday")).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond()
                } catch (e: Exception) {
                    return@withUser fail("请选择生日")
                }
                if (nick.isEmpty()) return@withUser fail("请输入昵称")
                user.nick = nick
                user.avatar = call.param("avatar")?.takeIf { it.isNotEmpty() } ?: user.avatar
                user.sex = call.param("sex")?.toIntOrNull() ?: 0
                user.birthday = birthday
                user.isFill = 1
                ok(loginAccount(user, call.token))
            }
        }
        route("GET", "user/getUserInfo") { call -> withUser(call) { ok(account(it)) } }
        route("GET", "user/userBasicInfo") { call ->
            val user = call.param("search_user_id")?.toIntOrNull()?.let { users[it] } ?: return@route fail("用户不存在")
            ok(mapOf("user_id" to user.id, "nick_name" to user.nick, "avatar" to user.avatar))
        }
        route("POST", "user/logout") { call ->
            withUser(call) { user ->
                tokens.values.removeAll { it == user.id }
                ok(msg = "已退出登录")
            }
        }
        route("PUT", "user/deleteAccount") { call ->
            withUser(call) { user ->
                tokens.values.removeAll { it == user.id }
                users.remove(user.id)
                ok(msg = "账号已注销")
            }
        }
        // confirms a login from a new device with the code sent to the account's phone (action "check")
        route("PUT", "user/accountCheck") { call ->
            withUser(call) { user ->
                checkCode(user.mobile, call.param("sms_code")) ?: ok(msg = "验证成功").also { user.devices.add(call.headers["uuid"].orEmpty()) }
            }
        }
        route("POST", "user/sendChangeSmsCode") { call ->
            withUser(call) {
                val phone = phone(call.param("phone")) ?: return@withUser fail("手机号格式不正确")
                if (byPhone(phone) != null) fail("该手机号已绑定其他账号") else send(phone)
            }
        }
        route("PUT", "user/changeMobile") { call ->
            withUser(call) { user ->
                val phone = phone(call.param("phone")) ?: return@withUser fail("手机号格式不正确")
                if (byPhone(phone) != null) return@withUser fail("该手机号已绑定其他账号")
                checkCode(phone, call.param("sms_code")) ?: ok(msg = "手机号已更换").also { user.mobile = phone }
            }
        }
        route("PUT", "user/updateUserProperty") { call ->
            withUser(call) { user ->
                val property = call.param("property")?.trim().orEmpty()
                if (property.isEmpty()) return@withUser fail("请选择标签")
                user.extra["property"] = property
                ok(msg = "保存成功")
            }
        }
        route("GET", "appsetting/config") { ok(config) }
    }

    /** The user's own profile as AccountBean reads it. */
    fun account(user: User): Map<String, Any?> = linkedMapOf<String, Any?>(
        "user_id" to user.id, "nick_name" to user.nick, "avatar" to user.avatar, "sex" to user.sex,
        "birthday" to user.birthday, "mobile" to user.mobile, "is_pay_authentication_fee" to user.payFee,
        "data_integrity" to listOf(user.nick, user.avatar.takeIf { it != DEFAULT_AVATAR }, user.birthday.takeIf { it != 0L }).count { it != null && it != "" } * 100 / 3,
        "can_upload_photo" to if (user.extra["is_vip"] == 1) 1 else 0
    ).apply { putAll(user.extra); putAll(People.counts(user.id)) }
}
