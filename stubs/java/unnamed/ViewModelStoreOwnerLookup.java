package unnamed;

import android.view.View;

import pt.evdevik.apk_updater.R;

/** Stand-in for ViewTreeViewModelStoreOwner.get. */
public final class ViewModelStoreOwnerLookup {
    private ViewModelStoreOwnerLookup() {
    }

    /**
     * Gives an Object, not a ViewModelStoreOwner.
     */
    public static Object find(View view) {
        return LifecycleOwnerLookup.find(view, R.id.view_tree_view_model_store_owner);
    }
}
