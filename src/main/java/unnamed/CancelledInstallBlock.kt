package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.ChangeOrigin

/** A cancelled install leaves no INSTALLING row: the app is marked NOT_INSTALLED. */
class CancelledInstallBlock(
    private val holder: InstallerImpl,
    private val apk: Apk,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.repository.markRemoved(apk.packageName, ChangeOrigin.MANUAL)
    }
}
