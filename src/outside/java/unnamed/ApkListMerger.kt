/*
 * Builds the displayed APK list by joining server entries with downloaded files and installed
 * apps, matched on app label plus version name. Each remote entry takes its local state from an
 * installed match first, then from a downloaded match, and otherwise becomes NOT_IN_LOCAL.
 * Installed apps with no remote entry are appended after them. The combined list is grouped by
 * label to set isLatest and isOutdated, pruned of versions older than the most recently installed
 * one, and finally ordered with ApkListComparator.
 */
package unnamed

import java.io.File
import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.ApkStatus
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo
import pt.evdevik.apk_updater.domain.model.InstallAppInfo

class ApkListMerger(
    private val repository: ApkRepository
) {

    suspend operator fun invoke(
        remoteApks: List<ApkApi>,
        downloadedInfos: List<DownloadApkInfo>,
        installedInfos: List<InstallAppInfo>,
        keepOlderVersions: Boolean
    ): List<Apk> {
        // ------------------------------------------------------------------
        // 1️⃣  Index installed & downloaded by (label, version) for O(1) lookup
        // ------------------------------------------------------------------
        val installedByKey = installedInfos.associateBy { AppKey(it.appLabel, it.versionName) }
        // associateBy keeps the last element for a repeated key, so duplicate label/version pairs
        // collapse to one entry.
        val downloadedByKey = downloadedInfos.associateBy { AppKey(it.appLabel, it.versionName) }

        // Records the installed keys already merged into a remote entry, so that step 3 does not
        // list those apps a second time.
        val matchedInstalled = mutableSetOf<AppKey>()

        // ------------------------------------------------------------------
        // 2️⃣  Process remote APKs first
        // ------------------------------------------------------------------
        // Skip entries whose label mentions both "apk" and "updater"
        val regex = "(?i)\\b(?=.*apk)(?=.*updater).*\\b".toRegex()
        val remoteOnly = mutableListOf<ApkApi>()
        for (api in remoteApks) {
            if (!regex.containsMatchIn(api.appLabel)) remoteOnly.add(api)
        }
        val remoteModels = remoteOnly.map { api ->
            val key = AppKey(api.appLabel, api.versionName)

            // a) Installed version
            installedByKey[key]?.let { inst ->
                matchedInstalled += key
                // An installed match takes precedence over a downloaded file of the same version,
                // but the download link still comes from the server entry.
                return@map inst.toInstalledApk()
                    .copy(
                        downloadUrl = api.downloadUrl,
                    )
            }

            // b) Downloaded but not installed
            downloadedByKey[key]?.let { dl ->
                return@map dl.toApkModel()
                    .copy(
                        downloadUrl = api.downloadUrl,
                    )
            }

            // c) Remote‑only version
            return@map Apk(
                id = "",
                appLabel = api.appLabel,
                versionCode = -1,
                versionName = api.versionName,
                downloadUrl = api.downloadUrl,
                status = ApkStatus.NOT_IN_LOCAL,
                fileSizeHuman = api.fileSizeHuman
            )
        }.let { list ->
            list.map { apk ->
                if (apk.status == ApkStatus.DOWNLOADED) {
                    // An entry marked DOWNLOADED keeps that status only if its file exists, is
                    // non-empty and has the apk extension; otherwise it drops to NOT_IN_LOCAL.
                    val file = File(apk.file?.toString() ?: "")
                    if (!file.exists() || file.length() <= 0 || file.extension != "apk") {
                        apk.copy(
                            status = ApkStatus.NOT_IN_LOCAL,
                        )
                    } else {
                        apk
                    }
                } else {
                    apk
                }
            }
        }

        // ------------------------------------------------------------------
        // 3️⃣  Installed APKs that are NOT in remote list
        // ------------------------------------------------------------------
        val installedOnly = installedByKey.filterKeys { it !in matchedInstalled }.values
            .map { it.toInstalledApk() }

        // Remote-derived entries come first, and grouping below uses the label alone, so remote
        // and installed-only entries of one app meet in the same group.
        val allApks = remoteModels + installedOnly

        // ------------------------------------------------------------------
        // 4️⃣  Per app: flag the first sorted entry as latest and compare
        //     every entry against the first installed one
        // ------------------------------------------------------------------
        val mergedWithFlags = allApks
            .groupBy { it.appLabel }
            .mapValues { (_, list) ->
                val sorted = list.sortedWith(ApkComparator())
                // Only installed entries with an install date qualify, so when none do,
                // latestInstalled is null for the whole group.
                val latestInstalled = sorted.firstOrNull {
                    it.status == ApkStatus.INSTALLED && it.installDate != null
                }

                // After sorting, only the entry at index 0 is flagged, so each label gets exactly
                // one isLatest entry.
                sorted.mapIndexed { idx, apk ->
                    apk.copy(
                        isLatest = idx == 0,
                        isOutdated = isOutdated(apk, latestInstalled)
                    )
                }
            }.values
            .flatten()

        // ------------------------------------------------------------------
        // 5️⃣  Per app, drop versions older than the most recently installed
        //     one, unless older versions are kept and that entry is installed
        // ------------------------------------------------------------------
        val filtered = mergedWithFlags
            .groupBy { it.appLabel }
            .mapNotNull { (_, list) ->
                val newest = list
                    .filter { it.installDate != null }
                    .maxWithOrNull(compareBy { it.installDate })
                    ?: return@mapNotNull list
                // Example: the newest install is 2.0 and the group holds 1.5, 2.0 and 3.0. If
                // compareVersions ranks these numerically, 2.0 and 3.0 stay and 1.5 is dropped,
                // unless keepOlderVersions is set and 1.5 has an install date. A group with no
                // install dates is returned unchanged.
                list.filter {
                    compareVersions(it.versionName, newest.versionName) >= 0 ||
                        (keepOlderVersions && it.installDate != null)
                }
            }
            .flatten()

        // ------------------------------------------------------------------
        // 6️⃣  Sort
        // ------------------------------------------------------------------
        return filtered.sortedWith(ApkListComparator(ApkBaseComparator()))
    }
}
