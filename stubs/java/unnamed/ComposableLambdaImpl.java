package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's ComposableLambdaImpl: a composable body run with a composer. */
public final class ComposableLambdaImpl implements Function2<Object, Object, Object> {
    private final Function2<Object, Object, Object> block;

    @SuppressWarnings("unchecked")
    public ComposableLambdaImpl(Object block, boolean tracked, int key) {
        this.block = (Function2<Object, Object, Object>) block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return block.invoke(composer, changed);
    }
}
