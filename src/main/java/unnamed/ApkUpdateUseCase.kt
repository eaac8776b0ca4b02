/*
 * Builds the app list the updater shows by combining server entries, tracked downloads and
 * installed apps. loadApkInfos fetches the server list first, then drops finished downloads whose
 * file is unusable, then reads installed apps and passes all three lists to mergeApkLists. That
 * method keys every entry by label and version and picks one model per key. It flags whether that
 * model matches the highest known version for its label, hides versions older than the latest
 * install, and sorts the result by label.
 */
package unnamed

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo
import pt.evdevik.apk_updater.domain.model.DownloadState
import pt.evdevik.apk_updater.domain.model.InstallAppInfo

class ApkUpdateUseCase(
    private val apkRepository: ApkRepository,
    private val updateSource: UpdateSource,
    private val downloadSource: DownloadSource,
    private val changeRepository: ChangeRepository
) {

    suspend fun loadApkInfos(): Result<List<Apk>> {
        AppLogger.debug()
        val apiResult = updateSource.fetchWithFlag(true)
        if (apiResult.isFailure) {
            AppLogger.error()
            // On a failed fetch the store is updated and the failure is returned before downloads
            // or installed apps are read.
            apkRepository.store.update(StoreEditLambda(EditBlockLambda(2, null, 3), null, 1))
            // The !! is safe here because isFailure was checked just above.
            return Result.failure(apiResult.exceptionOrNull()!!)
        }
        // A success that carries no list is treated as an empty server list.
        val appsFromApi = apiResult.getOrNull() ?: emptyList()
        AppLogger.debug()
        val downloads = downloadSource.getDownloads()
        val appsFromDownload = ArrayList<DownloadApkInfo>()

        // Keep finished downloads only while their apk file is still usable
        for (element in downloads) {
            if (element.state == DownloadState.DOWNLOADED) {
                val path = element.filePath.toString()
                val file = File(path)
                if (file.exists()) {
                    // A finished download is kept only if its file exists, is longer than zero
                    // bytes and ends in .apk; an empty file or one named x.zip is removed.
                    if (0L < file.length()) {
                        if ("apk" == file.extension) {
                            appsFromDownload.add(element)
                            continue
                        }
                    }
                }
                AppLogger.warn()
                // The rejected download is not added to appsFromDownload, so the merge never sees
                // it.
                downloadSource.removeDownload(element.appLabel)
            } else {
                // Downloads not yet finished are kept without any file check.
                appsFromDownload.add(element)
            }
        }
        AppLogger.debug()
        val installedApps = changeRepository.getInstalledApps()

        val mergedList = mergeApkLists(appsFromApi, appsFromDownload, installedApps)
        AppLogger.debug()
        return Result.success(mergedList)
    }

    suspend fun mergeApkLists(
        apiList: List<ApkApi>,
        appsFromDownload: List<DownloadApkInfo>,
        installedApps: List<InstallAppInfo>
    ): List<Apk> {
        // Entries sharing a label and version overwrite earlier ones, so the last one wins in both
        // maps.
        val downloadMap = LinkedHashMap<AppKey, DownloadApkInfo>()
        for (app in appsFromDownload) {
            val key = AppKey(app.appLabel, app.versionName)
            downloadMap[key] = app
        }
        val installedMap = LinkedHashMap<AppKey, InstallAppInfo>()
        for (app in installedApps) {
            val key = AppKey(app.appLabel, app.versionName)
            installedMap[key] = app
        }

        val apiKeys = ArrayList<AppKey>()
        for (app in apiList) {
            val key = AppKey(app.appLabel, app.versionName)
            apiKeys.add(key)
        }
        val installedKeys = ArrayList<AppKey>()
        for (app in installedApps) {
            val key = AppKey(app.appLabel, app.versionName)
            installedKeys.add(key)
        }
        // Downloads are left out here, so a version that is only downloaded never counts as the
        // latest.
        val knownKeys = apiKeys + installedKeys
        val keysByLabel = LinkedHashMap<String, ArrayList<AppKey>>()
        for (element in knownKeys) {
            keysByLabel.getOrPut(element.label) { ArrayList<AppKey>() }.add(element)
        }

        // Highest known version for each app label
        val latestByLabel = LinkedHashMap<String, String>()
        for ((label, keyList) in keysByLabel) {
            // The maximum uses compareVersions rather than string order.
            latestByLabel[label] = keyList.maxOfWith(Comparator { x, y -> AppLogger.compareVersions(x, y) }) { it.version }
        }

        // The updater app itself is left out of the offered list
        val apiWithoutUpdater = apiList.filter { api ->
            !Pattern.compile("(?i)\\b(?=.*apk)(?=.*updater).*\\b").matcher(api.appLabel).find()
        }
        // The filtered API list drops labels containing both "apk" and "updater" in any case; such
        // an app still appears if it is downloaded or installed.
        val filteredKeys = apiWithoutUpdater.map { AppKey(it.appLabel, it.versionName) }
        // distinct keeps first occurrences, so keys come in API, download and installed order.
        val allKeys = (filteredKeys + downloadMap.keys + installedMap.keys).distinct()
        val resultApps = allKeys.map { key ->
            val apiApp = apiList.find { AppKey(it.appLabel, it.versionName) == key }
            val dlApp = downloadMap[key]
            val instApp = installedMap[key]
            // Installed info wins over a download with a file path, which wins over the API entry;
            // a download without a file path and no longer on the server is listed under its key.
            val apkModel = when {
                instApp != null -> ComposeUiHelpers.toInstalledApk(instApp)
                dlApp?.filePath != null -> ComposeUiHelpers.toApkModel(dlApp)
                else -> Apk(
                    packageName = "",
                    appLabel = key.label,
                    versionCode = -1L,
                    versionName = key.version
                )
            }
            // The URL is looked up in the unfiltered API list, so it is null only for keys the
            // server does not list.
            val downloadUrl = apiApp?.downloadUrl
            val versionName = apkModel.versionName
            // A label found only in downloads has no latest version and is compared against an
            // empty string.
            val latestVersion = latestByLabel[apkModel.appLabel] ?: ""
            val isUpToDate = AppLogger.compareVersions(versionName, latestVersion) == 0

            apkModel.copy(isLastedVersion = isUpToDate, downloadUrl = downloadUrl)
        }

        AppLogger.debug()
        // Only the first value from the store is read and cast to Boolean, once per merge.
        val keepInstalled = FlowMapLambda(apkRepository.store.data(), 4)
            .distinctUntilChanged().first() as Boolean

        // Per label, drop versions older than the most recently installed one
        val filtered = if (resultApps.isEmpty()) {
            emptyList()
        } else {
            buildList(resultApps.size) {
                val byLabel = resultApps.groupBy { it.appLabel }
                for ((_, group) in byLabel) {
                    val installed = group.filter { it.installDate != null }
                    // The latest install is chosen by installDate, not by version.
                    val latestInstalled = installed.maxWithOrNull(compareBy { it.installDate })
                    if (latestInstalled == null) {
                        addAll(group)
                        continue
                    }
                    for (apk in group) {
                        // Example: with 1.5 installed most recently, an API-only 1.2 is dropped;
                        // an installed 1.2 is kept only when keepInstalled is true.
                        if (AppLogger.compareVersions(apk.versionName, latestInstalled.versionName) < 0 &&
                            (!keepInstalled || apk.installDate == null)
                        ) {
                            continue
                        }
                        add(apk)
                    }
                }
            }
        }
        // The sort is stable, so entries within one label keep their merge order.
        return filtered.sortedWith(compareBy { it.appLabel })
    }
}
