/*
 * Part of the backend stand-in (see BackendServer): the voice cards users publish (a text, the URL of the uploaded
 * clip and its length in seconds), the lists of them, how often each was played, and deleting one's own.
 */
package backend

import backend.BackendServer.Call
import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicInteger

object Voices {
    class Voice(val id: Int, val userId: Int, val content: String, val url: String, val seconds: Int) {
        val created: Long = System.currentTimeMillis()
        val plays = AtomicInteger()
    }

    private const val PAGE_SIZE = 20
    private val zone = ZoneId.of("Asia/Shanghai")
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(zone)
    private val voices = ConcurrentSkipListMap<Int, Voice>()
    private val nextId = AtomicInteger(1)

    /** How often the voice was played; null when there is no such voice. */
    fun plays(voiceId: Int): Int? = voices[voiceId]?.plays?.get()

    fun register() {
        route("POST", "voice/publish") { call ->
            Accounts.withUser(call) { user ->
                val url = call.param("voice_url")?.trim().orEmpty()
                val seconds = call.param("voice_time")?.toIntOrNull() ?: 0
                if (url.isEmpty()) return@withUser fail("请上传语音")
                if (seconds <= 0) return@withUser fail("语音时长有误")
                val voice = Voice(nextId.getAndIncrement(), user.id, call.param("content").orEmpty(), url, seconds)
                voices[voice.id] = voice
                ok(bean(voice), "发布成功")
            }
        }
        // sex: "1" men, "2" women, anything else everyone; type: "2" the most played first, else the newest first.
        route("GET", "voice/voiceList") { call ->
            Accounts.withUser(call) {
                val author = call.param("other_user_id")?.toIntOrNull()
                val sex = call.param("sex")?.toIntOrNull()?.takeIf { it == 1 || it == 2 }
                val list = voices.values.filter { voice ->
                    (author == null || voice.userId == author) &&
                        (sex == null || Accounts.byId(voice.userId)?.sex == sex)
                }
                val sorted = if (call.param("type") == "2") list.sortedByDescending { it.plays.get() } else list.reversed()
                ok(page(call, sorted))
            }
        }
        route("GET", "voice/myVoiceList") { call ->
            Accounts.withUser(call) { user -> ok(page(call, voices.values.filter { it.userId == user.id }.reversed())) }
        }
        route("PUT", "voice/play") { call ->
            Accounts.withUser(call) {
                val voice = call.param("voice_id")?.toIntOrNull()?.let { voices[it] } ?: return@withUser fail("语音不存在")
                ok(mapOf("play_num" to voice.plays.incrementAndGet()))
            }
        }
        route("DELETE", "voice") { call ->
            Accounts.withUser(call) { user ->
                val voice = call.param("voice_id")?.toIntOrNull()?.let { voices[it] } ?: return@withUser fail("语音不存在")
                if (voice.userId != user.id) return@withUser fail("只能删除自己的语音")
                voices.remove(voice.id)
                ok(emptyList<Any>(), "删除成功")
            }
        }
    }

    /** The page (from 1) of the list that the call asks for; a voice whose author is gone is left out. */
    private fun page(call: Call, list: List<Voice>): List<Map<String, Any?>> {
        val page = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return list.mapNotNull { bean(it) }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
    }

    /** The voice as VoiceBean reads it, with its author's profile as it is now. */
    private fun bean(voice: Voice): Map<String, Any?>? {
        val user = Accounts.byId(voice.userId) ?: return null
        val age = if (user.birthday == 0L) 0
        else Period.between(Instant.ofEpochSecond(user.birthday).atZone(zone).toLocalDate(), LocalDate.now(zone)).years
        return linkedMapOf(
            "voice_id" to voice.id, "user_id" to user.id, "nick_name" to user.nick, "avatar" to user.avatar,
            "property" to user.extra["property"], "age" to age, "location" to user.extra["location"],
            "create_time" to timeFormat.format(Instant.ofEpochMilli(voice.created)), "voice_url" to voice.url,
            "voice_time" to voice.seconds, "content" to voice.content, "play_num" to voice.plays.get()
        )
    }
}
