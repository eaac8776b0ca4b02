package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/**
 * The package monitor's blocks, which run as long as the process scope: kind 0 hands each package
 * broadcast, with the package that its data names, to PackageEventReceiver; kind 1 unregisters the
 * receiver when the scope ends.
 */
class ShutdownCoroutine(
    private val monitor: PackageChangeMonitor,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> for (intent in monitor.broadcasts) {
                val packageName = intent.data?.schemeSpecificPart ?: continue
                try {
                    PackageEventReceiver(intent, packageName, monitor.context, monitor.handlers)()
                } catch (e: Exception) {
                    AppLogger.log(intent.action, packageName, e)
                }
            }
            else -> try {
                awaitCancellation()
            } finally {
                if (monitor.registered) {
                    monitor.context.unregisterReceiver(monitor.receiver)
                    monitor.registered = false
                }
            }
        }
    }
}
