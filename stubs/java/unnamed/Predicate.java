package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for kotlin.jvm.functions.Function1 as the decompiled code names it. */
public interface Predicate extends Function1<Object, Object> {
}
