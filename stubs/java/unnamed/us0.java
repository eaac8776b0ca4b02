package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for kotlin.jvm.functions.Function2 as the decompiled Java blocks name it: f is invoke.
 * Called as a suspend block, it hands f its caller's continuation as an l60.
 */
public interface us0 extends Function2<Object, Object, Object> {
    Object f(Object value, Object continuation);

    @Override
    @SuppressWarnings("unchecked")
    default Object invoke(Object value, Object continuation) {
        return f(value, continuation instanceof l60 ? continuation : vu2.adapt((Continuation<Object>) continuation));
    }
}
