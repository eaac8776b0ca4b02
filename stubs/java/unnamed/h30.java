package unnamed;

import java.util.function.Function;
import kotlin.jvm.functions.Function1;

/** Stand-in for Kotlin's adapter of a function to java.util.function.Function. */
public final class h30 implements Function<Object, Object> {
    private final Function1<Object, Object> function;

    public h30(Function1<Object, Object> function, int kind) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
