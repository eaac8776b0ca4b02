/*
 * Tests what ApkUpdaterApplication and MainActivity do at start: how the package receiver is
 * registered, that a second onCreate in the same process is refused, how the install permission is
 * read on resume and again after its settings screen returns, and that start-up schedules only
 * once a server URL is stored. Each test uses the application that Robolectric created, whose
 * container the @After step clears.
 */
package pt.evdevik.apk_updater

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.evdevik.apk_updater.data.local.database.LocalDataBase
import unnamed.CoroutineDelays
import unnamed.DependencyContext
import unnamed.LifecycleState
import unnamed.PackageChangeMonitor
import unnamed.PermissionException
import unnamed.SettingsStore
import unnamed.UpdateCheckCoroutine
import unnamed.UpdateScheduler

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as ApkUpdaterApplication

    /** Each test's application starts the container anew. */
    @After
    fun forgetContainer() {
        DependencyContext.current = null
    }

    @Test
    fun registersThePackageReceiverForTheThreePackageActions() {
        val monitor = app.packageChangeReceiver.value as PackageChangeMonitor
        assertTrue(monitor.registered)
        // single throws unless exactly one registered receiver is, by identity, the monitor's
        // receiver.
        val filter = shadowOf(app).registeredReceivers.single { it.broadcastReceiver === monitor.receiver }.intentFilter
        val actions = (0 until filter.countActions()).map { filter.getAction(it) }.toSet()
        assertEquals(setOf(Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_REPLACED), actions)
        // The "package" scheme lets the filter match broadcast data of the form package:<name>.
        assertEquals("package", filter.getDataScheme(0))
    }

    @Test(expected = PermissionException::class)
    fun aSecondStartInTheSameProcessIsRefused() {
        // The application has already run onCreate for this test, so a second call must throw
        // PermissionException.
        app.onCreate()
    }

    @Test
    fun mainActivityResumesWithTheInstallPermissionAndReReadsItAfterItsSettingsScreen() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LifecycleState.RESUMED, activity.lifecycleRegistry.state)
        assertEquals(true, activity.getPermissionStore().installPermission.value)

        // Launching with null opens the system screen for unknown-source installs of this app's
        // package.
        activity.resultLauncher.launch(null)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started.intent.action)
        assertEquals("package:pt.evdevik.apk_updater", started.intent.dataString)
        // The permission changes before the result comes back as CANCELED, and the store still
        // reads false, so the activity re-reads the permission rather than relying on the result
        // code.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false, activity.getPermissionStore().installPermission.value)
    }

    @Test
    fun startUpSchedulesOnlyOnceAServerUrlIsStored() {
        var scheduled = 0
        val koin = DependencyContext.current!!.koin
        val recording = object : UpdateScheduler(app, koin.get<LocalDataBase>().installDao, koin.get()) {
            // This overrides the suspend schedule in its compiled form, taking a Continuation; it
            // counts calls and returns Unit without scheduling anything.
            override fun schedule(completion: Continuation<Any?>?): Any? = Unit.also { scheduled++ }
        }
        // Loading this module binds UpdateScheduler to the recording object for later lookups,
        // including the one made at start-up.
        DependencyContext.current!!.koin.loadModules(listOf(module { single<UpdateScheduler> { recording } }))
        val startUp = { runBlocking { CoroutineDelays.launch(this, null, null, UpdateCheckCoroutine(app, null, 1), 3).join() } }

        startUp()
        // With no server URL stored, start-up must not call schedule.
        assertEquals(0, scheduled)
        runBlocking { (app.settingsStore.value as SettingsStore).update { it[SettingsStore.SERVER_URL] = "http://127.0.0.1:8080" } }
        startUp()
        // Once a URL is stored, the same start-up block calls schedule exactly once.
        assertEquals(1, scheduled)
    }
}
