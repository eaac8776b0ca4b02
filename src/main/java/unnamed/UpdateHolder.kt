package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pt.evdevik.apk_updater.domain.model.Apk

/** An error to show the user. */
data class ErrorEvent(val message: String)

/** The errors that the list's actions post, each received once. */
class Events {
    private val channel = Channel<ErrorEvent>(Channel.UNLIMITED)
    val received = channel.receiveAsFlow()

    fun post(event: ErrorEvent) {
        channel.trySend(event)
    }
}

/**
 * The main screen's list view model (MainActivity's firstLazy): it loads the merged APK list when
 * it is made and holds it in [apks], with what the server's index says in [serverState]; its rows' actions run ApkInstallFlow in its scope, with the
 * labels being worked on in [state].
 */
class UpdateHolder(
    private val useCase: ApkUpdateUseCase,
    private val source: VersionResolver,
    val downloader: Downloader,
    val installer: InstallApkUseCase
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val apks = MutableStateFlow<List<Apk>>(emptyList())
    val state = MutableStateFlow<Set<Any?>>(emptySet())
    val events = Events()

    /** What the server's index said of its API version, null until it answers. */
    val serverState = MutableStateFlow<ServerIndexState?>(null)

    init {
        loadApks()
    }

    /** Loads the list and the server's index again; a failed load keeps the list held before. */
    fun loadApks() {
        scope.launch {
            useCase.loadApkInfos().onSuccess { apks.value = it }.onFailure { AppLogger.warn(it) }
            source.fetchIndex().onSuccess { serverState.value = if (it.apiVersion == "1.2.0") ServerIndexState() else ApiVersionMismatch(it.apiVersion) }
        }
    }

    /** A row's action (ApkInstallFlow's variants: 0 delete, 1 download, 2 download and install, 3 install), then the list anew. */
    fun run(apk: Apk, variant: Int): Job = scope.launch {
        ApkInstallFlow(apk, this@UpdateHolder, variant).run()
        loadApks()
    }

    companion object {
        /** An install's failure reaches the user as an error. */
        @JvmStatic
        fun handleInstallError(holder: UpdateHolder, error: Throwable, label: String) {
            AppLogger.warn(label, error)
            holder.events.post(ErrorEvent(error.message ?: label))
        }
    }
}
