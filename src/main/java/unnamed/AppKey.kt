package unnamed

/** An APK in the list: its label and version name. */
data class AppKey(val label: String, val version: String)
