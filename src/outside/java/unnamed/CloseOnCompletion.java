/*
 * A callback that closes an lw1 resource and reports the outcome to a completion object. In state
 * 0 it receives an error to report, and in state 1 it reports success or a failure from closing.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseOnCompletion implements Function1 {
   public final int state;
   public final lw1 resource;
   public final rl2 completion;

   public CloseOnCompletion(lw1 resource, rl2 completion) {
      this.state = 0;
      this.resource = resource;
      this.completion = completion;
   }

   /**
    * The int parameter is ignored; only its presence selects state 1.
    */
   public CloseOnCompletion(lw1 resource, rl2 completion, int unused) {
      this.state = 1;
      this.resource = resource;
      this.completion = completion;
   }

   @Override
   public final Object h(Object value) {
      int state = this.state;
      Unit unit = Unit.INSTANCE;
      x0 completion = this.completion;
      lw1 resource = this.resource;
      switch (state) {
         case 0: {
            Exception error = (Exception) value;
            try {
               resource.close();
            } catch (Throwable closeError) {
               // A failure while closing is passed to a51.n together with the original error
               // rather than replacing it.
               a51.n(error, closeError);
            }

            // A CancellationException calls abandon on resource.e, swallowing any failure there,
            // and is not reported to completion; any other error is.
            if (error instanceof CancellationException) {
               try {
                  resource.e.abandon();
               } catch (Throwable ignored) {
               }
            } else {
               completion.e(error);
            }

            return unit;
         }
         default: {
            // If close or completion.j throws an Exception, completion.e receives it instead.
            try {
               resource.close();
               m2 marker = m2.a;
               completion.j();
            } catch (Exception error) {
               completion.e(error);
            }

            return unit;
         }
      }
   }
}
