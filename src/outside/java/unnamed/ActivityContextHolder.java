/*
 * Wraps a Context together with a wn1 state machine and helper objects. It picks the first
 * Activity among the items qk2.M yields for that context, then registers two entries on the state
 * machine's s. popCurrentEntry later works on that same state machine.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import kotlin.LazyKt;

import java.util.Iterator;

public final class ActivityContextHolder {
   public final Context context;
   public final Activity activity;
   public final q9 viewHelper;
   public final boolean isAttached;
   public final wn1 stateMachine;
   public boolean isPaused;
   public final zn listener;

   public ActivityContextHolder(Context context) {
      this.context = context;
      this.stateMachine = new wn1(this, new ll(this, 1));
      this.viewHelper = new q9(context, 2);
      Iterator iterator = qk2.M(context, new dz0(14)).iterator();

      // Find the first Activity in the chain of wrapped contexts
      Context found;
      while (true) {
         if (iterator.hasNext()) {
            Object next = iterator.next();
            if (!(next instanceof Activity)) {
               continue;
            }

            found = (Context) next;
            break;
         }

         // When no item is an Activity, activity is left null.
         found = null;
         break;
      }

      this.activity = (Activity) found;
      this.listener = new zn(2, this);
      this.isAttached = true;
      ip1 navigators = this.stateMachine.s;
      navigators.a(new lo1(navigators));
      this.stateMachine.s.a(new u3(this.context));
      ll callback = new ll(this, 2);
      // The returned Lazy is not kept, so this constructor never runs the callback.
      LazyKt.lazy(callback);
   }

   /**
    * Returns false without touching the state machine when its f collection is empty; otherwise b
    * runs only if m returns true, and both must succeed for a true result.
    */
   public final boolean popCurrentEntry() {
      wn1 stateMachine = this.stateMachine;
      if (stateMachine.f.isEmpty()) {
         return false;
      } else {
         eo1 current = stateMachine.f();
         return stateMachine.m(current.f.a, true, false) && stateMachine.b();
      }
   }
}
