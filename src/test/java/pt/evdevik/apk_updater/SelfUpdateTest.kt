package pt.evdevik.apk_updater

import android.os.Looper
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.LooperMode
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

    /**
     * ApkInstaller registers its session callback on the main thread, so here the main looper runs
     * on its own thread, as on a device: Robolectric's installer reports a committed session's
     * success only to registered callbacks.
     */
    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun installApkDownloadsTheUpdaterAndInstallsItInASession() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val folder = ServerStandIn.folderOf("apk_updater-1.5.0.apk")
        ServerStandIn(folder).use { server ->
            pointAt(server.url)
            val result = runBlocking(Dispatchers.IO) {
                koin.get<ApkInstaller>().installApk(server.url + "files/apk_updater-1.5.0.apk") { _, _ -> }
            }
            assertTrue(result.isSuccess)
            assertEquals(1, app.packageManager.packageInstaller.allSessions.size)
            assertArrayEquals(
                File(folder, "apk_updater-1.5.0.apk").readBytes(),
                File(app.filesDir, "updates/pt.evdevik.apk_updater.apk").readBytes()
            )
        }
    }
}
