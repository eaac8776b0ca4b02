/*
 * Executor that hands each Runnable to an Android Handler, with kind choosing how the handler is
 * reached and whether a refused post raises an error.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {

    public final int kind;
    public final Object handler;

    /**
     * Kind 0 binds to the main looper, so every task runs on the main thread.
     */
    public MainThreadExecutor() {
        super();
        this.kind = 0;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Kinds 1 and 2 need a Handler, and any kind other than 0, 1 or 2 needs a HandlerHost, because
     * execute casts to those; a mismatch surfaces only at the first execute.
     */
    public MainThreadExecutor(final int kind, final Object o) {
        super();
        this.kind = kind;
        this.handler = o;
    }

    @Override
    public final void execute(final Runnable r) {
        final int kind = this.kind;
        final Object handler;
        if (kind == 0) {
            handler = this.handler;
            ((Handler) handler).post(r);
        }
        else if (kind != 1) {
            if (kind != 2) {
                handler = this.handler;
                ((HandlerHost) handler).handler.post(r);
            }
            else {
                final Object obj = this.handler;
                // getClass throws NullPointerException for a null task before anything is posted.
                r.getClass();
                // Handler.post returns false when its looper is exiting; that becomes a
                // RejectedExecutionException whose message names the handler.
                if (!((Handler) obj).post(r)) {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(obj);
                    sb2.append(" is shutting down");
                    throw new RejectedExecutionException(sb2.toString());
                }
            }
        }
        else {
            handler = this.handler;
            r.getClass();
            if (!((Handler) handler).post(r)) {
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(handler);
                sb3.append(" is shutting down");
                throw new RejectedExecutionException(sb3.toString());
            }
        }
    }
}
