/*
 * Tests the update source against a local APK server: the APK list, one APK's detail, the allowed
 * package names, the updater entry and a file download, plus failure when nothing listens on the
 * port. The resolver is the container's UpdateSource cast to VersionResolver, and each call is
 * made after pointAt has stored the server URL in the settings.
 */
package pt.evdevik.apk_updater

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
import unnamed.DependencyContext
import unnamed.SettingsStore
import unnamed.UpdateSource
import unnamed.VersionResolver

@RunWith(RobolectricTestRunner::class)
class ServerTest {
    private val koin = DependencyContext.current!!.koin
    /**
     * This throws ClassCastException if the container binds UpdateSource to any other type.
     */
    private val resolver = koin.get<UpdateSource>() as VersionResolver

    @After
    fun forgetContainer() {
        DependencyContext.current = null
    }

    private fun pointAt(url: String) = runBlocking {
        koin.get<SettingsStore>().update { it[SettingsStore.SERVER_URL] = url }
    }

    @Test
    fun readsTheListADetailTheAllowedNamesAndTheUpdaterFromTheServerAndDownloadsAFile() = runBlocking {
        val folder = ServerStandIn.folderOf("notes-1.1.apk", "apk_updater-1.5.0.apk")
        ServerStandIn(folder).use { server ->
            pointAt(server.url)

            val list = resolver.fetchWithFlag(true).getOrThrow()
            // Labels and versions come from the served APKs; the updater's APK lists as "APK
            // Updater 1.5.0".
            assertEquals(listOf("APK Updater 1.5.0", "Notes 1.1"), list.map { "${it.appLabel} ${it.versionName}" })
            val notes = list[1]
            assertEquals(File(folder, "notes-1.1.apk").length(), notes.fileSizeByte)
            // Download URLs are the server's base URL plus files/ and the file name.
            assertEquals(server.url + "files/notes-1.1.apk", notes.downloadUrl)

            val detail = resolver.fetchByName(notes.fileName).getOrThrow()
            // The detail is fetched by file name and gives Notes' package name and version code 2.
            assertEquals("pt.example.notes" to 2, detail.packageName to detail.versionCode)

            // The allowed names are the packages of the served APKs, the updater's own package
            // included.
            assertEquals(listOf("pt.evdevik.apk_updater", "pt.example.notes"), resolver.fetchDefault().getOrThrow())
            val updater = resolver.fetchUpdater().getOrThrow()!!
            assertEquals("1.5.0" to server.url + "files/apk_updater-1.5.0.apk", updater.versionName to updater.downloadUrl)

            val target = File(folder, "downloaded")
            var received = 0L
            // The callback's first argument is the byte count so far, so its last value must equal
            // the written file's length.
            assertTrue(resolver.fetchWithCallback(notes.downloadUrl, target.path) { count, _ -> received = count }.isSuccess)
            assertArrayEquals(File(folder, "notes-1.1.apk").readBytes(), target.readBytes())
            assertEquals(target.length(), received)
        }
    }

    @Test
    fun aServerThatDoesNotAnswerGivesAFailure() = runBlocking {
        // Opening and closing a socket on port 0 yields a port that nothing listens on, so every
        // fetch fails with a connection error.
        val port = ServerSocket(0).use { it.localPort }
        pointAt("127.0.0.1:$port")
        assertTrue(resolver.fetchWithFlag(false).isFailure)
        // The list fetch fails whichever flag is passed.
        assertTrue(resolver.fetchWithFlag(true).isFailure)
    }
}
