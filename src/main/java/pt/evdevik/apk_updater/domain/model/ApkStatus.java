package pt.evdevik.apk_updater.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the comprehensive lifecycle of an APK from a downloadable file to an installed app.
 */
public enum ApkStatus {
    // --- App Installation States ---

    /** The app is successfully installed on the device. */
    INSTALLED,

    /** The installation process failed for the downloaded APK. */
    INSTALL_FAILED,

    /** The app is currently being installed. */
    INSTALLING,

    // --- Download States ---

    /** The app has been successfully downloaded to the local device. */
    DOWNLOADED,

    /** The download process failed. */
    DOWNLOAD_FAILED,

    /** The app is currently being downloaded. */
    DOWNLOADING,

    // --- Other States ---

    /** The app is neither downloaded nor currently installed on this device. */
    NOT_IN_LOCAL;

    /**
     * The list follows declaration order. Reordering constants changes both the list order and
     * each ordinal.
     */
    public static EnumEntries getEntries() {
        return ApkStatus.$ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ApkStatus.values());
}
