/*
 * Turns a package broadcast for one package into a domain event and passes it to the matching
 * handler in PackageEventHandlers. invoke branches on the intent action. For added and replaced
 * packages it reads the package back from PackageManager and builds an Installed or Updated event.
 * For a removal it only marks the package removed. Add and remove broadcasts flagged as part of a
 * replacement are ignored, so an update is reported only through the replaced branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.PackageEvent

class PackageEventReceiver(
    private val intent: Intent,
    private val packageName: String,
    private val context: Context,
    private val handlers: PackageEventHandlers
) {
    suspend operator fun invoke() {
        // A missing action ends the call with no event, and actions other than the three handled
        // below also pass through without effect.
        val action = intent.action ?: return

        when (action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                AppLogger.log()
                val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                // During an update Android sends ADDED with EXTRA_REPLACING set before REPLACED,
                // so returning here keeps an update from being reported as a fresh install.
                if (replacing) return

                val pkgInfo = context.packageManager.getPackageInfo(packageName, 0)
                val appLabel = pkgInfo.applicationInfo?.loadLabel(context.packageManager).toString()
                // longVersionCode exists only from API 28, and older devices fall back to the int
                // versionCode widened to Long.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pkgInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION") pkgInfo.versionCode.toLong()
                }

                val event = PackageEvent.Installed(
                    appLabel = appLabel,
                    packageName = packageName,
                    versionCode = versionCode,
                    versionName = pkgInfo.versionName ?: ""
                )
                handlers.installed.handle(event)
            }

            Intent.ACTION_PACKAGE_REPLACED -> {
                AppLogger.log()

                // getPackageInfo throws if the package is no longer present, and nothing here
                // catches that, so it reaches the caller.
                val pkgInfo = context.packageManager.getPackageInfo(packageName, 0)
                val appLabel = pkgInfo.applicationInfo?.loadLabel(context.packageManager).toString()
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pkgInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION") pkgInfo.versionCode.toLong()
                }

                val event = PackageEvent.Updated(
                    appLabel = appLabel,
                    packageName = packageName,
                    versionCode = versionCode,
                    versionName = pkgInfo.versionName ?: ""
                )
                handlers.updated.onPackageUpdated(event)
            }

            Intent.ACTION_PACKAGE_REMOVED -> {
                AppLogger.log()
                val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                if (replacing) return

                val event = PackageEvent.Removed(packageName = packageName)

                // Removal calls no handler method and writes straight to the handler's change
                // repository, tagging the change as coming from a broadcast.
                handlers.removed.changeRepository.markRemoved(event.packageName, ChangeOrigin.BROADCAST)
            }
        }
    }
}
