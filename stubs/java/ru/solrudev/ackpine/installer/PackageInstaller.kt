/*
 * Stand-in for Ackpine (no registry serves it): install sessions over Android's PackageInstaller.
 * A session writes the APK that its URI names into a platform session, commits it, and waits for
 * its end, showing the confirmation screen when the installer asks.
 */
package ru.solrudev.ackpine.installer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.solrudev.ackpine.session.Session
import ru.solrudev.ackpine.session.parameters.Confirmation
import android.content.pm.PackageInstaller as PlatformInstaller
import kotlin.coroutines.resume

class PackageInstaller private constructor(private val context: Context) {
    /** A session's settings. */
    class Parameters {
        var confirmation = Confirmation.DEFERRED
        var name = ""
    }

    fun createSession(uri: Uri, parameters: Parameters): Session = object : Session {
        override suspend fun run(): Session.State = install(uri, parameters)
    }

    private suspend fun install(uri: Uri, parameters: Parameters): Session.State {
        val installer = context.packageManager.packageInstaller
        val params = PlatformInstaller.SessionParams(PlatformInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppLabel(parameters.name)
        return suspendCancellableCoroutine { continuation ->
            var sessionId = -1
            lateinit var receiver: BroadcastReceiver
            lateinit var callback: PlatformInstaller.SessionCallback
            fun finish(state: Session.State) {
                if (!continuation.isActive) return
                context.unregisterReceiver(receiver)
                installer.unregisterSessionCallback(callback)
                continuation.resume(state)
            }
            // The status broadcast asks for the confirmation and tells why a session failed.
            receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    val status = intent.getIntExtra(PlatformInstaller.EXTRA_STATUS, Int.MIN_VALUE)
                    val message = intent.getStringExtra(PlatformInstaller.EXTRA_STATUS_MESSAGE)
                    when (status) {
                        Int.MIN_VALUE -> {}
                        PlatformInstaller.STATUS_PENDING_USER_ACTION -> {
                            @Suppress("DEPRECATION")
                            val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                            // With DEFERRED this stub drops the confirmation intent and no prompt
                            // appears, so the session keeps waiting; Ackpine instead posts a
                            // notification that opens the confirmation.
                            if (confirm != null && parameters.confirmation == Confirmation.IMMEDIATE) {
                                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        }
                        PlatformInstaller.STATUS_SUCCESS -> finish(Session.State.Succeeded)
                        else -> finish(Session.State.Failed(InstallFailure.of(status, message)))
                    }
                }
            }
            // The session's end, which the installer reports even when it sends no status.
            callback = object : PlatformInstaller.SessionCallback() {
                override fun onCreated(id: Int) {}
                override fun onBadgingChanged(id: Int) {}
                override fun onActiveChanged(id: Int, active: Boolean) {}
                override fun onProgressChanged(id: Int, progress: Float) {}
                override fun onFinished(id: Int, success: Boolean) {
                    if (id == sessionId) {
                        finish(if (success) Session.State.Succeeded else Session.State.Failed(InstallFailure.Generic(null)))
                    }
                }
            }
            installer.registerSessionCallback(callback, Handler(Looper.getMainLooper()))
            sessionId = installer.createSession(params)
            val action = "${context.packageName}.INSTALL_STATUS.$sessionId"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, IntentFilter(action))
            }
            continuation.invokeOnCancellation {
                runCatching { context.unregisterReceiver(receiver) }
                installer.unregisterSessionCallback(callback)
                installer.abandonSession(sessionId)
            }
            installer.openSession(sessionId).use { session ->
                context.contentResolver.openInputStream(uri)!!.use { input ->
                    session.openWrite("base.apk", 0, -1).use { output ->
                        input.copyTo(output)
                        session.fsync(output)
                    }
                }
                val status = Intent(action).setPackage(context.packageName)
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                session.commit(PendingIntent.getBroadcast(context, sessionId, status, flags).intentSender)
            }
        }
    }

    companion object {
        /**
         * Each call builds a new instance here, while Ackpine's getInstance returns one shared
         * instance.
         */
        fun getInstance(context: Context) = PackageInstaller(context.applicationContext)
    }
}

/** A session that installs the APK at [uri], set up by [configure]. */
fun PackageInstaller.createSession(uri: Uri, configure: PackageInstaller.Parameters.() -> Unit): Session =
    createSession(uri, PackageInstaller.Parameters().apply(configure))
