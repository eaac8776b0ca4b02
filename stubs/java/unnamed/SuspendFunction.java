package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for kotlin.jvm.functions.Function2 as the decompiled Koin definitions name it. */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}
