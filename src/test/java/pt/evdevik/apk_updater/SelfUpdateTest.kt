package pt.evdevik.apk_updater

import android.os.Looper
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApkInstaller
import unnamed.ComposeUiHelpers
import unnamed.DependencyContext
import unnamed.SettingsStore
import unnamed.UpdateAvailable
import unnamed.UpdateChecking
import unnamed.UpdateError
import unnamed.UpdateState
import unnamed.UpdateUpToDate
import unnamed.UpdateViewModel

@RunWith(RobolectricTestRunner::class)
class SelfUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = DependencyContext.current!!.koin

    @After
    fun forgetContainer() {
        DependencyContext.current = null
    }

    private fun pointAt(url: String) = runBlocking { koin.get<SettingsStore>().update { it[SettingsStore.SERVER_URL] = url } }

    /** What a new self-update view model's check ends in. */
    private fun checkEnd(): UpdateState {
        val viewModel = koin.get<UpdateViewModel>()
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value == UpdateChecking && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.uiState.value
    }

    @Test
    fun theCheckOffersANewerUpdaterOnly() {
        ServerStandIn(ServerStandIn.folderOf("apk_updater-1.5.0.apk")).use { server ->
            pointAt(server.url)
            assertEquals(UpdateAvailable("1.5.0", server.url + "files/apk_updater-1.5.0.apk"), checkEnd())
        }
        ServerStandIn(ServerStandIn.folderOf("apk_updater-1.4.0.apk")).use { server ->
            pointAt(server.url)
            assertEquals(UpdateUpToDate, checkEnd())
        }
        assertTrue(ComposeUiHelpers.isVersionBelow120("1.1.9"))
        assertTrue(!ComposeUiHelpers.isVersionBelow120("V1.2.0") && !ComposeUiHelpers.isVersionBelow120("1.10"))
    }

    @Test
    fun aServerThatDoesNotAnswerGivesTheNetworkError() {
        pointAt("127.0.0.1:" + ServerSocket(0).use { it.localPort })
        assertEquals(UpdateError(null, R.string.update_error_network), checkEnd())
    }

    @Test
    fun installApkDownloadsTheUpdaterAndInstallsItInASession() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val folder = ServerStandIn.folderOf("apk_updater-1.5.0.apk")
        ServerStandIn(folder).use { server ->
            pointAt(server.url)
            // The session's end comes on the main looper, so the install runs beside it.
            val install = CoroutineScope(Dispatchers.IO).async {
                koin.get<ApkInstaller>().installApk(server.url + "files/apk_updater-1.5.0.apk") { _, _ -> }
            }
            val deadline = System.currentTimeMillis() + 20_000
            while (!install.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(runBlocking { install.await() }.isSuccess)
            assertEquals(1, app.packageManager.packageInstaller.allSessions.size)
            assertArrayEquals(
                File(folder, "apk_updater-1.5.0.apk").readBytes(),
                File(app.filesDir, "updates/pt.evdevik.apk_updater.apk").readBytes()
            )
        }
    }
}
