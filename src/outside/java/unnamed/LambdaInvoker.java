/*
 * Function2 that, when invoked with a Composer, calls jq1.AnimatedVisibility with the seven values
 * captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaInvoker extends y71 implements Function2 {

  /**
   * Every field is passed unchanged to jq1.AnimatedVisibility except flags, which is adjusted
   * first.
   */
  public final boolean scope;
  public final Modifier tracker;
  public final ck0 content;
  public final bl0 modifier;
  public final String label;
  public final q00 options;
  public final int flags;

  public LambdaInvoker(boolean scope, Modifier tracker,
      ck0 content, bl0 modifier, String label, q00 options, int flags) {
    super(2);
    this.scope = scope;
    this.tracker = tracker;
    this.content = content;
    this.modifier = modifier;
    this.label = label;
    this.options = options;
    this.flags = flags;
  }

  /**
   * Only the first argument is used, cast to Composer. The second is ignored, and the call always
   * returns Unit.INSTANCE.
   */
  @Override
  public final Object invoke(Object first, Object second) {
    Composer selection = (Composer) first;
    // The lowest bit of flags is forced on before he1.K; flags 6 becomes 7, and flags 7 stays 7.
    int i2 = he1.K(flags | 1);
    jq1.AnimatedVisibility(scope, tracker, content, modifier, label, options, selection, i2);
    return Unit.INSTANCE;
  }
}
