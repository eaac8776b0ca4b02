package unnamed;

import kotlin.coroutines.Continuation;

/** Stand-in for kotlin.coroutines.Continuation as the decompiled Java blocks name it. */
public interface l60 extends Continuation<Object> {
}
