/*
 * Two-argument callback that, when invoked with a composer, re-runs ContentLayout.render with the
 * owner, source, state, parent and count captured at construction and then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class InvokeLambda extends LambdaBase implements Callback2 {

    public final ContentState owner;
    public final Callback0 source;
    public final ContentOptions state;
    public final ContentModifier parent;
    public final int index;
    public final int count;

    public InvokeLambda(final ContentState owner, final Callback0 source, final ContentOptions state, final ContentModifier parent, final int index, final int count) {
        super(2);
        this.owner = owner;
        this.source = source;
        this.state = state;
        this.parent = parent;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposerHandle composer = (ComposerHandle) o;
        ((Number) o2).intValue();
        // The low bit is forced on before update, so index 4 becomes 5 and 5 stays 5; the second
        // invoke argument must be a Number, but its value plays no part.
        final int flags = RecomposeFlags.update(this.index | 0x1);
        final int count = this.count;
        ContentLayout.render(this.owner, this.source, this.state, this.parent, composer, flags, count);
        return Unit.INSTANCE;
    }
}
