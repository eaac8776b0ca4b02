package pt.evdevik.apk_updater

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The program's start (README): ApkUpdaterApplication and MainActivity through resume, on a
 * device that Robolectric plays. It prints what the app logged and what the main screen holds.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("What the app did:")
        ShadowLog.getLogs().forEach { println("  ${it.tag}: ${it.msg}") }
        println("Main screen (${activity.lifecycleRegistry.state}):")
        println("  may install apps: ${activity.getPermissionStore().installPermission.value}")
    }
}
