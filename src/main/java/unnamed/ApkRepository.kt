package unnamed

/** The settings that the APK list reads and writes. */
class ApkRepository(val store: SettingsStore)
