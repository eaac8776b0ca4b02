/*
 * Completes a completer in one of several ways chosen by kind: linking one future to another,
 * running a block on an executor with a shared cancellation flag, looking up install or uninstall
 * sessions, or opening APK files and writing them on several threads. c returns a descriptive
 * string, except for kind 0 and the default branch, which return Unit.INSTANCE. a() is a separate
 * poll that reads target and source as m42 and sn.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class FutureResolver implements ku, co2 {

  /**
   * Selects the branch of c; any kind other than 0 to 3 or 5 takes the default branch.
   */
  public final int kind;
  public final Object target;
  public final Object source;

  public FutureResolver(int kind, Object target, Object source) {
    this.kind = kind;
    this.target = target;
    this.source = source;
  }

  /**
   * Once state.u is true it is returned directly; until then each call runs state.h, folds state.s
   * into limiter.a via sn.a, and sets u when state.g rejects r against limiter.a + limiter.b.
   */
  @Override public boolean a() {
    m42 state = (m42) target;
    sn limiter = (sn) source;
    if (!state.u) {
      state.h();
      limiter.a = sn.a(state.s, limiter.a);
      state.u = !state.g(state.r, limiter.a + limiter.b);
    }
    return state.u;
  }

  @Override public Object c(ju completer) {
    switch (kind) {
      case 0:
        mu future = (mu) target;
        ActionRunner action = (ActionRunner) source;
        // The failure hook is registered only when the completer's c is non-null; he1.y then links
        // the future to the completer's setException and to the action.
        s3 failureFn = new s3(9, future);
        u0 failure = completer.c;
        if (failure != null) {
          failure.a(failureFn, bd0.INSTANCE);
        }
        he1.y(future,
            new ge1(1, completer, ju.class, "setException", "setException(Ljava/lang/Throwable;)Z", 8, 0),
            new i(20, completer, action));
        return Unit.INSTANCE;
      case 1:
        Executor executor = (Executor) target;
        o01 block = (o01) source;
        // The same flag goes to the failure handler and to the task on the executor, so both see
        // one cancellation state.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        je1 handler = new je1(cancelled, 0);
        u0 failure2 = completer.c;
        if (failure2 != null) {
          failure2.a(handler, ad0.INSTANCE);
        }
        executor.execute(new w0(cancelled, completer, block, 7));
        return "setForegroundAsync";
      case 2:
        bw1 installer = (bw1) target;
        UUID sessionId = (UUID) source;
        // A cached session completes the future at once; otherwise the lookup runs on the
        // installer's executor, and if execute throws, the future fails with that throwable.
        m0 cachedSession = (m0) installer.f.get(sessionId);
        if (cachedSession != null) {
          completer.a(cachedSession);
        } else {
          Executor executor2 = installer.b;
          try {
            executor2.execute(new lv(completer, installer, sessionId, completer, 1));
          } catch (Throwable t) {
            completer.c(t);
          }
        }
        return "PackageInstallerImpl.getSessionAsync(" + sessionId + ")";
      case 3:
        zw1 uninstaller = (zw1) target;
        UUID sessionId2 = (UUID) source;
        x0 cached = (x0) ((ConcurrentHashMap) uninstaller.e).get(sessionId2);
        if (cached != null) {
          completer.a(cached);
        } else {
          Executor executor3 = (Executor) uninstaller.c;
          try {
            executor3.execute(new lv(completer, uninstaller, sessionId2, completer, 3));
          } catch (Throwable t2) {
            completer.c(t2);
          }
        }
        return "PackageUninstallerImpl.getSessionAsync(" + sessionId2 + ")";
      case 5:
        rl2 sbis = (rl2) target;
        lw1 apks = (lw1) source;
        CancellationSignal cancellationSignal = sbis.j;
        List uris = sbis.u;
        // Opens every Uri first; on the first failure, result is replaced by a jh1 holding the
        // error and the descriptors opened so far, which is why iterator keeps the original list.
        Object result = new ArrayList();
        Object iterator = result;
        for (Object uri : uris) {
          try {
            AssetFileDescriptor afd = cc1.B(sbis.t,
                (Uri) uri, cancellationSignal);
            if (afd != null) {
              ((ArrayList) result).add(afd);
              continue;
            } else {
              throw new NullPointerException("AssetFileDescriptor was null: " + ((Uri) uri));
            }
          } catch (Throwable t3) {
            result = new jh1(
                ((ArrayList) iterator), t3);
            break;
          }
        }
        jh1 wrapper = result instanceof jh1
            ? (jh1) result : null;
        if (wrapper == null) {
          List openedFiles = (List) result;
          int size = uris.size();
          AtomicInteger pendingTasks = new AtomicInteger(size);
          AtomicInteger producedApks = new AtomicInteger(0);
          // Each file counts for 100 progress units, so 3 files give 300.
          int progressMax = size * 100;
          AtomicInteger totalSize = new AtomicInteger(0);
          AtomicBoolean isDone = new AtomicBoolean(false);
          CancellationSignal combinedSignal = new CancellationSignal();
          cancellationSignal.setOnCancelListener(new nl2(combinedSignal,
              isDone, openedFiles, completer));
          // numThreads is at most the file count; for example, 5 files with J of 2 put one task on
          // sbis.F and run one here.
          int numThreads = Math.min(size, sbis.J);
          // One writer runs on this thread, the rest on the session's executor.
          for (int j = 0; j < numThreads - 1; j++) {
            try {
              CancellationSignal selectedSignal = combinedSignal;
              sbis.F.execute(() -> rl2.y(selectedSignal, isDone,
                  totalSize, size, openedFiles, pendingTasks,
                      completer, apks, producedApks, progressMax));
              combinedSignal = selectedSignal;
            } catch (Exception e) {
              combinedSignal.cancel();
              // Only the caller that flips isDone from false to true reports the error, so this
              // path fails the completer at most once.
              if (isDone.compareAndSet(false, true)) {
                a71.o(openedFiles, e);
                completer.c(e);
              }
              return "SessionBasedInstallSession.writeApks";
            }
          }
          rl2.y(combinedSignal, isDone, totalSize, size,
              openedFiles, pendingTasks, completer, apks, producedApks,
                  progressMax);
          return "SessionBasedInstallSession.writeApks";
        }
        Throwable e = wrapper.b;
        a71.o(wrapper.a, e);
        // A cancellation while opening cancels the future; any other error fails it.
        if (e instanceof OperationCanceledException)
          completer.b();
        else
          completer.c(e);
        return "SessionBasedInstallSession.writeApks";
      default:
        Executor mainExecutor = (Executor) target;
        Function0 call = (Function0) source;
        AtomicBoolean cancelled2 = new AtomicBoolean(false);
        je1 handler2 = new je1(cancelled2, 1);
        u0 failure3 = completer.c;
        if (failure3 != null) {
          failure3.a(handler2, ad0.INSTANCE);
        }
        mainExecutor.execute(new w0(cancelled2, completer, call, 11));
        return Unit.INSTANCE;
    }
  }
}
