package pt.evdevik.apk_updater.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the installation state of an Android application.
 * This model is used to track the runtime status of an app's installation.
 */

public enum InstallState {
    /**
     * The application is not installed on the device.
     */
    NOT_INSTALLED,

    /**
     * The application is currently being installed.
     */
    INSTALLING,

    /**
     * The application is fully installed and ready to be used.
     */
    INSTALLED,

    /**
     * The application is being updated on the device.
     */
    UPDATING,

    /**
     * The file exists on the device, but it is no longer associated with any installed application.
     */
    ORPHANED,

    /**
     * The application's installation state could not be determined.
     */
    UNKNOWN;

    /**
     * The list follows declaration order, from NOT_INSTALLED to UNKNOWN. Any reordering changes
     * ordinals and the order callers iterate in.
     */
    public static EnumEntries getEntries() {
        return InstallState.$ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(InstallState.values());
}
