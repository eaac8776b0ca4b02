/*
 * Keeps the saved state of a StateFlows.collectState call across a suspension and re-enters that
 * call when resumed.
 */
package unnamed;

public final class StateCollectContinuation extends ContinuationFrame {
    public ValueCollector collector;
    public StateOwner owner;
    public UpstreamSource upstream;
    public Object result;
    public int label;

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        // marks the frame as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        // The regular arguments are passed as null and this frame as the continuation; the fields
        // above are what persist between suspensions.
        return StateFlows.collectState(null, null, null, null, this);
    }

    public StateCollectContinuation(ContinuationRef continuation) {
        super(continuation);
    }
}
