/*
 * Drives MainActivity's composed screen against a local APK server that holds two APKs. The test
 * enters the URL, downloads a row, swipes it away, downloads it again, toggles a setting and asks
 * for the install permission. Controls are found by polling the host view's composer nodes by text
 * while the main looper runs. Actions are made by calling the nodes' onChange and onClick handlers
 * directly, not by touch events.
 */
package pt.evdevik.apk_updater

import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.evdevik.apk_updater.data.local.database.LocalDataBase
import unnamed.ComposeHostView
import unnamed.DependencyContext
import unnamed.Node
import unnamed.SettingsStore
import unnamed.SwipeToDismissBoxState
import unnamed.SwipeToDismissBoxValue

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @After
    fun forgetContainer() {
        // This clears the container that the application started, so that the next test's
        // application builds its own.
        DependencyContext.current = null
    }

    /** Waits, running the main looper, until the screen holds a control that [matches]. */
    private fun ComposeHostView.awaitNode(matches: (Node) -> Boolean): Node {
        // Each poll idles the main looper so that recomposition runs; on timeout, the message
        // lists every node text so the failure shows what was on screen.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            composer.nodes.firstOrNull(matches)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Not on the screen: " + composer.nodes.map { it.text } }
            Thread.sleep(20)
        }
    }

    private fun ComposeHostView.awaitText(text: String) = awaitNode { it.text == text }

    @Test
    fun theScreenListsTheServersAppsAndActsOnTheirRows() {
        ServerStandIn(ServerStandIn.folderOf("notes-1.1.apk", "weather-2.0.apk")).use { server ->
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(false)
            // setup() takes the activity through create, start and resume, so the screen is
            // composed before the first wait.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The content view's first child must be the compose host; any other view type throws
            // ClassCastException here.
            val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView
            // Typing the URL goes through the field's onChange, which is how the screen learns
            // which server to list.
            screen.awaitText("Server URL").onChange!!(server.url)

            // Row texts read "label version: status", and NOT_IN_LOCAL is the state of a listed
            // APK with no download yet.
            screen.awaitText("Notes 1.1: NOT_IN_LOCAL")
            screen.awaitText("Weather 2.0: NOT_IN_LOCAL")
            screen.awaitText("Download Notes-1.1").onClick!!()
            screen.awaitText("Notes 1.1: DOWNLOADED")

            val nodes = screen.composer.nodes
            // The swipe box node sits just before its row's text in nodes; if the text were
            // missing, indexOfFirst would give -1 and the lookup would throw.
            val notesRow = nodes[nodes.indexOfFirst { it.text == "Notes 1.1: DOWNLOADED" } - 1]
            (notesRow.value as SwipeToDismissBoxState).settle(SwipeToDismissBoxValue.EndToStart)
            val apkDao = DependencyContext.current!!.koin.get<LocalDataBase>().apkDao
            val deadline = System.currentTimeMillis() + 10_000
            // This polls until the downloads table is empty or 10 s pass, and leaves the verdict
            // to the assertions that follow.
            while (runBlocking { apkDao.getDownloads() }.isNotEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(emptyList<Any>(), runBlocking { apkDao.getDownloads() })
            assertFalse(File(activity.filesDir, "apks/Notes-1.1.apk").exists())
            // After deletion, the row falls back to NOT_IN_LOCAL and can be downloaded again,
            // which then offers the Install button.
            screen.awaitText("Notes 1.1: NOT_IN_LOCAL")
            screen.awaitText("Download Notes-1.1").onClick!!()
            screen.awaitText("Notes 1.1: DOWNLOADED")
            screen.awaitText("Install Notes-1.1")

            screen.awaitText("Keep older versions").onChange!!(true)
            // Waiting for the switch node to show true before reading the store makes sure the
            // write has gone through.
            screen.awaitNode { it.text == "Keep older versions" && it.value == true }
            val settings = DependencyContext.current!!.koin.get<SettingsStore>()
            assertEquals(true, runBlocking { settings.data().first() }[SettingsStore.KEEP_OLDER_VERSIONS])

            // The permission was set to false earlier, so this button opens the system screen for
            // this package's unknown-source installs.
            screen.awaitText("Allow installing apps").onClick!!()
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started.action)
            assertEquals("package:pt.evdevik.apk_updater", started.dataString)
        }
    }
}
