package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Retrofit's callback executor type as the decompiled code names it. */
public interface ba extends Executor {
}
