package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pt.evdevik.apk_updater.domain.model.Apk
import ru.solrudev.ackpine.installer.PackageInstaller

/**
 * Installs a downloaded APK through an install session (ApkInstallCoroutine kind 2), keeping its
 * state in installed_apps; the install block knows it as its repository holder.
 */
class InstallerImpl(
    val repository: ChangeRepository,
    val context: Context,
    val packageInstaller: PackageInstaller,
    private val downloader: Downloader
) {
    /** The APK's file, checked for install (ApkUpdateCoroutine kind 3). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchApkFile(apk: Apk): Result<File> {
        val check = ApkUpdateCoroutine(apk, this, null, 3) as suspend CoroutineScope.() -> Any?
        val value = (withContext(Dispatchers.IO, check) as ResultBox).value
        return if (value is FailureBox) Result.failure(value.exception) else Result.success(value as File)
    }

    /** An installed APK's download is no longer needed. */
    suspend fun cleanUp(apk: Apk) {
        downloader.remove(apk)
    }

    /** Installs [apk] for a compiled caller's frame (InstallApkUseCase). */
    @Suppress("UNCHECKED_CAST")
    fun install(apk: Apk, frame: Continuation<Any?>): Any? = callForFrame(frame) {
        withContext(Dispatchers.IO) { ApkInstallCoroutine(apk, this@InstallerImpl, 2).invoke(this) as Result<String> }
    }
}

/** The same class, as the install use case names it. */
typealias Installer = InstallerImpl
