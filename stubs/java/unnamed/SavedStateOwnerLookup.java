package unnamed;

import android.view.View;

import pt.evdevik.apk_updater.R;

/** Stand-in for ViewTreeSavedStateRegistryOwner.get. */
public final class SavedStateOwnerLookup {
    private SavedStateOwnerLookup() {
    }

    /**
     * Gives an Object, not a SavedStateRegistryOwner.
     */
    public static Object find(View view) {
        return LifecycleOwnerLookup.find(view, R.id.view_tree_saved_state_registry_owner);
    }
}
