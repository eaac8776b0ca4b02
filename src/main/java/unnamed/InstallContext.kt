package unnamed

import android.content.BroadcastReceiver
import android.content.Context

/** The context that the self-update installer registers its receivers with. */
class InstallContext(@JvmField val context: Context) {
    companion object {
        /** A receiver that has its outcome is unregistered. */
        @JvmStatic
        fun release(installContext: InstallContext, context: Context, receiver: BroadcastReceiver) {
            runCatching { installContext.context.unregisterReceiver(receiver) }
        }
    }
}

/** Registers a receiver of this app's own broadcasts, as API 33 asks. */
object ReceiverApi33 {
    fun register(context: Context, receiver: BroadcastReceiver, filter: android.content.IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}

/** Where the self-update puts an APK. */
object CollectionUtils {
    /** The path of [packageName]'s APK (its name ending in [suffix]) in the app's files. */
    fun apkPathFor(context: Context, packageName: String, suffix: String): String =
        java.io.File(context.filesDir, "updates").apply { mkdirs() }.resolve("$packageName$suffix.apk").path
}
