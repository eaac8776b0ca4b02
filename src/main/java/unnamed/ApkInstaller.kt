/*
 * Downloads an update APK through the source and installs it with a PackageInstaller session, then
 * reports the outcome as a Result. installApk fetches the file to a local path and checks the file
 * and the install permission. It then streams the file into a full-install session inside a
 * suspendCancellableCoroutine. A SessionCallback registered on the main looper and a broadcast
 * receiver that gets the commit PendingIntent can both end that wait; the shared finished flag and
 * the cont.isActive checks let only the first result through. The receiver and callback are
 * removed on finish, on setup failure and on cancellation.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ApkInstaller(
    val context: Context,
    val source: UpdateSource,
    val installContext: InstallContext,
) {
    /**
     * Passes through the result of fetchLatest; a failure is logged and returned again with its
     * own exception.
     */
    suspend fun downloadApk(): Result<String> {
        val result = (source as VersionResolver).fetchLatest()
        if (result.isFailure) {
            AppLogger.error()
            return Result.failure(result.exceptionOrNull()!!)
        }
        return result
    }

    /**
     * Suspends until the installer reports a result, not only until the commit is sent. It returns
     * success, the download failure, a PermissionException when the app may not request installs,
     * or an InstallError with the code name and message.
     */
    suspend fun installApk(downloadUrl: String?, listener: ProgressListener): Result<Unit> {
        AppLogger.debug()
        val pkg = context.packageName
        // The download target; the same path is read back below for the checks and for streaming
        // into the session.
        val apkPath = CollectionUtils.apkPathFor(context, pkg, "")

        val downloadResult = (source as VersionResolver).fetchWithCallback(downloadUrl, apkPath, listener)

        if (downloadResult.isFailure) {
            val ex = downloadResult.exceptionOrNull()
            AppLogger.error()
            // Keeps the source's exception when there is one, otherwise supplies a generic one.
            return Result.failure(ex ?: Exception("Falha no download do APK"))
        }

        // Verificar se o download foi bem-sucedido com base no ficheiro local
        val apkFile = File(apkPath)
        // Rejects a missing or empty file and any path whose extension is not exactly "apk"
        // (case-sensitive), before any session is created.
        if (!apkFile.exists() || apkFile.length() <= 0 || apkFile.extension != "apk") {
            AppLogger.error()
            return Result.failure(Exception("Ficheiro APK inválido ou corrompido"))
        }

        AppLogger.log()
        // Permissão necessária a partir do Android 8.0 (API 26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            AppLogger.warn()
            return Result.failure(
                PermissionException("Permissão para instalar aplicações não concedida")
            )
        }

        AppLogger.debug()
        val installFile = File(apkPath)
        val installResult = suspendCancellableCoroutine<InstallOutcome> { cont ->
            val handler = Handler(Looper.getMainLooper())
            val appContext = installContext.context
            val packageManager = appContext.packageManager
            val packageInstaller = packageManager.packageInstaller
            // Read from the archive itself; this is null if the archive cannot be parsed, and the
            // null is then passed to the session params and to the receiver.
            val packageName = packageManager.getPackageArchiveInfo(installFile.path, 0)?.packageName
            // Stays null until createSession returns. Until then onFinished ignores every event,
            // and the catch block abandons only a session that exists.
            var sessionId: Int? = null
            val sessionHolder = Ref.ObjectRef<Any?>()
            var receiver: BroadcastReceiver? = null
            // Set by whichever path completes first, so a result already handled is not handled
            // again.
            var finished = false

            // Acompanha a sessão no PackageInstaller; o registo é feito na thread principal
            val sessionCallback = object : PackageInstaller.SessionCallback() {
                fun register() = packageInstaller.registerSessionCallback(this)

                fun unregister() = packageInstaller.unregisterSessionCallback(this)

                override fun onCreated(id: Int) {}

                override fun onBadgingChanged(id: Int) {}

                override fun onActiveChanged(id: Int, active: Boolean) {}

                override fun onProgressChanged(id: Int, progress: Float) {}

                override fun onFinished(id: Int, success: Boolean) {
                    // Events from other sessions on the same installer are ignored, as are repeats
                    // after completion.
                    if (id != sessionId || finished) return
                    finished = true
                    receiver?.let { runCatching { appContext.unregisterReceiver(it) } }
                    handler.post { unregister() }
                    // The receiver may already have resumed the continuation, and resuming twice
                    // throws, so this checks first.
                    if (cont.isActive) {
                        cont.resume(
                            if (success) InstallOutcome.Success
                            else InstallOutcome.Failure(InstallErrorCode.UNKNOWN, "Instalação não concluída")
                        )
                    }
                }
            }

            try {
                // Registration is queued on the main looper and takes effect only when that looper
                // runs it.
                handler.post { sessionCallback.register() }
                // MODE_FULL_INSTALL installs the whole package; setAppPackageName exists only from
                // API 31.
                val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    params.setAppPackageName(packageName)
                }
                val createdId = packageInstaller.createSession(params)
                sessionId = createdId
                val session = packageInstaller.openSession(createdId)
                AppLogger.debug()
                // Copies the file in 16384-byte chunks into one entry sized to the file, so a
                // 40000-byte APK takes reads of 16384, 16384 and 7232, then -1. fsync pushes the
                // bytes to storage before commit.
                session.openWrite("base.apk", 0L, installFile.length()).use { output ->
                    FileInputStream(installFile).use { input ->
                        val buffer = ByteArray(16384)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                        }
                        session.fsync(output)
                    }
                }
                AppLogger.debug()

                // Recebe o resultado da instalação enviado pelo PendingIntent da sessão
                sessionHolder.element = createdId
                // The receiver gets the package name, the session id, the continuation and a task
                // that marks the install finished and unregisters the session callback.
                val installReceiver = PackageInstallReceiver(
                    packageName, sessionHolder, handler, installContext, cont, Ref.BooleanRef(),
                    InstallTask { _ ->
                        finished = true
                        sessionCallback.unregister()
                    }
                )
                receiver = installReceiver
                // Receiver and intent share one action, and the intent is limited to this app's
                // package, so the commit result reaches only this app.
                val filter = IntentFilter("com.example.apk_updater.INSTALL_COMPLETE")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverApi33.register(appContext, installReceiver, filter)
                } else {
                    appContext.registerReceiver(installReceiver, filter)
                }
                val intent = Intent("com.example.apk_updater.INSTALL_COMPLETE")
                intent.setPackage(appContext.packageName)
                intent.putExtra("apk_id", packageName)
                intent.putExtra("session_id", createdId)
                // From API 31 a PendingIntent must declare mutability; it is mutable so the
                // installer can add its status extras to it.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // The session id is the request code, so each session gets its own PendingIntent
                // rather than sharing one that FLAG_UPDATE_CURRENT would overwrite.
                session.commit(PendingIntent.getBroadcast(appContext, createdId, intent, flags).intentSender)
                session.close()
                AppLogger.log()
            } catch (e: Exception) {
                // A failure while creating, writing or committing undoes the setup. The receiver
                // is removed, the session abandoned and the callback unregistered, and then the
                // coroutine resumes with a failure.
                AppLogger.error()
                receiver?.let { runCatching { appContext.unregisterReceiver(it) } }
                sessionId?.let { runCatching { packageInstaller.abandonSession(it) } }
                handler.post { sessionCallback.unregister() }
                if (cont.isActive) {
                    cont.resume(
                        InstallOutcome.Failure(InstallErrorCode.UNKNOWN, e.message ?: "Erro ao iniciar instalação")
                    )
                }
            }

            // Cancellation removes only the receiver and callback, so neither fires into a
            // cancelled continuation.
            cont.invokeOnCancellation {
                receiver?.let { runCatching { appContext.unregisterReceiver(it) } }
                handler.post { sessionCallback.unregister() }
            }
        }

        return when (installResult) {
            is InstallOutcome.Success -> {
                AppLogger.log()
                Result.success(Unit)
            }
            is InstallOutcome.Failure -> {
                val m = "${installResult.code} - ${installResult.message}"
                "Install FAILED: - $m"
                AppLogger.error()
                // The failure carries the enum name of the error code and the installer's message.
                Result.failure(InstallError(installResult.code.name, installResult.message))
            }
        }
    }
}
