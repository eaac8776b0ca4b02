package unnamed

import pt.evdevik.apk_updater.domain.model.Apk

/** The main screen's settings text: the server URL. */
data class ServerUrlText(@JvmField val url: String)

/** What the server's index said: [ServerIndexState] when its API version is the expected one. */
open class ServerIndexState

/** A server whose API version is not the expected one. */
class ApiVersionMismatch(@JvmField val apiVersion: String) : ServerIndexState()

/** A message for the user. */
data class ScreenMessage(val text: String)

/** The messages the main screen shows, newest last. */
class ScreenMessages {
    val messages = kotlinx.coroutines.flow.MutableStateFlow<List<ScreenMessage>>(emptyList())

    fun add(message: ScreenMessage) {
        messages.value = messages.value + message
    }
}

/** A row of the main screen's list: its key, its APK and the list's view model that acts on it. */
class ApkListEntry(@JvmField val id: String, val apk: Apk, val holder: UpdateHolder)
