/*
 * Continuation that re-enters SuspendingTask.run on resumption. invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls run with itself, so run can read both.
 */
package unnamed;

public final class ContinuationImpl extends Continuation2 {
    public Object result;
    public int label;

    public final SuspendingTask owner;

    public ContinuationImpl(SuspendingTask owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        // Reports run's own result: its value, or suspension.
        return this.owner.run(null, this);
    }
}
