package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.Channel

/**
 * Watches package installs, updates and removals. The application registers [receiver]; each
 * broadcast waits in [broadcasts] until ShutdownCoroutine kind 0 hands it to [handlers].
 */
class PackageChangeMonitor(@JvmField val context: Context, val handlers: PackageEventHandlers) {
    @JvmField
    var registered = false
    val broadcasts = Channel<Intent>(Channel.UNLIMITED)

    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            broadcasts.trySend(intent)
        }
    }
}
