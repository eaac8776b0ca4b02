/*
 * Continuation that stores the resumed result, sets the sign bit of label, and re-enters
 * ApkDateComparator.U with itself as the last argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends m60 {

  public Object result;
  public int label;

  public SuspendingContinuation(Continuation completion) {
    super(completion);
  }

  @Override public final Object u(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    ApkDateComparator.U(null, null, null, null, null, null, null, null, null, null, this);
    return f70.COROUTINE_SUSPENDED;
  }
}
