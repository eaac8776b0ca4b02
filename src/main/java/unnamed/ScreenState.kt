package unnamed

import pt.evdevik.apk_updater.domain.model.Apk

/** The main screen's settings text: [a] is the server URL. */
data class nm2(@JvmField val a: String)

/** What the server's index said: [og] when its API version is the expected one. */
open class og

/** A server whose API version, [a], is not the expected one. */
class ng(@JvmField val a: String) : og()

/** A message for the user. */
data class vo(val text: String)

/** The messages the main screen shows, newest last. */
class gr1 {
    val messages = kotlinx.coroutines.flow.MutableStateFlow<List<vo>>(emptyList())

    fun a(message: vo) {
        messages.value = messages.value + message
    }
}

/** A row of the main screen's list: its key, its APK and the list's view model that acts on it. */
class ApkListEntry(@JvmField val id: String, val apk: Apk, val holder: UpdateHolder)
