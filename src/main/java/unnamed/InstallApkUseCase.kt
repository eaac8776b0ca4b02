/*
 * Installs an app from an APK that has already been downloaded, as one resumable sequence of
 * steps. The steps are: look up the download record for the given name, find the matching entry in
 * the update source's list by label and version to get a download URL, and fetch details by a key
 * built from that URL to fill in the package name and version code. It then checks the install
 * permission and hands the finished Apk to the installer. Progress, and a shared reference to the
 * Apk being built, live in an InstallApkContinuation frame whose label (0 to 4) says which step to
 * resume. Each failure comes back as a FailureBox, which the suspending wrapper turns into a
 * failure Result.
 */
package unnamed

import android.content.Context
import android.os.Build

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.data.remote.dto.DetailApkApi
import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo

class InstallApkUseCase(
    @JvmField val context: Context,
    @JvmField val apkRepository: UpdateSource,
    @JvmField val downloader: Downloader,
    settings: SettingsStore,
    @JvmField val installer: Installer,
) {
    /** Installs the downloaded APK of the app [targetPackage] (its label); any failure is a failure Result. */
    @JvmName("installApkSuspending")
    suspend fun installApk(targetPackage: String): Result<Unit> = try {
        // Gets either the step function's direct return value or, if it suspended, the value it
        // later completes with.
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { installApk(targetPackage, it) }
        // Only a FailureBox counts as failure; Unit or any other value becomes success.
        if (outcome is FailureBox) Result.failure(outcome.exception) else Result.success(Unit)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it is not reported as an ordinary failure Result.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The step function returns COROUTINE_SUSPENDED when a called step suspends, a FailureBox when
     * a check fails, or Unit after a successful install. When resumed, it continues from the step
     * stored in the frame.
     */
    fun installApk(targetPackage: String, continuation: Continuation<Any?>?): Any? {
        // A frame of this type whose label has the Int.MIN_VALUE bit set is a resumption of this
        // call. The bit is removed, so Int.MIN_VALUE + 2 becomes 2. Any other continuation is the
        // caller's, and a new frame is wrapped around it.
        val frame: InstallApkContinuation =
            if (continuation is InstallApkContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                continuation
            } else {
                InstallApkContinuation(this, continuation)
            }
        // On a resumption this holds the value the suspended step completed with.
        var result = frame.result
        val label = frame.label
        val apkRepository = this.apkRepository
        val suspended = COROUTINE_SUSPENDED
        val apkToInstall: Ref.ObjectRef<Any?>
        var apkList: Any? = null
        var appDetails: Any? = null
        var installResult: Any? = null
        // Resume at the step recorded in the frame label
        when (label) {
            // Label 0 is the first entry; label 1 means getDownloadInfo suspended and has now
            // resumed.
            0, 1 -> {
                val working: Ref.ObjectRef<Any?>
                // working and apkRef refer to the same ObjectRef, and label 1 restores both.
                if (label == 1) {
                    working = frame.workingRef
                    apkToInstall = frame.apkRef
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    AppLogger.log()
                    // One ObjectRef is stored in both frame slots, so the Apk being built survives
                    // a suspension.
                    working = Ref.ObjectRef<Any?>()
                    frame.apkRef = working
                    frame.workingRef = working
                    // The label is set before the call, so that a resumption enters the label 1
                    // branch.
                    frame.label = 1
                    result = (downloader as DownloaderImpl).getDownloadInfo(targetPackage, frame)
                    if (result === suspended) {
                        return suspended
                    }
                    apkToInstall = working
                }
                // Without a download record there is nothing to install, so the method returns a
                // failure before contacting the update source.
                val download = result as DownloadApkInfo?
                if (download == null) return FailureBox(
                    Exception("Não foi feito o download desse APK")
                )
                working.element = ComposeUiHelpers.toApkModel(download)
                frame.apkRef = apkToInstall
                // From this step on, only apkRef is carried in the frame.
                frame.workingRef = null
                frame.label = 2
                // Asks the update source for its list of apps; label 2 resumes at the branch that
                // unwraps the list from a ResultBox.
                apkList = (apkRepository as VersionResolver).fetchWithFlag(false, frame)
                if (apkList === suspended) {
                    return suspended
                }
            }
            2 -> {
                apkToInstall = frame.apkRef
                ResultChecks.throwOnFailure(result)
                apkList = (result as ResultBox).value
            }
            3 -> {
                apkToInstall = frame.apkRef
                ResultChecks.throwOnFailure(result)
                appDetails = (result as ResultBox).value
            }
            4 -> {
                apkToInstall = frame.apkRef
                ResultChecks.throwOnFailure(result)
                installResult = (result as ResultBox).value
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // The label <= N blocks let a resumed call run every step after the one it resumed from,
        // in order; label 3, for example, skips this search.
        if (label <= 2) {
            ResultChecks.throwOnFailure(apkList)
            // This is a linear search for the first list entry whose appLabel and versionName both
            // match the Apk under sameText. If nothing matches, targetApp is null.
            val iterator = (apkList as Iterable<*>).iterator()
            var targetApp: Any? = null
            do {
                if (!iterator.hasNext()) {
                    targetApp = null
                    break
                }
                targetApp = iterator.next()
                val apk = targetApp as ApkApi
            } while (!StringHelpers.sameText(apk.appLabel, (apkToInstall.element as Apk).appLabel)
                || !StringHelpers.sameText(apk.versionName, (apkToInstall.element as Apk).versionName))
            val matched = targetApp as ApkApi?
            val updated = (apkToInstall.element as Apk).copy(downloadUrl = matched?.downloadUrl)
            apkToInstall.element = updated
            val downloadUrl = updated.downloadUrl
            if (downloadUrl == null) return FailureBox(
                Exception("URL do download inválido")
            )
            // The details lookup uses a key derived from the URL, not the URL itself.
            val lookupKey = StringHelpers.toLookupKey(downloadUrl)
            frame.apkRef = apkToInstall
            frame.workingRef = null
            frame.label = 3
            appDetails = (apkRepository as VersionResolver).fetchByName(lookupKey, frame)
            if (appDetails === suspended) {
                return suspended
            }
        }
        if (label <= 3) {
            // A FailureBox from the details call is handled the same as missing details.
            val details = (if (appDetails is FailureBox) null else appDetails) as DetailApkApi?
            if (details == null) return FailureBox(
                Exception("Informação sobre app instalada em falta")
            )
            // Package name and version code come from the details; the version code is widened to
            // Long.
            apkToInstall.element = (apkToInstall.element as Apk).copy(packageName = details.packageName, versionCode = details.versionCode.toLong())
            // On Android 8.0 (API 26) and later, the app must be allowed to request package
            // installs. Otherwise it fails with a PermissionException before the installer is
            // called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) return FailureBox(
                PermissionException(
                    "Permissão para instalar apps não concedida"
                )
            )
            AppLogger.log()
            val apk = apkToInstall.element as Apk
            frame.apkRef = apkToInstall
            frame.workingRef = null
            frame.label = 4
            // Label 4 resumes at the branch that unwraps the installer's result.
            installResult = (installer as InstallerImpl).install(apk, frame)
            if (installResult === suspended) {
                return suspended
            }
        }
        if (installResult is FailureBox) {
            // Pulls out the installer's exception, which may be null.
            val exception = ResultBox.exceptionOrNull(installResult)
            // Installer errors become InstallFailure; the installer names its failure in words
            // ("Aborted"), read here in capitals. A code that valueOf does not recognise maps to
            // UNKNOWN instead of throwing.
            if (exception is InstallError) {
                val errorCode = try {
                    InstallErrorCode.valueOf(exception.code.uppercase())
                } catch (_: Exception) {
                    InstallErrorCode.UNKNOWN
                }

                // A null message becomes an empty string.
                return FailureBox(InstallFailure(errorCode, exception.message ?: ""))
            } else {
                // Errors that are not InstallError pass through unchanged, and a missing exception
                // is replaced by a generic one.
                return FailureBox(exception ?: Exception("Unknown error"))
            }
        } else {
            AppLogger.log()
            // Unit is the value the wrapper reports as success.
            return Unit
        }
    }
}
