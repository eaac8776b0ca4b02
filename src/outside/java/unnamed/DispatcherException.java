/*
 * Exception that wraps a throwable from a coroutine dispatcher and puts the dispatcher and context
 * in its message.
 */
package unnamed;

public final class DispatcherException extends Exception {

  public final Throwable cause;

  public DispatcherException(
      Throwable cause, x60 dispatcher, v60 context) {
    super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    this.cause = cause;
  }

  @Override public Throwable getCause() {
    return cause;
  }
}
