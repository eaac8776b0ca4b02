package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Kotlin's synchronized lazy as ApiServiceFactory names it: the same as LazyInstance. */
public final class lv2 extends LazyInstance {
    public lv2(Function0<Object> initializer) {
        super(initializer);
    }
}
