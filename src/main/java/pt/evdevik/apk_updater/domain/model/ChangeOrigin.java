package pt.evdevik.apk_updater.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the source or context that triggered a state change for an item.
 */

public enum ChangeOrigin {
    BROADCAST,
    RECONCILE_INCREMENTAL,
    RECONCILE_FULL,
    MANUAL;

    /**
     * The list follows declaration order, from BROADCAST to MANUAL. Reordering changes ordinals.
     */
    public static EnumEntries getEntries() {
        return ChangeOrigin.$ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ChangeOrigin.values());
}
