package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pt.evdevik.apk_updater.domain.model.Apk

/**
 * The main screen's list view model (MainActivity's firstLazy): it loads the merged APK list when
 * it is made and holds it in [apks].
 */
class UpdateHolder(private val useCase: ApkUpdateUseCase) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val apks = MutableStateFlow<List<Apk>>(emptyList())

    init {
        loadApks()
    }

    /** Loads the list again; a failed load keeps the list held before. */
    fun loadApks() {
        scope.launch {
            useCase.loadApkInfos().onSuccess { apks.value = it }.onFailure { AppLogger.warn(it) }
        }
    }
}
