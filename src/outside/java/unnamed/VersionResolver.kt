/*
 * Keeps version-check state in flows and reads version values through PREF, wrapping each read in
 * a Result on the IO dispatcher. The companion normalizes version strings to major.minor and picks
 * a VersionStrategy by comparing installed and remote versions around 1.2.
 */
package unnamed

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// The members of VersionResolver that nothing calls; the rest of the class is in the build.
class VersionResolver(
    private val config: AppConfig,
    private val client: ServiceFactory
) : UpdateSource {
    private val state = MutableStateFlow<List<VersionCheckState>>(emptyList())
    private val initialState = MutableStateFlow<List<VersionCheckState>>(emptyList())
    /**
     * StateUpdater is given initialState, not state.
     */
    private val stateUpdater = StateUpdater(initialState)

    private val nullableState = MutableStateFlow<VersionCheckState?>(null)
    private val stateHolder = StateHolder(nullableState)

    companion object {
        private fun normalizeVersion(version: String): String {
            // One leading V and then one leading v are removed before splitting on "." and "_", so
            // "v1.2.0" and "V1_2_3" both become "1.2", while "7" stays "7".
            val cleaned = version.trim().removePrefix("V").removePrefix("v")
            val parts = cleaned.split(".", "_")
            return if (parts.size >= 2) {
                "${parts[0]}.${parts[1]}"
            } else {
                cleaned
            }
        }

        // When isVersionBelow120 holds for the remote version, the result is always
        // DownloadStrategy. Otherwise an installed 1.2.x gives NoopStrategy, an installed version
        // below 1.2.0 gives LocalStrategy, and any other installed version gives DownloadStrategy.
        private fun chooseStrategy(installedVersion: String, remoteVersion: String): VersionStrategy {
            val isRemoteBelow120 = isVersionBelow120(remoteVersion)

            return if (isRemoteBelow120) {
                DownloadStrategy(installedVersion, remoteVersion)
            } else {
                val installedNorm = normalizeVersion(installedVersion)
                // This evaluates to "1.2", so installed versions such as "v1.2.7" or "1.2" match
                // and lead to NoopStrategy.
                val targetNorm = normalizeVersion("1.2.0")

                if (installedNorm == targetNorm) {
                    NoopStrategy
                } else if (isVersionBelow120(installedVersion)) {
                    LocalStrategy(installedVersion)
                } else {
                    DownloadStrategy(installedVersion, remoteVersion)
                }
            }
        }
    }

    /**
     * Any exception thrown by PREF is caught and returned as a failure.
     */
    suspend fun fetchSource(key: String): Result<String?> =
        withContext(Dispatchers.IO) { runCatching { PREF.get(VERSION, REPO_VC, key) } }

    suspend fun fetchFiltered(
        type: String,
        filterKey: String,
        value: String,
        predicate: FilterPredicate
    ): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.getFilteredByType(type, REPO_VC, filterKey, value, predicate) } }

    suspend fun fetchByPath(path: String): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching { PREF.getServiceMethod(VERSION, REPO_VC, path, client) }
        }

}
