/*
 * Builds the main screen inside a composition from three holders: the list view model, the
 * self-update view model and the settings store. Their flows are collected as state, so a new
 * value recomposes the parts that read it. Settings writes run through SettingsStore.update in the
 * composer's scope. Errors posted to the list's events become shown messages. Each APK gets its
 * own group, keyed by its key and status.
 */
package unnamed

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pt.evdevik.apk_updater.ApkUpdaterApplication
import pt.evdevik.apk_updater.MainActivity

/**
 * The root composables. Kind 1 is MainActivity's content, run with the composer: the main screen
 * in the app's theme, with the server URL and "keep older versions" settings, the install
 * permission, the self-update and the APK list, whose rows ComposeUiHelpers.ApkListContent
 * composes.
 */
class MainContent(private val activity: MainActivity, splash: DelegateHolder, kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The second argument is not read; the result is always Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val screen = composer as Composer
        val list = activity.firstLazy.value as UpdateHolder
        val update = activity.secondLazy.value as UpdateViewModel
        val settings = (activity.application as ApkUpdaterApplication).settingsStore.value as SettingsStore
        // Every control composed in the block reads the light colors.
        screen.provide(CompositionLocals.LocalAppColors, lightColors) {
            // Remembered, so shown messages survive recomposition.
            val messages = screen.remember { ScreenMessages() }
            // Remembered, so each recomposition collects the same flow. A null server URL becomes
            // ServerUrlText(""), which is also the value until the flow emits.
            val url = Controls.collectAsState(screen, screen.remember { settings.valueFlow().map { ServerUrlText(it ?: "") } }, ServerUrlText(""))
            val keepOlder = Controls.collectAsState(screen, screen.remember { FlowMapLambda(settings.data(), 4) }, false)
            val server = Controls.collectAsState(screen, list.serverState, null)
            val permission = Controls.collectAsState(screen, activity.getPermissionStore().installPermission, false)
            // Starting from each flow's current value shows it on the first frame, without waiting
            // for an emission.
            val updateState = Controls.collectAsState(screen, update.uiState, update.uiState.value)
            val apks = Controls.collectAsState(screen, list.apks, list.apks.value)
            val shown = Controls.collectAsState(screen, messages.messages, messages.messages.value)
            // Each ErrorEvent is received once, so each posted error is added as a message once.
            val errors: suspend kotlinx.coroutines.CoroutineScope.() -> Any? = { list.events.received.collect { messages.add(ScreenMessage(it.message)) } }
            e8.launch(screen, listOf(list.events), errors)
            // Keyed on the URL text, so the block restarts whenever the URL changes.
            e8.LaunchedEffect(screen, ApkUpdateCoroutine(activity, url, null, 5), url.getValue())
            // Keyed on the server state, which starts as null and changes when the index answers.
            e8.LaunchedEffect(screen, ApkUpdateCoroutine(messages, server, null, 0), server.getValue())

            // Each edit builds a write block for the new text, which SettingsStore.update applies
            // to a copy of the settings.
            Controls.textField(screen, "Server URL", (url.getValue() as ServerUrlText).url) { text ->
                @Suppress("UNCHECKED_CAST")
                val write = ApkUpdateCoroutine(text, null, 8) as suspend (MutableMap<String, Any?>) -> Unit
                screen.scope.launch { settings.update(write) }
            }
            Controls.switch(screen, "Keep older versions", keepOlder.getValue() as Boolean) { keep ->
                screen.scope.launch {
                    // The new value is stored and published before loadApks runs, because both
                    // steps share one coroutine.
                    settings.update { it[SettingsStore.KEEP_OLDER_VERSIONS] = keep }
                    list.loadApks()
                }
            }
            val mayInstall = permission.getValue() as Boolean
            Controls.text(screen, "May install apps: $mayInstall")
            // The settings screen returns through resultLauncher, and the permission is then read
            // again.
            if (!mayInstall) Controls.button(screen, "Allow installing apps") { activity.resultLauncher.launch(null) }
            // Any state not matched below, including UpdateChecking, shows "Checking for updates".
            when (val state = updateState.getValue()) {
                is UpdateAvailable -> {
                    Controls.text(screen, "Update ${state.version} available")
                    // The progress listener discards every report.
                    Controls.button(screen, "Install update") { update.install { _, _ -> } }
                }
                is UpdateError -> Controls.text(screen, activity.getString(state.stringId) + (state.message?.let { " ($it)" } ?: ""))
                UpdateUpToDate -> Controls.text(screen, "Up to date")
                else -> Controls.text(screen, "Checking for updates")
            }
            for (message in shown.getValue() as List<*>) Controls.text(screen, (message as ScreenMessage).text)
            // A row is one entry in one status: a row dismissed by a swipe comes back once its
            // status has changed.
            for (apk in apks.getValue() as List<*>) {
                apk as pt.evdevik.apk_updater.domain.model.Apk
                // A status change gives a new id, so a row dismissed by a swipe is composed
                // afresh.
                val id = "${apk.stableKey}:${apk.status}"
                // Grouping by the id's hash keeps each row's remembered state with its own id.
                screen.startReplaceGroup(id.hashCode())
                // Variant 0 of the row's action is a delete, and the list is loaded again
                // afterwards.
                ComposeUiHelpers.ApkListContent(ApkListEntry(id, apk, list), { list.run(apk, 0) }, Modifier(), screen, 0)
                screen.endReplaceGroup(false)
            }
        }
        return Unit
    }

    private companion object {
        /** Compose's Color(argb) as a packed long. */
        fun color(argb: Long) = argb shl 32

        /**
         * The colors are built once, in the companion, and every composition shares them. color()
         * moves each ARGB value into the high 32 bits; for example, 0xFF1565C0 becomes
         * 0xFF1565C000000000.
         */
        val lightColors = AppColors(
            color(0xFF1565C0), color(0xFF0D47A1), color(0xFFD6E4FF), color(0xFFFFFFFF), color(0xFF001A41),
            color(0xFF00796B), color(0xFF004D40), color(0xFFFFFFFF), color(0xFFFF8F00), color(0xFF000000),
            color(0xFFF7F9FC), ColorGradient(listOf(color(0xFFF7F9FC), color(0xFFE8EEF7))), color(0xFFEEF2F8),
            color(0xFFFFFFFF), color(0xFFE3E8EF), color(0xFFFFFFFF), color(0x99000000), color(0xFF1A1C1E), color(0xFF44474E),
            color(0xFFFFFFFF), ColorGradient(listOf(color(0xFFFFFFFF), color(0xFFF3F6FB))), color(0xFF1A1C1E),
            color(0xFF1A1C1E), color(0xFF44474E), color(0xFF74777F), color(0xFFA0A3AA), color(0xFF1565C0), color(0xFFFFFFFF),
            color(0xFFFFFFFF), color(0xFFC4C6CF), color(0xFF1565C0), color(0xFFE0E2EC),
            color(0xFF1A1C1E), color(0xFF44474E), color(0xFFA0A3AA), color(0xFFFFFFFF),
            color(0xFF2E7D32), color(0xFFC8E6C9), color(0xFFFFFFFF), color(0xFF0B2E0D),
            color(0xFFF9A825), color(0xFFFFF3C4), color(0xFF000000), color(0xFF3E2B00),
            color(0xFFC62828), color(0xFFFFDAD6), color(0xFFFFFFFF), color(0xFF410002),
            color(0xFF0277BD), color(0xFFD1EBFA), color(0xFFFFFFFF), color(0xFF001E2E),
            ColorGradient(listOf(color(0xFF1565C0), color(0xFF00796B))), true
        )
    }
}
