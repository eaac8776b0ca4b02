/*
 * Robolectric tests of the download, install and delete path for one row, against a local APK
 * server that holds a single Notes APK. Each test takes its objects from the dependency container
 * that the application started. It stores the server URL, waits for the Notes row in the list view
 * model, and calls run with an action number. It then runs the main looper until the resulting
 * job, session or value appears. In these tests, 1 leaves a downloaded file, 0 removes it, and 2
 * goes on to an install session; the tests check the database rows, files and installer sessions
 * that follow.
 */
package pt.evdevik.apk_updater

import android.os.Looper
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.evdevik.apk_updater.data.local.database.LocalDataBase
import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallState
import unnamed.ChangeRepository
import unnamed.DependencyContext
import unnamed.PermissionException
import unnamed.SettingsStore
import unnamed.UpdateHolder

@RunWith(RobolectricTestRunner::class)
class InstallTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is non-null only once the application under test has started its container; stop()
     * clears it after each test, so that the next test's application builds a fresh one.
     */
    private val koin = DependencyContext.current!!.koin
    private val installer = shadowOf(app.packageManager.packageInstaller)
    /**
     * The server process serves a temporary folder that holds only notes-1.1.apk, so the Notes row
     * is the one row the tests can act on.
     */
    private val server = ServerStandIn(ServerStandIn.folderOf("notes-1.1.apk"))
    private val database = koin.get<LocalDataBase>()

    @After
    fun stop() {
        server.close()
        DependencyContext.current = null
    }

    /** Waits, running the main looper, until [value] gives something. */
    private fun <T : Any> awaitValue(value: () -> T?): T {
        // Each pass idles the main looper first, so work posted to the main thread runs before the
        // value is polled; after 10 s, check throws IllegalStateException with "Nothing came".
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Nothing came" }
            Thread.sleep(20)
        }
    }

    /**
     * The statement is stepped once, which is enough for the CREATE and UPDATE statements used
     * here, since they return no rows.
     */
    private fun sql(statement: String) = runBlocking { database.performSuspending(false, false) { it.prepare(statement).use { s -> s.step() } } }

    /** The list's view model, with the server's list loaded, and its Notes row. */
    private fun listWithNotes(): Pair<UpdateHolder, Apk> {
        // The URL is stored before the holder is fetched; the wait then polls the holder's apks
        // list until a row labelled Notes shows up.
        runBlocking { koin.get<SettingsStore>().update { it[SettingsStore.SERVER_URL] = server.url } }
        val holder = koin.get<UpdateHolder>()
        return holder to awaitValue { holder.apks.value.firstOrNull { it.appLabel == "Notes" } }
    }

    /**
     * awaitValue needs a non-null result, so an unfinished job maps to null and a completed one
     * maps to Unit.
     */
    private fun Job.finish() = awaitValue { if (isCompleted) Unit else null }

    private fun installed(packageName: String) = runBlocking { koin.get<ChangeRepository>().getInstalledApp(packageName) }

    /** Robolectric's package installer reports a committed session as installed. */
    @Test
    fun aRowIsDownloadedThenInstalledThroughAnInstallSession() {
        // This grants the install permission; when it is refused, installApk fails with
        // PermissionException instead, as the second test shows.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The table and trigger copy every row inserted into downloaded_apks, so states that a
        // later insert overwrites can still be read afterwards.
        sql("CREATE TABLE seen (state TEXT, filePath TEXT)")
        sql("CREATE TRIGGER record AFTER INSERT ON downloaded_apks BEGIN INSERT INTO seen VALUES (NEW.state, NEW.filePath); END")
        val (holder, notes) = listWithNotes()

        val job = holder.run(notes, 2)
        // This blocks until the installer holds at least one session, which shows that the
        // download has ended and a session was opened.
        val session = awaitValue { app.packageManager.packageInstaller.allSessions.firstOrNull() }
        assertEquals("Notes", session.appLabel)
        val seen = runBlocking {
            database.performSuspending(true, false) { connection ->
                connection.prepare("SELECT state, filePath FROM seen").use { s -> buildList { while (s.step()) add(s.getText(0) to s.getText(1)) } }
            }
        }
        // The first recorded insert is DOWNLOADING and the last is DOWNLOADED, with the file
        // stored at filesDir/apks/<label>-<version>.apk.
        assertEquals("DOWNLOADING", seen.first().first)
        assertEquals("DOWNLOADED", seen.last().first)
        assertEquals(File(app.filesDir, "apks/Notes-1.1.apk").path, seen.last().second)

        job.finish()
        val row = installed("pt.example.notes")!!
        // Version code 2 is the one that the served notes-1.1.apk carries, as ServerTest also
        // checks; MANUAL marks a change started from the list rather than by a broadcast.
        assertEquals(listOf(InstallState.INSTALLED, ChangeOrigin.MANUAL, 2L), listOf(row.state, row.lastChangeOrigin, row.versionCode))
    }

    @Test
    fun aFailedInstallOrAMissingPermissionEndsInAnError() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val (holder, notes) = listWithNotes()
        holder.run(notes, 1).finish()
        // A file that the file provider does not serve: the install fails once INSTALLING is written.
        val outside = File(app.filesDir, "apks/Notes-1.1.apk").copyTo(File(app.cacheDir, "Notes-1.1.apk"))
        // The FileProvider in use only gives URIs for files under filesDir, so pointing the row at
        // this cacheDir copy makes getUriForFile throw.
        sql("UPDATE downloaded_apks SET filePath = '${outside.path}'")
        holder.run(notes, 3).finish()
        assertNull(installed("pt.example.notes"))
        // The failure has to reach the holder's events as a message that is not empty within 1 s.
        assertTrue(runBlocking { withTimeout(1_000) { holder.events.received.first() } }.message.isNotEmpty())

        // With the permission revoked, installApk returns a failed Result carrying
        // PermissionException rather than throwing.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val failure = runBlocking { holder.installer.installApk("Notes") }.exceptionOrNull()
        assertTrue(failure is PermissionException)
    }

    @Test
    fun deletingADownloadRemovesItsFileAndRow() {
        val (holder, notes) = listWithNotes()
        holder.run(notes, 1).finish()
        val file = File(app.filesDir, "apks/Notes-1.1.apk")
        assertTrue(file.exists())

        // Action 0 must remove both the file and its downloaded_apks row.
        holder.run(notes, 0).finish()
        assertFalse(file.exists())
        assertEquals(emptyList<Any>(), runBlocking { database.apkDao.getDownloads() })
    }
}
