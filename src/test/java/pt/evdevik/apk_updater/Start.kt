package pt.evdevik.apk_updater

import android.os.Looper
import android.view.ViewGroup
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.ComposeHostView
import unnamed.DependencyContext
import unnamed.SettingsStore
import unnamed.UpdateHolder
import unnamed.UpdateSource

/**
 * The program's start (README): the APK server stand-in over stubs/server/sample, its URL stored
 * in the settings, then ApkUpdaterApplication and MainActivity through resume, on a device that
 * Robolectric plays. It prints what the app logged, what the server gave, the merged list that
 * the list's view model holds and what the composed main screen holds.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() = runBlocking {
        ServerStandIn(File("stubs/server/sample")).use { server ->
            val koin = DependencyContext.current!!.koin
            koin.get<SettingsStore>().update { it[SettingsStore.SERVER_URL] = server.url }
            println("APK server stand-in: ${server.url}")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("What the app did:")
            ShadowLog.getLogs().forEach { println("  ${it.tag}: ${it.msg}") }
            println("The server's list:")
            koin.get<UpdateSource>().fetchWithFlag(true).onFailure { println("  failed: $it") }
                .getOrNull()?.forEach { println("  ${it.appLabel} ${it.versionName} (${it.fileSizeHuman}): ${it.downloadUrl}") }
            val list = activity.firstLazy.value as UpdateHolder
            val deadline = System.currentTimeMillis() + 10_000
            while ((list.apks.value.isEmpty() || list.serverState.value == null) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
            println("The list the view model holds:")
            list.apks.value.forEach { println("  ${it.appLabel} ${it.versionName}: ${it.status}${if (it.isLastedVersion) ", latest" else ""}") }
            println("Main screen (${activity.lifecycleRegistry.state}):")
            val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView
            screen.composer.nodes.filter { it.kind != "swipeToDismissBox" }
                .forEach { println("  ${it.kind}: ${it.text}${it.value?.let { value -> " = $value" } ?: ""}") }
        }
    }
}
