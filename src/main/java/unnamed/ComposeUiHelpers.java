package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Objects;

import pt.evdevik.apk_updater.domain.model.Apk;
import pt.evdevik.apk_updater.domain.model.ApkStatus;
import pt.evdevik.apk_updater.domain.model.ChangeOrigin;
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo;
import pt.evdevik.apk_updater.domain.model.DownloadState;
import pt.evdevik.apk_updater.domain.model.InstallAppInfo;
import pt.evdevik.apk_updater.domain.model.InstallState;

/**
 * The app's members of ComposeUiHelpers: the version rule and the mappers from database rows to
 * the domain; the rest of the class is out of the build.
 */
public abstract class ComposeUiHelpers {

    public static final boolean isVersionBelow120(String version) {
        version.getClass();
        final int compareResult = AppLogger.compareVersions(version, "1.2.0");
        return compareResult < 0;
    }

    public static final Apk toApkModel(DownloadApkInfo dlMetadata) {
        final String packageName = "";
        final String littleIcon = dlMetadata.getAppLabel();
        final String version = dlMetadata.getVersionName();
        final ApkStatus status;
        // Only DOWNLOADING and DOWNLOADED map. Every other state calls jh0.d() and yields null.
        switch (dlMetadata.getState()) {
            case DOWNLOADING:
                status = ApkStatus.DOWNLOADING;
                break;
            case DOWNLOADED:
                status = ApkStatus.DOWNLOADED;
                break;
            default:
                jh0.d();
                return null;
        }
        final Path path = dlMetadata.getFilePath();
        final Float value = dlMetadata.getProgress();
        // The (long) cast truncates toward zero, so 12.9 becomes 12; NaN becomes 0. Progress goes
        // into the eleventh constructor argument and total into the ninth.
        final Long totalSize = value != null ? Long.valueOf((long) value.floatValue()) : null;
        final Float value2 = dlMetadata.getTotal();
        final Long totalSize2 = value2 != null ? Long.valueOf((long) value2.floatValue()) : null;

        return new Apk(packageName, littleIcon, -1L, version, false, null, status, path, totalSize2, null, totalSize, null, false);
    }
    
    public static final Apk toInstalledApk(InstallAppInfo metadata) {
        final String packageName = metadata.getPackageName();
        final String appName = metadata.getAppLabel();
        final long versionCode = metadata.getVersionCode();
        final String version = ys2.W(metadata.getVersionName(), "V");
        final ApkStatus status;
        // Any state other than INSTALLING or INSTALLED, including constants added later, maps to
        // INSTALL_FAILED.
        switch (metadata.getState()) {
            case INSTALLING:
                status = ApkStatus.INSTALLING;
                break;
            case INSTALLED:
                status = ApkStatus.INSTALLED;
                break;
            default:
                status = ApkStatus.INSTALL_FAILED;
                break;
        }
        // The timestamp is taken as milliseconds since the epoch.
        final Date updatedAt = new Date(metadata.getLastChangeTimestamp());
        return new Apk(packageName, appName, versionCode, version, false, null, status, null, null, null, null, updatedAt, false);
    }

    public static final DownloadApkInfo toDownloadApkInfo(DownloadEntity model) {
        // valueOf throws IllegalArgumentException for an unknown state name and
        // NullPointerException for null. Paths.get throws InvalidPathException for a malformed
        // path.
        return new DownloadApkInfo(model.appLabel, model.versionName, DownloadState.valueOf(model.state), 
            Objects.requireNonNull(Paths.get(model.filePath)), model.lastChangeTimestamp, 
            (float) model.progress, (float) model.total);
    }

    public static final InstallAppInfo toInstallAppInfo(InstalledApp model) {
        // Both valueOf calls throw IllegalArgumentException for a name the enum does not define.
        return new InstallAppInfo(model.appLabel, model.packageName, model.versionCode, model.versionName, InstallState.valueOf(model.state), 
            ChangeOrigin.valueOf(model.lastChangeOrigin), model.lastChangeTimestamp, model.systemSequenceNumber);
    }
}
