/*
 * Node carrying a prefetch handle; every instance returns the same fixed string as its traversal
 * key.
 */
package unnamed;

public final class TraversablePrefetchStateNode extends NodeBase implements TraversalKeyed {
    public PrefetchHandle owner;

    @Override
    public Object getTraversalKey() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
