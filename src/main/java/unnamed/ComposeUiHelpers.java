package unnamed;

import java.nio.file.Paths;
import java.util.Objects;

import pt.evdevik.apk_updater.domain.model.ChangeOrigin;
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo;
import pt.evdevik.apk_updater.domain.model.DownloadState;
import pt.evdevik.apk_updater.domain.model.InstallAppInfo;
import pt.evdevik.apk_updater.domain.model.InstallState;

/**
 * The app's mappers of ComposeUiHelpers, from database rows to the domain; the rest of the class
 * is out of the build.
 */
public abstract class ComposeUiHelpers {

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
