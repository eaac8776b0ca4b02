package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for Kotlin's SuspendLambda as the decompiled Java blocks name it: r is create and u is
 * invokeSuspend; SuspendBlock runs them as the stdlib's base does.
 */
public abstract class vu2 extends SuspendBlock implements l60 {
    protected vu2(int arity, l60 completion) {
        super(arity, completion);
    }

    public abstract l60 r(l60 continuation, Object value);

    public abstract Object u(Object result);

    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object value) {
        return r(adapt(completion), value);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        return u(o);
    }

    /** A continuation as an l60. */
    static l60 adapt(Continuation<Object> continuation) {
        if (continuation == null || continuation instanceof l60) return (l60) continuation;
        return new l60() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
