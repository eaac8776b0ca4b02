package unnamed;

import android.view.View;
import android.view.ViewParent;

import pt.evdevik.apk_updater.R;

/** Stand-in for ViewTreeLifecycleOwner.get: the owner tagged on the view or the nearest parent. */
public final class LifecycleOwnerLookup {
    private LifecycleOwnerLookup() {
    }

    /**
     * Gives the tag as an Object, where ViewTreeLifecycleOwner.get returns a LifecycleOwner.
     */
    public static Object find(View view) {
        return find(view, R.id.view_tree_lifecycle_owner);
    }

    static Object find(View view, int tag) {
        Object owner = view.getTag(tag);
        ViewParent parent = view.getParent();
        while (owner == null && parent instanceof View) {
            owner = ((View) parent).getTag(tag);
            parent = parent.getParent();
        }
        return owner;
    }
}
