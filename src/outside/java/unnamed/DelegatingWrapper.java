/*
 * Wraps one DelegateTarget, set once at construction, in a DelegatingBase subclass.
 */
package unnamed;

public final class DelegatingWrapper extends DelegatingBase {
    public final DelegateTarget delegate;

    public DelegatingWrapper(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
