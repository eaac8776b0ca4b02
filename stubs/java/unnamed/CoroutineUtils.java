package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Stand-in for the kotlinx.coroutines flow operators that compiled blocks call under this name. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static Object firstOrNull(Flow<?> flow, Continuation<Object> continuation) {
        return FlowKt.firstOrNull((Flow) flow, (Continuation) continuation);
    }
}
