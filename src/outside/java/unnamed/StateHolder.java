/*
 * Keeps a fixed StateSource plus two volatile slots, cachedValue and stateValue, so writes are
 * visible across threads.
 */
package unnamed;

public final class StateHolder {
    public final StateSource source;
    public volatile CachedEntry cachedValue;
    public volatile SessionDao stateValue;

    public StateHolder(StateSource source) {
        this.source = source;
    }
}
