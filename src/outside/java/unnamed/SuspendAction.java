/*
 * Declares a suspend-style call that takes a context object and a ContinuationRef and returns an
 * Object.
 */
package unnamed;

public interface SuspendAction {
    Object invoke(Object context, ContinuationRef continuation);
}
