/*
 * Checks how package broadcasts turn into installed-app rows. Packages are put on the Robolectric
 * device, and ADDED, REPLACED and REMOVED broadcasts carrying package: URIs are sent to the app's
 * receiver. The repository's rows are then polled until they match. The server lists only notes
 * and weather. The outcomes show that absent packages, packages the server does not list, and
 * ADDED or REMOVED broadcasts with replacing set leave the rows as they were.
 */
package pt.evdevik.apk_updater

import android.content.Intent
import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallState
import unnamed.ChangeRepository
import unnamed.DependencyContext
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class PackageBroadcastTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = DependencyContext.current!!.koin
    private val repository = koin.get<ChangeRepository>()

    @After
    fun forgetContainer() {
        DependencyContext.current = null
    }

    private fun install(packageName: String, label: String, versionCode: Long, versionName: String) =
        installOnDevice(app, packageName, label, versionCode, versionName)

    private fun send(action: String, packageName: String, replacing: Boolean = false) {
        // EXTRA_REPLACING is put on every broadcast, false unless a caller asks otherwise,
        // matching what the receiver reads for ADDED and REMOVED.
        app.sendBroadcast(Intent(action, Uri.parse("package:$packageName")).putExtra(Intent.EXTRA_REPLACING, replacing))
    }

    /**
     * The installed apps as "package label versionCode versionName state origin", once they are
     * [expected] or 10 s have passed. Broadcasts are handled in order, so the last one sent is
     * handled when its row shows.
     */
    private fun rowsReaching(vararg expected: String): List<String> {
        // Once the 10 s pass, the current rows are returned rather than an exception thrown, so
        // the assertEquals that follows shows what the table actually held.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = runBlocking { repository.getInstalledApps() }
                .map { "${it.packageName} ${it.appLabel} ${it.versionCode} ${it.versionName} ${it.state} ${it.lastChangeOrigin}" }
                .sorted()
            // Sorting makes the comparison independent of the repository's row order; for example,
            // notes2 sorts before weather.
            if (rows == expected.toList() || System.currentTimeMillis() > deadline) return rows
            Thread.sleep(50)
        }
    }

    @Test
    fun packageBroadcastsOfAllowedPackagesEndAsInstalledAppRows() {
        ServerStandIn(ServerStandIn.folderOf("notes-1.0.apk", "weather-2.0.apk")).use { server ->
            runBlocking { koin.get<SettingsStore>().update { it[SettingsStore.SERVER_URL] = server.url } }
            install("pt.example.notes", "Notes", 1, "1.0")
            install("pt.example.weather", "Weather", 20, "2.0")
            // This package is on the device but not on the server, so its broadcast must give no
            // row.
            install("com.example.other", "Other", 1, "1.0")

            // This package is not on the device, so there is nothing to read and no row.
            send(Intent.ACTION_PACKAGE_ADDED, "pt.example.absent")
            // An ADDED broadcast with replacing set is skipped; weather gets its row only from the
            // REPLACED broadcast later.
            send(Intent.ACTION_PACKAGE_ADDED, "pt.example.weather", replacing = true)
            send(Intent.ACTION_PACKAGE_ADDED, "com.example.other")
            send(Intent.ACTION_PACKAGE_ADDED, "pt.example.notes")
            // The row carries the device's values, version code 1 and name 1.0, with origin
            // BROADCAST.
            val notes = "pt.example.notes Notes 1 1.0 ${InstallState.INSTALLED} ${ChangeOrigin.BROADCAST}"
            assertEquals(listOf(notes), rowsReaching(notes))

            // The device now holds version 2, so the REPLACED broadcast updates the existing Notes
            // row in place.
            install("pt.example.notes", "Notes", 2, "1.1")
            send(Intent.ACTION_PACKAGE_REPLACED, "pt.example.notes")
            send(Intent.ACTION_PACKAGE_REPLACED, "pt.example.weather")
            val notes2 = "pt.example.notes Notes 2 1.1 ${InstallState.INSTALLED} ${ChangeOrigin.BROADCAST}"
            val weather = "pt.example.weather Weather 20 2.0 ${InstallState.INSTALLED} ${ChangeOrigin.BROADCAST}"
            assertEquals(listOf(notes2, weather), rowsReaching(notes2, weather))

            // The package is deleted from the device first, as the system would do before sending
            // REMOVED.
            shadowOf(app.packageManager).deletePackage("pt.example.notes")
            // A REMOVED broadcast with replacing set keeps the weather row, as the final expected
            // list shows.
            send(Intent.ACTION_PACKAGE_REMOVED, "pt.example.weather", replacing = true)
            send(Intent.ACTION_PACKAGE_REMOVED, "pt.example.notes")
            assertEquals(listOf(weather), rowsReaching(weather))
        }
    }
}
