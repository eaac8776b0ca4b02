/*
 * Reads the server URL from settings, builds an API service for it, and runs each remote call
 * (latest version, index, package lists, details, downloads) on the IO dispatcher. Every fetch
 * goes through service(), then loadVersion(), then fetchVersion(), so a new service is built for
 * each call and none is kept. Most fetches catch every failure with runCatching and hand it back
 * as a failed Result, including the case where no URL is set. fetchUpdater is the exception and
 * can throw. deleteFile in the companion stands apart from the rest.
 */
package unnamed

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.data.remote.dto.DetailApkApi
import pt.evdevik.apk_updater.data.remote.dto.IndexApi
import pt.evdevik.apk_updater.domain.model.Updater
import pt.evdevik.apk_updater.domain.model.toUpdater
import retrofit2.HttpException

class VersionResolver(
    private val config: SettingsStore,
    private val client: ApiServiceFactory
) : UpdateSource {
    private val cache = ConcurrentHashMap<String, Any>()

    companion object {
        // Returns false when nothing exists at path or when a SecurityException is thrown;
        // otherwise it returns what delete() reported. If the file still exists after that, it is
        // scheduled for removal at JVM exit, so a false result may still be followed by deletion
        // later.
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
    }

    /**
     * Only the first value the settings flow emits is read; a null or blank value such as "  "
     * yields null, which loadVersion treats as no server configured.
     */
    suspend fun fetchVersion(): String? =
        config.valueFlow().first()?.takeIf { it.isNotBlank() }

    /** The service at the configured URL; throws while none is set. */
    private suspend fun service(useBaseUrl: Boolean): ApiService =
        loadVersion(useBaseUrl) ?: throw IllegalStateException("No server URL is set")

    /**
     * The !! turns a missing body, as on an error response, into a NullPointerException that
     * runCatching returns as a failure.
     */
    suspend fun fetchLatest(): Result<String> =
        withContext(Dispatchers.IO) { runCatching { service(true).updater().body()!!.latestVersion } }

    /** Downloads [url] whole to [path], telling [listener] of its progress. */
    suspend fun fetchWithCallback(
        url: String?,
        path: String,
        listener: ProgressListener
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // A null url raises IllegalArgumentException with "No download URL" inside
                // runCatching, so the caller receives a failure instead of an exception.
                val body = service(true).download(requireNotNull(url) { "No download URL" })
                // OkHttp reports -1 when the length is unknown, and that value is passed unchanged
                // to the listener as the total.
                val total = body.contentLength()
                body.byteStream().use { input ->
                    File(path).outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var received = 0L
                        while (true) {
                            val count = input.read(buffer)
                            // The loop ends only at end of stream, with progress reported after
                            // every chunk; with the 8192-byte buffer, a 20000-byte body read in
                            // full chunks reports 8192, 16384 and then 20000.
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            received += count
                            listener.onProgress(received, total)
                        }
                    }
                }
            }
        }

    /** The server's index, with its API version. */
    suspend fun fetchIndex(): Result<IndexApi> =
        withContext(Dispatchers.IO) { runCatching { service(true).index() } }

    /**
     * flag is passed straight to service(): true builds the retrying base-URL service, and false
     * uses client.getService; every other fetch here passes true.
     */
    override suspend fun fetchWithFlag(flag: Boolean): Result<List<ApkApi>> =
        withContext(Dispatchers.IO) { runCatching { service(flag).apks() } }

    override suspend fun fetchDefault(): Result<List<String>> =
        withContext(Dispatchers.IO) { runCatching { service(true).packages() } }

    suspend fun fetchByName(name: String): Result<DetailApkApi> =
        withContext(Dispatchers.IO) { runCatching { service(true).detail(name) } }

    /** fetchWithFlag for a compiled caller's frame (InstallApkUseCase). */
    @JvmName("fetchWithFlagForFrame")
    fun fetchWithFlag(flag: Boolean, frame: Continuation<Any?>): Any? = callForFrame(frame) { fetchWithFlag(flag) }

    /** fetchByName for a compiled caller's frame (InstallApkUseCase). */
    @JvmName("fetchByNameForFrame")
    fun fetchByName(name: String, frame: Continuation<Any?>): Any? = callForFrame(frame) { fetchByName(name) }

    /** fetchUpdater for a compiled caller's frame (UpdateCheckCoroutine kind 23). */
    @JvmName("fetchUpdaterForFrame")
    fun fetchUpdater(frame: Continuation<Any?>): Any? = callForFrame(frame) { fetchUpdater() }

    /** A server that can't be reached throws; an answer that isn't a success is a failure. */
    override suspend fun fetchUpdater(): Result<Updater?> =
        withContext(Dispatchers.IO) {
            // This call is outside runCatching, so a missing URL also escapes as
            // IllegalStateException; only a non-success HTTP status becomes Result.failure.
            val response = service(true).updater()
            if (response.isSuccessful) Result.success(response.body()?.toUpdater())
            else Result.failure(HttpException(response))
        }

    suspend fun loadVersion(useBaseUrl: Boolean): ApiService? {
        val versionUrl = fetchVersion() ?: return null

        // With useBaseUrl the service is built from the normalized URL on a copy of the shared
        // client with RetryPolicy(3) added, and the shared client itself is left unchanged.
        return if (useBaseUrl) {
            val baseUrl = ApiServiceFactory.normalizeBaseUrl(versionUrl)
            // The cast requires serviceLazy to hold an OkHttpClient; any other value throws
            // ClassCastException, which the fetches wrapped in runCatching return as a failure.
            val originalConfig = client.serviceLazy.value as OkHttpClient
            val newConfig = originalConfig.newBuilder()
                .addInterceptor(RetryPolicy(3)).build()

            val serviceMethod = client.createAdapter(baseUrl, newConfig)
            serviceMethod.create(ApiService::class.java)
        } else {
            client.getService(versionUrl) as ApiService
        }
    }
}
