package pt.evdevik.apk_updater.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the current state of an application's download process.
 * This model is used to track whether an item is currently being downloaded or has been successfully downloaded.
 */

public enum DownloadState {
    /**
     * The item is currently in the process of being downloaded.
     */
    DOWNLOADING,

    /**
     * The item has been successfully downloaded and is available locally.
     */
    DOWNLOADED;

    /**
     * The list follows declaration order, DOWNLOADING then DOWNLOADED. Inserting or reordering
     * constants shifts their ordinals.
     */
    public static EnumEntries getEntries() {
        return DownloadState.$ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(DownloadState.values());
}
