/*
 * Runs one of four update actions for a single Apk, chosen by the variant integer: delete its
 * download, download it, download then install, or install only. Each action works through the
 * shared UpdateHolder. Its downloader and installer do the work. Its state, a set of app labels,
 * marks which apps have an action running and is changed through compare-and-set retries. Failures
 * are logged, the download-and-install path posts an ErrorEvent, and install errors go to
 * UpdateHolder.handleInstallError.
 */
package unnamed

import android.content.Context
import android.os.Build
import pt.evdevik.apk_updater.domain.model.Apk

class ApkInstallFlow(
    private val apk: Apk,
    private val holder: UpdateHolder,
    private val variant: Int,
) {
    // The variant selects which of the four flows runs.
    suspend fun run() {
        when (variant) {
            0 -> {
                AppLogger.log()
                val result = holder.downloader.remove(apk)
                if (result.isFailure) {
                    AppLogger.warn()
                }
                // Retries until compareAndSet succeeds, so a label change made by another writer
                // between the read and the write is not lost; a state value that is not a Set
                // throws ClassCastException.
                while (true) {
                    val value = holder.state.value
                    if (holder.state.compareAndSet(value, (value as Set<Any?>) - apk.appLabel)) break
                }
            }
            1 -> {
                AppLogger.log()
                // The label is added before downloading so the app shows as busy for the whole
                // transfer.
                while (true) {
                    val value = holder.state.value
                    if (holder.state.compareAndSet(value, (value as Set<Any?>) + apk.appLabel)) break
                }
                try {
                    val result = holder.downloader.download(apk)
                    if (result.isFailure) {
                        AppLogger.warn()
                    } else {
                        AppLogger.log()
                    }
                } finally {
                    // Runs in finally, so the label is removed even when download throws or the
                    // coroutine is cancelled; otherwise the app would stay marked busy.
                    while (true) {
                        val value = holder.state.value
                        if (holder.state.compareAndSet(value, (value as Set<Any?>) - apk.appLabel)) break
                    }
                }
            }
            2 -> {
                AppLogger.log()
                while (true) {
                    val value = holder.state.value
                    if (holder.state.compareAndSet(value, (value as Set<Any?>) + apk.appLabel)) break
                }
                try {
                    val downloaded = holder.downloader.download(apk)
                    if (downloaded.isFailure) {
                        AppLogger.warn()
                        // A failure without an exception message still produces an event, using
                        // this fixed fallback text.
                        val message = downloaded.exceptionOrNull()?.message ?: "A transfer\u00eancia falhou"
                        holder.events.post(ErrorEvent(message))
                    } else {
                        // Installation is reached only after a successful download.
                        val installed = holder.installer.installApk(apk.appLabel)
                        val error = installed.exceptionOrNull()
                        if (error != null) {
                            UpdateHolder.handleInstallError(holder, error, apk.appLabel)
                        } else {
                            AppLogger.log()
                        }
                    }
                } finally {
                    while (true) {
                        val value = holder.state.value
                        if (holder.state.compareAndSet(value, (value as Set<Any?>) - apk.appLabel)) break
                    }
                }
            }
            else -> {
                AppLogger.log()
                val context: Context = holder.installer.context
                // On Android O and later, installing needs the user to have allowed this app to
                // request package installs; without it the flow only logs and returns without
                // trying to install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
                    AppLogger.warn()
                    return
                }
                val result = holder.installer.installApk(apk.appLabel)
                val error = result.exceptionOrNull()
                if (error != null) {
                    UpdateHolder.handleInstallError(holder, error, apk.appLabel)
                } else {
                    AppLogger.log()
                }
            }
        }
    }
}
