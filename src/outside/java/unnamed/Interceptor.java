/*
 * Interface that exposes an execution scope and an intercept call taking a two-argument block and
 * a continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Interceptor {
    ExecutionScope getScope();

    Object intercept(Function2 block, Continuation2 continuation);
}
