/*
 * Tests ApkUpdateUseCase.loadApkInfos under Robolectric, using dependencies from the Koin
 * container in DependencyContext.current. Helpers seed the download table and the installed-app
 * change record. Then load runs the use case, and the tests compare its rows and the stored
 * downloads with the server's file list and the settings.
 */
package pt.evdevik.apk_updater

import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.evdevik.apk_updater.data.local.database.LocalDataBase
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState
import unnamed.ApkUpdateUseCase
import unnamed.ChangeRepository
import unnamed.DependencyContext
import unnamed.DownloadEntity
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class ApkListTest {
    /**
     * The !! throws when the test class is built if no container has been set.
     */
    private val koin = DependencyContext.current!!.koin
    private val settings = koin.get<SettingsStore>()
    private val apkDao = koin.get<LocalDataBase>().apkDao

    @After
    fun forgetContainer() {
        DependencyContext.current = null
    }

    /**
     * Records a finished download whose two size fields both come from the file, so a file that
     * does not exist gives 0.
     */
    private fun download(label: String, version: String, file: File) = runBlocking {
        apkDao.upsert(DownloadEntity(label, version, "DOWNLOADED", file.path, file.length(), file.length(), 1))
    }

    private fun installed(label: String, packageName: String, version: String, at: Long) = runBlocking {
        koin.get<ChangeRepository>().recordChange(
            InstallAppInfo(label, packageName, 1, version, InstallState.INSTALLED, ChangeOrigin.BROADCAST, at)
        )
    }

    private fun load() = runBlocking { koin.get<ApkUpdateUseCase>().loadApkInfos() }

    @Test
    fun mergesTheServerListWithDownloadsAndInstalledApps() {
        val folder = ServerStandIn.folderOf("notes-1.0.apk", "notes-1.1.apk", "weather-2.0.apk", "apk_updater-1.5.0.apk")
        ServerStandIn(folder).use { server ->
            runBlocking { settings.update { it[SettingsStore.SERVER_URL] = server.url } }
            val files = RuntimeEnvironment.getApplication().filesDir
            download("Weather", "2.0", File(folder, "weather-2.0.apk").copyTo(File(files, "weather-2.0.apk")))
            // This file is never created, and after loading the Gone record no longer appears
            // among the downloads.
            download("Gone", "1.0", File(files, "gone-1.0.apk"))
            // A download not yet finished has no file, and the server no longer lists it.
            runBlocking { apkDao.upsert(DownloadEntity("Maps", "3.0", "DOWNLOADING", null, 0, 0, 1)) }
            installed("Notes", "pt.example.notes.old", "1.0", at = 1)
            // Two packages share the label Notes, and by default only the later 1.1 shows, marked
            // as the latest.
            installed("Notes", "pt.example.notes", "1.1", at = 2)

            // This is a lambda, so each call reloads the list and sees the settings as they are
            // then.
            val rows = { load().getOrThrow().map { "${it.appLabel} ${it.versionName} ${it.status} ${it.isLastedVersion}" } }
            assertEquals(listOf("Maps 3.0 NOT_IN_LOCAL false", "Notes 1.1 INSTALLED true", "Weather 2.0 DOWNLOADED true"), rows())
            assertEquals(listOf("Weather", "Maps"), runBlocking { apkDao.getDownloads() }.map { it.appLabel })

            // With "keep older versions" on, an older version stays when it is itself installed.
            runBlocking { settings.update { it[SettingsStore.KEEP_OLDER_VERSIONS] = true } }
            assertEquals(
                listOf("Maps 3.0 NOT_IN_LOCAL false", "Notes 1.0 INSTALLED false", "Notes 1.1 INSTALLED true", "Weather 2.0 DOWNLOADED true"),
                rows()
            )
        }
    }

    @Test
    fun aServerFailureGivesAFailureAndClearsTheServerUrl() {
        // Binding port 0 takes a free port, and the socket is closed before use, so nothing in
        // this test listens there.
        val port = ServerSocket(0).use { it.localPort }
        runBlocking { settings.update { it[SettingsStore.SERVER_URL] = "127.0.0.1:$port" } }
        assertTrue(load().isFailure)
        // After the failed load, the first value from settings.valueFlow() is expected to be null.
        assertNull(runBlocking { settings.valueFlow().first() })
    }
}
