package unnamed

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class VersionResolver(
    private val config: AppConfig,
    private val client: ServiceFactory
) : UpdateSource {
    private val cache = ConcurrentHashMap<String, Any>()

    private val state = MutableStateFlow<List<VersionCheckState>>(emptyList())
    private val initialState = MutableStateFlow<List<VersionCheckState>>(emptyList())
    private val stateUpdater = StateUpdater(initialState)

    private val nullableState = MutableStateFlow<VersionCheckState?>(null)
    private val stateHolder = StateHolder(nullableState)

    companion object {
        // Returns false when nothing exists at the path or deletion is denied; a file that
        // survives delete() is queued for removal at JVM exit, but the result still reports the
        // failed delete.
        fun deleteFile(path: String): Boolean {
            val file = File(path)
            if (!file.exists()) return false

            return try {
                val deleted = file.delete()
                if (file.exists()) {
                    file.deleteOnExit()
                }
                deleted
            } catch (e: SecurityException) {
                false
            }
        }

        // Keeps only major.minor, e.g. "v1.2.7" -> "1.2" and "1_5_3" -> "1.5"; input with no
        // separator, such as "7", comes back trimmed and unprefixed.
        private fun normalizeVersion(version: String): String {
            val cleaned = version.trim().removePrefix("V").removePrefix("v")
            val parts = cleaned.split(".", "_")
            return if (parts.size >= 2) {
                "${parts[0]}.${parts[1]}"
            } else {
                cleaned
            }
        }

        // The remote check runs first, so a remote below 1.2.0 always downloads, whatever is
        // installed.
        private fun chooseStrategy(installedVersion: String, remoteVersion: String): VersionStrategy {
            val isRemoteBelow120 = isVersionBelow120(remoteVersion)

            return if (isRemoteBelow120) {
                DownloadStrategy(installedVersion, remoteVersion)
            } else {
                val installedNorm = normalizeVersion(installedVersion)
                // This yields "1.2", so any installed 1.2.x counts as equal and gets NoopStrategy.
                // That check runs before the below-1.2.0 test.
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
     * A blank configured URL is treated the same as a missing one.
     */
    suspend fun fetchVersion(): String? =
        config.URL_VERSION.first()?.takeIf { it.isNotBlank() }

    suspend fun fetchSource(key: String): Result<String?> =
        withContext(Dispatchers.IO) { runCatching { PREF.get(VERSION, REPO_VC, key) } }

    suspend fun fetchLatest(): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.getLatest(VERSION) } }

    suspend fun fetchWithCallback(
        key1: String,
        key2: String,
        default: suspend (String) -> String
    ): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.getTwoKey(VERSION, REPO_VC, key1, key2, default) } }

    suspend fun fetchFiltered(
        type: String,
        filterKey: String,
        value: String,
        predicate: FilterPredicate
    ): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.getFilteredByType(type, REPO_VC, filterKey, value, predicate) } }

    /**
     * A null lookup becomes an empty string here, while fetchSource keeps the null.
     */
    suspend fun fetchWithFlag(flag: Boolean): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.getFilteredString(VERSION, REPO_VC, flag) ?: "" } }

    suspend fun fetchDefault(): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.getDefault(VERSION, "") } }

    suspend fun fetchByName(name: String): Result<String> =
        withContext(Dispatchers.IO) { runCatching { PREF.get(VERSION, REPO_VC, name) ?: "" } }

    suspend fun fetchByPath(path: String): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching { PREF.getServiceMethod(VERSION, REPO_VC, path, client) }
        }

    suspend fun loadVersion(useBaseUrl: Boolean): ServiceResult? {
        // Returns null when no usable version URL is configured.
        val versionUrl = fetchVersion() ?: return null

        return if (useBaseUrl) {
            val baseUrl = ServiceFactory.normalizeBaseUrl(versionUrl)
            // Only this branch adds the retry interceptor (3), on a copy of the shared client's
            // config.
            val originalConfig = client.httpClient
            val newConfig = originalConfig.newBuilder()
                .addInterceptor(RetryPolicy(3))
                .build()

            val serviceMethod = client.builder(baseUrl, newConfig)
            serviceMethod.create() as ServiceResult
        } else {
            client.create(versionUrl) as ServiceResult
        }
    }
}
