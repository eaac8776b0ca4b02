package unnamed;

public final class ParamInvoker implements us0 {

  public final jk1 tracker;
  public final float threshold;
  public final long duration;

  public ParamInvoker(jk1 tracker, float threshold, long duration, int flags) {
    this.tracker = tracker;
    this.threshold = threshold;
    this.duration = duration;
  }

  /**
   * Only the first argument is used, cast to l20. The call always returns f93.a.
   */
  @Override
  public final Object f(Object first, Object second) {
    l20 selection = (l20) first;
    int i2 = he1.K(7);
    ki1.p(tracker, threshold, duration, selection, i2);
    return f93.a;
  }
}
