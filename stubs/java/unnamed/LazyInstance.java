package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Stand-in for Kotlin's lazy as Room's generated code names it (lv2 is another name for it): hands on to the stdlib's. */
public class LazyInstance {
    private final Lazy<Object> lazy;

    public LazyInstance(Function0<Object> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
