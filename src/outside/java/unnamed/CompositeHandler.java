/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on the constructor used
 * and the method called. Each method casts them to its own pair of types, such as an h91 owner and
 * lookup key, a ContentCaptureSession and View, a callback and executor, a database and statement
 * pool, or a service and thread pool. Calling a method on an instance that holds other types fails
 * with ClassCastException. The focus-style methods apply, cancel, d and e all resolve their entry
 * through findCurrentEntry.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Objects;

import ru.solrudev.ackpine.impl.database.AckpineDatabase_Impl;

public final class CompositeHandler implements qt2, xu1, lf2 {
   public Object primary;
   public Object secondary;

   /**
    * kind 11 fills the slots with xs(22) and kg1(16); any other kind uses two new om1 instances.
    */
   public CompositeHandler(int kind) {
      switch (kind) {
         case 11:
            this.primary = new xs(22);
            this.secondary = new kg1(16);
            return;
         default:
            this.primary = new om1();
            this.secondary = new om1();
            return;
      }
   }

   public CompositeHandler(i52 service, mh3 threadPool) {
      this.primary = service;
      this.secondary = threadPool;
   }

   public CompositeHandler(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Leaves both slots null until they are assigned directly.
    */
   public CompositeHandler() {
   }

   @Override
   public List a(Integer index) {
      // The primary list is fetched with null, not index; index is only passed on to hd2.q.
      List entries = ((xu1) this.primary).a(null);
      zo2 reader = (zo2) this.secondary;
      int group = reader.v;
      // A negative reader.v returns the primary entries alone; otherwise dy.v0 combines them with
      // entries built from the reader.
      if (group < 0) {
         return entries;
      } else {
         return dy.v0(hd2.q(reader, index, group, reader.E(reader.b, group)), entries);
      }
   }

   @Override
   public rt2 apply() {
      h91 owner = (h91) this.primary;
      // Any current entry is passed to owner.d with false before owner.f runs for secondary.
      a91 entry = this.findCurrentEntry();
      if (entry != null) {
         owner.d(entry, false);
      }

      return owner.f(this.secondary);
   }

   @Override
   public Object b(Object value) {
      return ((Function1) this.secondary).h(value);
   }

   @Override
   public Object c(re2 scope, Object value) {
      return ((Function2) this.primary).invoke(scope, value);
   }

   @Override
   public void cancel() {
      a91 entry = this.findCurrentEntry();
      vz1 modifier;
      if (entry != null) {
         modifier = entry.f;
      } else {
         modifier = null;
      }

      // h91.c is called only when an entry exists and its f is set.
      if (modifier != null) {
         h91.c((h91) this.primary, this.secondary);
      }
   }

   @Override
   public boolean d() {
      a91 entry = this.findCurrentEntry();
      if (entry != null) {
         vz1 modifier = entry.f;
         if (modifier != null) {
            return modifier.c();
         }
      }

      // Without an entry or an f, d reports true.
      return true;
   }

   @Override
   public boolean e(fe1 event) {
      a91 entry = this.findCurrentEntry();
      Function1 observer = null;
      vz1 modifier;
      if (entry != null) {
         modifier = entry.f;
      } else {
         modifier = null;
      }

      // Dispatch happens only when f exists and its c() is false; every other case returns true
      // without calling f.
      if (modifier != null && !modifier.c()) {
         h91 owner = (h91) this.primary;
         qp2 snapshot = qd1.v();
         if (snapshot != null) {
            observer = snapshot.e();
         }

         // The value from qd1.M is handed back to qd1.R in the finally block, together with the
         // snapshot and its observer, even if dispatch throws.
         qp2 previous = qd1.M(snapshot);

         boolean handled;
         try {
            u81 node = owner.e;
            // node.u is set for the call to modifier.e and cleared after it returns.
            node.u = true;
            handled = modifier.e(event);
            node.u = false;
         } finally {
            qd1.R(snapshot, previous, observer);
         }

         return handled;
      } else {
         return true;
      }
   }

   /**
    * Takes two lookups: owner.n maps secondary to a node, then owner.j maps that node to an entry;
    * a miss at either step returns null.
    */
   public a91 findCurrentEntry() {
      h91 owner = (h91) this.primary;
      u81 node = (u81) owner.n.g(this.secondary);
      a91 entry;
      if (node != null) {
         entry = (a91) owner.j.g(node);
      } else {
         entry = null;
      }

      return entry;
   }

   public AutofillId getAutofillId(long virtualId) {
      // ContentCaptureSession exists only from API 29, so older devices get null.
      if (Build.VERSION.SDK_INT >= 29) {
         ContentCaptureSession session = (ContentCaptureSession) this.primary;
         a4 autofillId = nh1.j((View) this.secondary);
         // Throws NullPointerException if nh1.j returns null for the View.
         Objects.requireNonNull(autofillId);
         return ol.c(session, (AutofillId) autofillId.a, virtualId);
      }

      return null;
   }

   public void onTypefaceLoaded(aq0 result) {
      ba executor = (ba) this.secondary;
      mx2 callback = (mx2) this.primary;
      int reason = result.b;
      // A reason of 0 sends the loaded typeface to the callback through a k3 task; any other value
      // sends only the reason through nu, and both go through the executor.
      if (reason == 0) {
         Typeface typeface = result.a;
         executor.execute(new k3(4, callback, typeface, false));
      } else {
         executor.execute(new nu(callback, reason));
      }
   }

   public void insertEntry(String name, int value) {
      gd2 database = (AckpineDatabase_Impl) this.primary;
      database.b();
      zn2 statementPool = (m30) this.secondary;
      ds0 statement = statementPool.a();
      // The name binds to parameter 1 and the value to parameter 2 before execution.
      statement.G(name, 1);
      statement.d(2, value);

      try {
         database.c();

         try {
            statement.b();
            database.v();
         } finally {
            // i runs even when execution fails, after c and before the statement is handed back.
            database.i();
         }
      } finally {
         // The statement returns to the pool in every case, including when b or c throws.
         statementPool.c(statement);
      }
   }

   public void submitTask(ur2 task, s72 logger) {
      mh3 threadPool = (mh3) this.secondary;
      w0 command = new w0(this, task, logger, 10);
      threadPool.a.execute(command);
   }

   public void postWithPriority(ur2 task, int priority) {
      mh3 threadPool = (mh3) this.secondary;
      // The primary i52 and the priority travel with the task inside an rs2 that runs on the
      // pool's a executor.
      rs2 command = new rs2((i52) this.primary, task, false, priority);
      threadPool.a.execute(command);
   }

   public CompositeHandler withName(String name) {
      // An equal name returns this unchanged; a different or null name returns a new handler that
      // keeps the secondary k2.
      if (((String) this.primary).equals(name)) {
         return this;
      } else {
         return new CompositeHandler(name, (k2) this.secondary);
      }
   }
}
