/*
 * Adapts a fixed tq1 to iz0. d always returns the value given at construction, and b always
 * returns false.
 */
package unnamed;

public final class FixedScrollSource implements iz0 {
    public final tq1 source;

    public FixedScrollSource(tq1 source) {
        this.source = source;
    }

    @Override // unnamed.iz0
    public final boolean b() {
        return false;
    }

    @Override // unnamed.iz0
    public final tq1 d() {
        return this.source;
    }
}
