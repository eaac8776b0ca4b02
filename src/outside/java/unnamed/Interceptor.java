package unnamed;

public interface Interceptor {
    ExecutionScope getScope();

    /**
     * Runs block through this interceptor, using the given continuation.
     */
    Object intercept(Function2 block, Continuation2 continuation);
}
