package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The app's settings: the APK server's URL and whether older versions stay in the list. They are
 * kept in SharedPreferences and published as one map, so readers see each change.
 */
class SettingsStore(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val values = MutableStateFlow<Map<String, Any?>>(preferences.all)

    /** The server URL, null while none is set. */
    fun valueFlow(): Flow<String?> = values.map { it[SERVER_URL] as String? }

    /** Every setting, published anew on each change. */
    fun data(): Flow<Map<String, Any?>> = values

    /** Applies [edit] to a copy of the settings, then stores and publishes the copy. */
    suspend fun update(edit: suspend (MutableMap<String, Any?>) -> Unit) {
        val next = values.value.toMutableMap()
        edit(next)
        val editor = preferences.edit().clear()
        for ((key, value) in next) {
            if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value as String?)
        }
        editor.apply()
        values.value = next
    }

    companion object {
        const val SERVER_URL = "server_url"
        const val KEEP_OLDER_VERSIONS = "keep_older_versions"
    }
}
