package pt.evdevik.apk_updater

import android.os.Looper
import java.io.File
import java.net.ServerSocket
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

    /** Runs the main looper while [busy], as the screen does. */
    private fun idleWhile(busy: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (busy() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A new self-update view model, once its check has ended. */
    private fun checked() = koin.get<UpdateViewModel>().also { viewModel -> idleWhile { viewModel.uiState.value == UpdateChecking } }

    private fun checkEnd(): UpdateState = checked().uiState.value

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
     * The screen's "Install update": the view model downloads the newer updater and installs it in
     * a session. ApkInstaller registers its session callback on the main thread, so here the main
     * looper runs on its own thread, as on a device: Robolectric's installer reports a committed
     * session's success only to callbacks registered by then.
     */
    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun installDownloadsTheUpdaterAndInstallsItInASession() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val folder = ServerStandIn.folderOf("apk_updater-1.5.0.apk")
        ServerStandIn(folder).use { server ->
            pointAt(server.url)
            val viewModel = checked()
            assertTrue(viewModel.uiState.value is UpdateAvailable)
            val install = viewModel.install { _, _ -> }
            idleWhile { !install.isCompleted }
            assertTrue(install.isCompleted && viewModel.uiState.value !is UpdateError)
            assertEquals(listOf("pt.evdevik.apk_updater"), app.packageManager.packageInstaller.allSessions.map { it.appPackageName })
            assertArrayEquals(
                File(folder, "apk_updater-1.5.0.apk").readBytes(),
                File(app.filesDir, "updates/pt.evdevik.apk_updater.apk").readBytes()
            )
        }
    }
}
