package app.json.core

import com.google.gson.Gson

/**
 * Turns a bean into JSON text for the preferences and back; unreadable text gives null.
 */
class ReportSerializer {

    private val gson = Gson()

    fun serialize(value: Any?): String = gson.toJson(value)

    fun <T> deserialize(json: String?, clazz: Class<T>): T? =
        try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
}
