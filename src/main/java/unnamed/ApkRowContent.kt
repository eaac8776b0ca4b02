package unnamed

import kotlinx.coroutines.CoroutineScope
import pt.evdevik.apk_updater.domain.model.ApkStatus

/**
 * A list row's content, in a swipe-to-dismiss box: the entry's label, version and status, and the
 * actions its status allows (ApkInstallFlow's variants: 1 download, 2 download and install,
 * 3 install).
 */
class ApkRowContent(private val state: SwipeToDismissBoxState, private val entry: ApkListEntry, private val colors: AppColors?, private val scope: CoroutineScope) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(visibility: Any?, composer: Composer, changed: Int) {
        val apk = entry.apk
        Controls.swipeToDismissBox(composer, state) {
            Controls.text(composer, "${apk.appLabel} ${apk.versionName}: ${apk.status}")
            when (apk.status) {
                ApkStatus.NOT_IN_LOCAL -> {
                    Controls.button(composer, "Download ${apk.stableKey}") { entry.holder.run(apk, 1) }
                    Controls.button(composer, "Download and install ${apk.stableKey}") { entry.holder.run(apk, 2) }
                }
                ApkStatus.DOWNLOADED -> Controls.button(composer, "Install ${apk.stableKey}") { entry.holder.run(apk, 3) }
                else -> {}
            }
        }
    }
}
