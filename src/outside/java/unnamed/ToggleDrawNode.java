/*
 * Node holding enabled and mirrored flags plus a replaceable delegate. draw forwards the listener
 * to the delegate, so reassigning delegate changes what draw does. The getters only report the
 * stored flags.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ToggleDrawNode extends NodeBase
        implements ToggleDrawable {
    public boolean enabled;
    public final boolean mirrored;
    public Function1 delegate;

    public ToggleDrawNode(boolean enabled, boolean mirrored, Function1 delegate) {
        this.enabled = enabled;
        this.mirrored = mirrored;
        this.delegate = delegate;
    }

    @Override
    public void draw(ValueListener onToggle) {
        this.delegate.invoke(onToggle);
    }

    @Override
    public boolean getMirrored() {
        return mirrored;
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

}
