package unnamed

import android.content.Context
import android.provider.Settings
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import pt.evdevik.apk_updater.domain.model.ReconcileMetadata

/**
 * Reconciles installed_apps with the device; the start asks for it once a server URL is set, and
 * it runs in the start's coroutine, in the process scope. Compiled blocks call it with their
 * continuation.
 */
open class UpdateScheduler(
    private val context: Context,
    private val installDao: InstallDao,
    private val worker: ReconcileWorker
) {
    open fun schedule(completion: Continuation<Any?>?): Any? = suspend { reconcile() }.startCoroutineUninterceptedOrReturn(completion!!)

    /**
     * Installs cut off before go back to NOT_INSTALLED. Then a full run when no run is stored, or
     * the last was on another boot or by another app version; otherwise an incremental run from
     * the stored sequence number. A failed run is logged and left for the next start.
     */
    suspend fun reconcile() {
        try {
            installDao.resetInstalling()
            val bootId = Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, 0).toString()
            val meta = installDao.getMetadata()
            if (meta == null || meta.lastBootId != bootId || meta.lastAppVersion != worker.appVersion) {
                AppLogger.log(worker.reconcileFull(bootId))
            } else {
                val last = ReconcileMetadata(meta.lastSequenceNumber, meta.lastBootId, meta.lastAppVersion, meta.lastFullScanTimestamp)
                AppLogger.log(worker.reconcileIncremental(last, bootId))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.warn(e)
        }
    }
}
