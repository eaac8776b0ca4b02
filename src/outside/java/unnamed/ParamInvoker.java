package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamInvoker implements Function2 {

  public final Modifier tracker;
  public final float threshold;
  public final long duration;

  public ParamInvoker(Modifier tracker, float threshold, long duration, int flags) {
    this.tracker = tracker;
    this.threshold = threshold;
    this.duration = duration;
  }

  /**
   * Only the first argument is used, cast to Composer. The call always returns Unit.INSTANCE.
   */
  @Override
  public final Object invoke(Object first, Object second) {
    Composer selection = (Composer) first;
    int i2 = he1.K(7);
    ki1.p(tracker, threshold, duration, selection, i2);
    return Unit.INSTANCE;
  }
}
