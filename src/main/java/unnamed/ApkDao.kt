package unnamed

/** The queries over downloaded_apks. */
class ApkDao(private val database: DataSource)
