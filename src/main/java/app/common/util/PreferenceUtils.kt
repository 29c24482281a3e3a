package app.common.util

import android.content.Context

/**
 * The app's settings in one shared preferences file. A value's type follows the default given on
 * reading (Boolean, Int, Long, Float or String) and the value given on writing; with no context
 * reading gives the default and writing does nothing.
 */
object PreferenceUtils {

    private const val FILE_NAME = "app_preferences"

    @JvmStatic
    fun getPreference(context: Context?, key: String, defaultValue: Any): Any {
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) ?: return defaultValue
        return when (defaultValue) {
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }

    @JvmStatic
    fun putPreference(context: Context?, key: String, value: Any?) {
        val editor = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)?.edit() ?: return
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }
}
