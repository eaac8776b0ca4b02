/*
 * Registers an installed package, with its name, label, version code and version name, in
 * Robolectric's shadow package manager, so that later package lookups by the app under test find
 * it.
 */
package pt.evdevik.apk_updater

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.Shadows.shadowOf

/** Puts a package on the device that Robolectric plays. */
fun installOnDevice(context: Context, packageName: String, label: String, versionCode: Long, versionName: String) {
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        this.versionName = versionName
        longVersionCode = versionCode
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    })
}
