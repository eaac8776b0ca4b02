/*
 * Installs one APK as a suspendable task. switchId 2 takes the Apk and InstallerImpl from the
 * captured args and downloads the file through fetchApkFile. It then records an INSTALLING change
 * and passes a FileProvider content URI to an installer session. The session awaits its final
 * state: success rewrites the record as INSTALLED and calls cleanUp, while install failures and
 * other exceptions mark the package removed and return Result.failure. Cancellation runs
 * CancelledInstallBlock under NonCancellable and rethrows, and any other switchId throws
 * IllegalArgumentException.
 */
package unnamed

import androidx.core.content.FileProvider

import java.util.concurrent.CancellationException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState

import ru.solrudev.ackpine.installer.InstallFailure
import ru.solrudev.ackpine.installer.createSession
import ru.solrudev.ackpine.session.Session
import ru.solrudev.ackpine.session.await
import ru.solrudev.ackpine.session.parameters.Confirmation

// Runs one of several suspend blocks; switchId picks the block and the args hold its captured values.
class ApkInstallCoroutine : suspend (Any?) -> Any? {

    /**
     * Only the value 2 is handled by invoke; every other value ends in IllegalArgumentException.
     */
    val switchId: Int
    var firstArg: Any? = null
    var secondArg: Any? = null
    val thirdArg: Any?
    val fourthArg: Any?
    var fifthArg: Any? = null

    /**
     * Leaves firstArg, secondArg and fifthArg null; the install block reads only thirdArg and
     * fourthArg.
     */
    constructor(thirdArg: Any?, fourthArg: Any?, switchId: Int) {
        this.switchId = switchId
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    override suspend fun invoke(p1: Any?): Any? {
        return when (switchId) {
            2 -> {
                val apk = thirdArg as Apk
                val holder = fourthArg as InstallerImpl
                val repository = holder.repository
                // The timestamp is taken before any I/O, so it marks when the attempt began; the
                // success path copies this object and changes only the state and timestamp.
                val appInfo = InstallAppInfo(
                    apk.appLabel,
                    apk.packageName,
                    apk.versionCode,
                    apk.versionName,
                    InstallState.INSTALLING,
                    ChangeOrigin.MANUAL,
                    System.currentTimeMillis()
                )
                try {
                    AppLogger.log()
                    val download = holder.fetchApkFile(apk)
                    val downloadError = download.exceptionOrNull()
                    // A failed download returns before repository.recordChange, so no INSTALLING record
                    // is written for it.
                    if (downloadError != null) {
                        return Result.failure<String>(downloadError)
                    }
                    // getOrThrow cannot throw here, because a failed download already returned
                    // above.
                    val file = download.getOrThrow()
                    repository.recordChange(appInfo)
                    val context = holder.context
                    // The authority is the app's package name plus ".fileprovider", so a provider
                    // with that authority must expose the download path; otherwise getUriForFile
                    // throws IllegalArgumentException, which the generic catch turns into
                    // markRemoved and Result.failure.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                    val session = holder.packageInstaller.createSession(uri) {
                        confirmation = Confirmation.IMMEDIATE
                        name = apk.appLabel
                    }
                    // await suspends until the session reaches a final state, and the when handles
                    // the two outcomes, Succeeded and Failed.
                    when (val installResult = session.await()) {
                        Session.State.Succeeded -> {
                            AppLogger.log()
                            val updatedInfo = appInfo.copy(
                                state = InstallState.INSTALLED,
                                lastChangeTimestamp = System.currentTimeMillis()
                            )
                            repository.recordChange(updatedInfo)
                            holder.cleanUp(apk)
                            Result.success(apk.versionName)
                        }
                        is Session.State.Failed -> {
                            // The failure's class simple name becomes the error code of
                            // InstallError, and a fixed fallback text replaces a null message.
                            val failure: InstallFailure = installResult.failure
                            AppLogger.warn()
                            // The MANUAL record written as INSTALLING is marked NOT_INSTALLED on failure, so a
                            // failed attempt leaves no INSTALLING entry behind.
                            repository.markRemoved(apk.packageName, ChangeOrigin.MANUAL)
                            Result.failure<String>(
                                InstallError(
                                    failure::class.simpleName ?: "Unknown",
                                    failure.message ?: "Instala\u00e7\u00e3o falhou sem mensagem"
                                )
                            )
                        }
                    }
                } catch (e: CancellationException) {
                    AppLogger.log()
                    // NonCancellable lets CancelledInstallBlock suspend even though this job is
                    // already cancelled, and the rethrow keeps cancellation propagating. This
                    // catch must stay above the Exception catch, or cancellation would be
                    // swallowed into a Result.failure.
                    withContext(NonCancellable, CancelledInstallBlock(holder, apk, null))
                    throw e
                } catch (e: Exception) {
                    AppLogger.error()
                    // This covers errors from recordChange, URI creation and session setup alike,
                    // so the MANUAL record is cleared whatever step threw.
                    repository.markRemoved(apk.packageName, ChangeOrigin.MANUAL)
                    Result.failure<String>(e)
                }
            }
            else -> throw IllegalArgumentException("switchId $switchId")
        }
    }
}
