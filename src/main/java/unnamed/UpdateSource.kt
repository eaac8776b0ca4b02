package unnamed

import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.domain.model.Updater

/** The APK server as the app reads it (VersionResolver). */
interface UpdateSource {
    /** The server's APK list; [flag] adds retries. */
    suspend fun fetchWithFlag(flag: Boolean): Result<List<ApkApi>>

    /** The package names the server allows. */
    suspend fun fetchDefault(): Result<List<String>>

    /** The updater's latest release, null when the server has none. */
    suspend fun fetchUpdater(): Result<Updater?>
}
