package unnamed

import okhttp3.ResponseBody
import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.data.remote.dto.DetailApkApi
import pt.evdevik.apk_updater.data.remote.dto.IndexApi
import pt.evdevik.apk_updater.data.remote.dto.UpdaterApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The APK server's API, which ApiServiceFactory's Retrofit creates. The paths are relative to the
 * server URL; the server stand-in (stubs/server) serves the same ones.
 */
interface ApiService {
    @GET("./")
    suspend fun index(): IndexApi

    @GET("apks")
    suspend fun apks(): List<ApkApi>

    /** One APK's detail; the key is its file name. */
    @GET("apks/{key}")
    suspend fun detail(@Path("key") key: String): DetailApkApi

    /** The package names the server allows. */
    @GET("packages")
    suspend fun packages(): List<String>

    @GET("updater")
    suspend fun updater(): Response<UpdaterApi>

    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
