package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pt.evdevik.apk_updater.R

/** What the self-update check found. */
sealed class UpdateState

object UpdateChecking : UpdateState()

object UpdateUpToDate : UpdateState()

/** A failed check: [message] when there is one, and the string that tells the user. */
data class UpdateError(val message: String?, val stringId: Int) : UpdateState()

data class UpdateAvailable(val version: String, val url: String) : UpdateState()

/**
 * The self-update's view model (MainActivity's secondLazy): it checks the server for a newer
 * updater when it is made (UpdateCheckCoroutine kind 23) and installs one on request.
 */
class UpdateViewModel(val repository: VersionResolver, private val installer: ApkInstaller) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val uiState = StateFlowHolder<UpdateState>(UpdateChecking)

    init {
        check()
    }

    fun check(): Job = CoroutineDelays.launch(scope, null, null, UpdateCheckCoroutine(this, null, 23), 3)

    /**
     * Downloads and installs the available update off the main thread, where ApkInstaller posts
     * its session callback's registration; a failure is shown as an unexpected error.
     */
    fun install(listener: ProgressListener): Job = scope.launch(Dispatchers.IO) {
        val update = uiState.value as? UpdateAvailable ?: return@launch
        installer.installApk(update.url, listener).onFailure { uiState.value = UpdateError(it.message, R.string.update_error_unexpected) }
    }
}
