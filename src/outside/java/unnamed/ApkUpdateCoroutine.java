/*
 * Runs a second set of small suspend bodies, picked by label. Label 1 swaps a job held in an
 * AtomicReference, 2 compares two l80 values, 4 branches on an owner's e.d against
 * sb1.INITIALIZED, and 6 and 10 read a SwipeToDismissBoxState. Label 7 runs a block and waits for
 * it on an event loop, 9 forwards a stored Boolean, and any other label launches two jobs in a
 * scope. invoke asks create for a fresh instance and calls invokeSuspend on it with Unit, and
 * create turns every unlisted label into 11 so later copies still reach the default body.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import pt.evdevik.apk_updater.MainActivity;
import pt.evdevik.apk_updater.domain.model.Apk;

/**
 * Twelve unrelated coroutine bodies share this class and are selected by label. invoke builds a
 * fresh copy through create and then runs invokeSuspend on it.
 */
public final class ApkUpdateCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
   /**
    * create keeps 1, 2, 4, 6, 7, 9 and 10 and replaces any other value with 11.
    */
   public final int label;
   /**
    * Assigned after construction by create for labels 1, 2, 4, 7 and 11, where it becomes the
    * value given to invoke; 6, 9 and 10 copy it from the creating instance.
    */
   public Object receiver;
   public final Object argument;

   /**
    * Used when the receiver is known at creation. The other constructor leaves receiver null until
    * create assigns the invocation value.
    */
   public ApkUpdateCoroutine(Object receiver, Object argument, Continuation continuation, int label) {
      super(2, continuation);
      this.label = label;
      this.receiver = receiver;
      this.argument = argument;
   }

   public ApkUpdateCoroutine(Object argument, Continuation continuation, int label) {
      super(2, continuation);
      this.label = label;
      this.argument = argument;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         int label = this.label;
         SwipeToDismissBoxValue direction = SwipeToDismissBoxValue.Settled;
         boolean flag = true;
         Object blockingResult = null;
         Unit unit = Unit.INSTANCE;
         Object argument = this.argument;
         switch (label) {
            case 1: {
               ResultChecks.throwOnFailure(result);
               e70 scope = (e70) receiver;
               y70 holder = (y70) argument;
               // getAndSet(null) takes out whatever job was stored and empties the slot, and that
               // earlier job is handed to the block of the newly launched job.
               t51 previousJob = (t51) ((AtomicReference) holder.c).getAndSet(null);
               AtomicReference jobRef = (AtomicReference) holder.c;
               pr2 job = z41.z(scope, null, null, new j(previousJob, holder, null, 17), 3);
               // Only store the new job if no other one was stored meanwhile
               while (!jobRef.compareAndSet(null, job)) {
                  // A failed compareAndSet with the slot empty again means it changed and was
                  // cleared in between, so the loop retries; a non-null slot means another job was
                  // stored, and this call's job is not stored.
                  if (jobRef.get() != null) {
                     flag = false;
                     break;
                  }
               }
               // true only when this call's job ended up in the slot.
               return flag;
            }
            case 2: {
               ResultChecks.throwOnFailure(result);
               yr2 state = (yr2) receiver;
               // Returns true only when the receiver is an l80 whose a is at most the argument's
               // a: receiver 3 and argument 5 give true, 7 and 5 give false, and any receiver that
               // is not an l80 gives false. The argument is cast to l80 only in that case.
               return !(state instanceof l80) || ((l80) state).a > ((l80) (yr2) argument).a ? false : flag;
            }
            case 4: {
               ResultChecks.throwOnFailure(result);
               e70 scope = (e70) receiver;
               tb1 owner = (tb1) argument;
               ec1 lifecycle = owner.e;
               // Calls lifecycle.a(owner) when lifecycle.d compares at or after sb1.INITIALIZED;
               // otherwise passes the scope's m() to wi3.j with null.
               if (lifecycle.d.compareTo(sb1.INITIALIZED) >= 0) {
                  lifecycle.a(owner);
               } else {
                  wi3.j(scope.m(), null);
               }
               return unit;
            }
            case 6:
               ResultChecks.throwOnFailure(result);
               // The callback runs whenever the swipe state's current value is anything other than
               // Settled.
               if ((SwipeToDismissBoxValue) ((SnapshotMutableState) ((SwipeToDismissBoxState) receiver).a.d).getValue() != direction) {
                  ((Function0) argument).invoke();
               }
               return unit;
            case 7: {
               ResultChecks.throwOnFailure(result);
               v60 context = ((e70) receiver).m();
               xh0 key = xh0.g;
               // The element stored under xh0.g in the scope's context serves both as the event
               // loop in the new context and as the first argument to z41.I below.
               t60 element = context.v(key);
               x60 eventLoop = (x60) element;
               b61 job = a51.a();
               n block = new n(job, (Function2) argument, null, 24);
               v60 newContext = xm.D(fj0.e, eventLoop, true);
               wa0 dispatcher = md0.a;
               // newContext is used as it is when it equals md0.a or already holds an element
               // under xh0.g; otherwise md0.a is added to it with r.
               v60 effectiveContext = newContext != dispatcher && newContext.v(key) == null ? newContext.r(dispatcher) : newContext;
               x coroutine = new pr2(effectiveContext, true);
               coroutine.j0(h70.UNDISPATCHED, coroutine, block);
               // Block the current thread until the job completes
               while (!job.S()) {
                  try {
                     if (false) {
                        throw (InterruptedException) null;
                     }
                     // The first pass that completes without an InterruptedException returns
                     // z41.I's value at once; an InterruptedException only repeats the loop while
                     // job.S() is still false.
                     blockingResult = z41.I(eventLoop, new ih(job, null, 15));
                  } catch (InterruptedException e) {
                     continue;
                  }
                  return blockingResult;
               }
               // Reached only when job.S() is already true on entry: an xz state rethrows its a,
               // an iz0 state goes to d63.m, and any other state is converted by c61.a and
               // returned.
               Object state = b61.e.get(job);
               if (!(state instanceof iz0)) {
                  if (state instanceof xz) {
                     throw ((xz) state).a;
                  }
                  blockingResult = c61.a(state);
               } else {
                  d63.m("This job has not completed yet");
               }
               return blockingResult;
            }
            case 9: {
               ResultChecks.throwOnFailure(result);
               Function1 callback = (Function1) receiver;
               Boolean checked = (Boolean) ((MutableState) argument).getValue();
               callback.h(checked);
               return unit;
            }
            case 10: {
               ResultChecks.throwOnFailure(result);
               AnchoredDraggableState anchoredState = ((SwipeToDismissBoxState) receiver).a;
               // Nothing is reported while animationTarget is Settled.
               if ((SwipeToDismissBoxValue) ((SnapshotMutableState) anchoredState.animationTarget).getValue() != direction) {
                  Function1 callback = (Function1) argument;
                  // The sign of i's h() picks the direction: 12.5 gives StartToEnd, -12.5 gives
                  // EndToStart, and 0 or NaN keep Settled, which the callback then receives.
                  if (((fy1) anchoredState.i).h() != 0.0F && !Float.isNaN(((fy1) anchoredState.i).h())) {
                     if (((fy1) anchoredState.i).h() > 0.0F) {
                        direction = SwipeToDismissBoxValue.StartToEnd;
                     } else {
                        direction = SwipeToDismissBoxValue.EndToStart;
                     }
                  }
                  callback.h(direction);
               }
               return unit;
            }
            // Reached by label 11 from create: it launches two jobs in the scope, with nz variants
            // 2 and 3 on the same state, and returns the second one.
            default: {
               ResultChecks.throwOnFailure(result);
               e70 scope = (e70) receiver;
               n13 state = (n13) argument;
               z41.z(scope, null, null, new nz(state, null, 2), 3);
               return z41.z(scope, null, null, new nz(state, null, 3), 3);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Labels 1, 2, 7 and the default return the body's result to the caller; 4, 6, 9 and 10 discard
    * it and return Unit.
    */
   @Override
   public final Object invoke(Object value, Object continuation) {
      int label = this.label;
      Unit unit = Unit.INSTANCE;
      switch (label) {
         case 1: {
            e70 scope = (e70) value;
            return ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
         }
         case 2: {
            yr2 state = (yr2) value;
            return ((ApkUpdateCoroutine) this.create((Continuation) continuation, state)).invokeSuspend(unit);
         }
         case 4: {
            e70 scope = (e70) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
            return unit;
         }
         case 6: {
            e70 scope = (e70) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
            return unit;
         }
         case 7: {
            e70 scope = (e70) value;
            return ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
         }
         case 9: {
            e70 scope = (e70) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
            return unit;
         }
         case 10: {
            e70 scope = (e70) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
            return unit;
         }
         default: {
            e70 scope = (e70) value;
            return ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
         }
      }
   }

   /**
    * Labels 6, 9 and 10 copy this instance's receiver and ignore value; every other label uses
    * value as the new receiver.
    */
   @Override
   public final Continuation create(Continuation continuation, Object value) {
      int label = this.label;
      Object argument = this.argument;
      switch (label) {
         case 1: {
            ApkUpdateCoroutine coroutine = new ApkUpdateCoroutine((y70) argument, continuation, 1);
            coroutine.receiver = value;
            return coroutine;
         }
         case 2: {
            ApkUpdateCoroutine coroutine = new ApkUpdateCoroutine((yr2) argument, continuation, 2);
            coroutine.receiver = value;
            return coroutine;
         }
         case 4: {
            ApkUpdateCoroutine coroutine = new ApkUpdateCoroutine((tb1) argument, continuation, 4);
            coroutine.receiver = value;
            return coroutine;
         }
         case 6:
            return new ApkUpdateCoroutine((SwipeToDismissBoxState) this.receiver, (Function0) argument, continuation, 6);
         case 7: {
            ApkUpdateCoroutine coroutine = new ApkUpdateCoroutine((Function2) argument, continuation, 7);
            coroutine.receiver = value;
            return coroutine;
         }
         case 9:
            return new ApkUpdateCoroutine((Function1) this.receiver, (MutableState) argument, continuation, 9);
         case 10:
            return new ApkUpdateCoroutine((SwipeToDismissBoxState) this.receiver, (Function1) argument, continuation, 10);
         default: {
            ApkUpdateCoroutine coroutine = new ApkUpdateCoroutine((n13) argument, continuation, 11);
            coroutine.receiver = value;
            return coroutine;
         }
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
