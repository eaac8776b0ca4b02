/*
 * Keeps the state of a suspended SuspendRunner.runWith call and resumes it by calling runWith
 * again with this frame.
 */
package unnamed;

public final class SuspendWithContinuation extends ContinuationFrame {
    public SuspendDelegate delegate;
    public CallReceiver receiver;
    public Object values;
    public int label;

    @Override
    public final Object resumeStep(Object obj) {
        this.values = obj;
        // marks the frame as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        // values holds the resumed result by the time runWith is re-entered with null regular
        // arguments.
        return SuspendRunner.runWith(null, null, this);
    }

    public SuspendWithContinuation(ContinuationRef continuation) {
        super(continuation);
    }
}
