package pt.evdevik.apk_updater.domain.model;

import unnamed.CoroutineDelays;
import unnamed.EnumEntryList;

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
    public static EnumEntryList getEntries() {
        return ChangeOrigin.$ENTRIES;
    }

    private static final /* synthetic */ EnumEntryList $ENTRIES = CoroutineDelays.enumEntries(ChangeOrigin.values());
}
