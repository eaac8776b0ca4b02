package unnamed;

import kotlin.Lazy;

/** Stand-in for kotlin.Lazy as the decompiled code names it: hands on to the stdlib's. */
public final class LazyValue implements Lazy<Object> {
    private final Lazy<Object> lazy;

    LazyValue(Lazy<Object> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
