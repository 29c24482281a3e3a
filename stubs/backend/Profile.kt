/*
 * Part of the backend stand-in (see BackendServer): editing my own profile. Each edit changes the account, so the next
 * user/getUserInfo (and user/detail, for others) shows it: nickname, sex, birthday, avatar, signature, contact way and
 * photo wall.
 */
package backend

import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.time.LocalDate
import java.time.ZoneId

object Profile {
    fun register() {
        route("PUT", "user/editUserInfo") { call ->
            Accounts.withUser(call) { user ->
                val nick = call.param("nick")?.trim()
                if (nick != null && nick.isEmpty()) return@withUser fail("请输入昵称")
                val birthday = call.param("birthday")?.takeIf { it.isNotEmpty() }?.let {
                    try {
                        LocalDate.parse(it).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond()
                    } catch (e: Exception) {
                        return@withUser fail("生日格式不正确")
                    }
                }
                val sex = call.param("sex")?.toIntOrNull()?.takeIf { it == 1 || it == 2 }
                if (sex != null && sex != user.sex && user.extra["able_to_set_sex"] != 1) return@withUser fail("性别不可修改")
                nick?.let { user.nick = it }
                birthday?.let { user.birthday = it }
                sex?.let { user.sex = it }
                ok(msg = "保存成功")
            }
        }
        route("PUT", "user/updateUserAvatar") { call ->
            Accounts.withUser(call) { user ->
                val avatar = call.param("avatar")?.takeIf { it.isNotEmpty() } ?: return@withUser fail("请上传头像")
                user.avatar = avatar
                ok(msg = "头像已更新")
            }
        }
        route("PUT", "user/updateUserSignature") { call ->
            Accounts.withUser(call) { user ->
                user.extra["signature"] = call.param("signature")?.trim().orEmpty()
                ok(msg = "签名已更新")
            }
        }
        route("PUT", "user/setWx") { call ->
            Accounts.withUser(call) { user ->
                user.extra["contact_way"] = call.param("contact_way")?.trim().orEmpty()
                ok(msg = "联系方式已更新")
            }
        }
        route("PUT", "user/updateUserPhotos") { call ->
            Accounts.withUser(call) { user ->
                user.extra["photo_list"] = call.list("photos[]").filter { it.isNotEmpty() }.map { mapOf("photo_url" to it) }
                ok(msg = "相册已更新")
            }
        }
    }
}
