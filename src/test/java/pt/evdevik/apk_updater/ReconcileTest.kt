/*
 * Checks the start-up reconcile of installed-app rows against the Robolectric package manager. The
 * first start does a full scan, while a second start in the same boot applies only the packages
 * that the system reports as changed since the stored sequence number. Rows are seeded through the
 * repository, and the start-up block is run to its end under runBlocking. The rows and the
 * metadata row are then compared as formatted strings.
 */
package pt.evdevik.apk_updater

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.evdevik.apk_updater.data.local.database.LocalDataBase
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState
import unnamed.ChangeRepository
import unnamed.CoroutineDelays
import unnamed.DependencyContext
import unnamed.SettingsStore
import unnamed.UpdateCheckCoroutine

@RunWith(RobolectricTestRunner::class)
class ReconcileTest {
    private val app = RuntimeEnvironment.getApplication() as ApkUpdaterApplication
    private val koin = DependencyContext.current!!.koin
    private val repository = koin.get<ChangeRepository>()
    private val installDao = koin.get<LocalDataBase>().installDao

    @After
    fun forgetContainer() {
        DependencyContext.current = null
    }

    private fun install(packageName: String, label: String, versionCode: Long, versionName: String) =
        installOnDevice(app, packageName, label, versionCode, versionName)

    /**
     * Seeds a row with version code 20, version name 2.0 and origin BROADCAST, for a package that
     * is not on the device.
     */
    private fun row(label: String, packageName: String, state: InstallState) = runBlocking {
        repository.recordChange(InstallAppInfo(label, packageName, 20, "2.0", state, ChangeOrigin.BROADCAST, 1))
    }

    /** The start-up block that schedules the reconcile, run to its end. */
    private fun startUp() = runBlocking { CoroutineDelays.launch(this, null, null, UpdateCheckCoroutine(app, null, 1), 3).join() }

    /**
     * systemSequenceNumber is included so the test can tell a full reconcile (null) from an
     * incremental one (the sequence number).
     */
    private fun rows() = runBlocking { repository.getInstalledApps() }
        .map { "${it.packageName} ${it.versionCode} ${it.state} ${it.lastChangeOrigin} ${it.systemSequenceNumber}" }.sorted()

    @Test
    fun startUpReconcilesFullyThenIncrementallyOnTheSameBoot() {
        ServerStandIn(ServerStandIn.folderOf("notes-1.0.apk", "weather-2.0.apk")).use { server ->
            runBlocking { koin.get<SettingsStore>().update { it[SettingsStore.SERVER_URL] = server.url } }
            // Notes is on the device without a row; Weather has a row but no package on the
            // device; Other has an INSTALLING row and is on neither the device nor the server.
            install("pt.example.notes", "Notes", 1, "1.0")
            row("Weather", "pt.example.weather", InstallState.INSTALLED)
            row("Other", "pt.example.other", InstallState.INSTALLING)

            startUp()
            // After the full scan, Notes gains an INSTALLED row, Weather's row turns ORPHANED, and
            // Other's row is gone.
            assertEquals(
                listOf("pt.example.notes 1 INSTALLED RECONCILE_FULL null", "pt.example.weather 20 ORPHANED RECONCILE_FULL null"),
                rows()
            )
            val full = runBlocking { installDao.getMetadata() }!!
            // The metadata keeps id 1, sequence number 0 and boot id "0" as Robolectric reports
            // them.
            assertEquals(listOf(1, 0, "0"), listOf(full.id, full.lastSequenceNumber, full.lastBootId))

            install("pt.example.notes", "Notes", 2, "1.1")
            // This marks Notes as changed in the shadow package manager, so that the next start
            // sees a sequence newer than the stored 0.
            shadowOf(app.packageManager).addChangedPackage(0, "pt.example.notes")
            startUp()
            // Only Notes is rewritten, now version 2 with origin RECONCILE_INCREMENTAL and
            // sequence 1; Weather keeps its full-scan row.
            assertEquals(
                listOf("pt.example.notes 2 INSTALLED RECONCILE_INCREMENTAL 1", "pt.example.weather 20 ORPHANED RECONCILE_FULL null"),
                rows()
            )
            val incremental = runBlocking { installDao.getMetadata() }!!
            assertEquals(1, incremental.lastSequenceNumber)
            // The full-scan timestamp is unchanged, which shows that the second start did not run
            // a full scan again.
            assertEquals(full.lastFullScanTimestamp, incremental.lastFullScanTimestamp)
        }
    }
}
