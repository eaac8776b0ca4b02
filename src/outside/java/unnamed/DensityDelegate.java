/*
 * Adapter that satisfies LayoutScope by forwarding every unit conversion, density and font-scale
 * query, layout-direction and look-ahead check, and both layout overloads to the ScopeDelegate
 * given at construction, adding no logic of its own. Construction also pulls a NodeState from the
 * owner's provider and creates a fresh ScopeCache; the forwarding methods read neither, so every
 * result depends only on the delegate.
 */
package unnamed;

import java.util.Map;

public final class DensityDelegate implements LayoutScope {

    public final NodeContext densityOwner;
    /**
     * Receives every call; if it is null, each method throws NullPointerException on first use
     * rather than at construction.
     */
    public final ScopeDelegate densityDelegate;
    public final NodeState cache;
    public final ScopeCache scratch;

    public DensityDelegate(NodeContext densityOwner, ScopeDelegate densityDelegate) {
        this.densityOwner = densityOwner;
        this.densityDelegate = densityDelegate;
        // The provider's value is cast, so anything other than a NodeState fails here with
        // ClassCastException, before the initialization check runs and before the scratch cache is
        // created.
        this.cache = (NodeState) densityOwner.provider.get();
        StateChecks.ensureInitialized();
        this.scratch = new ScopeCache();
    }

    @Override
    public final long toSize(long value) {
        return densityDelegate.toSize(value);
    }

    @Override
    public final float toDp(float value) {
        return densityDelegate.toDp(value);
    }

    @Override
    public final long toSp(float value) {
        return densityDelegate.toSp(value);
    }

    @Override
    public final float toDp(int value) {
        return densityDelegate.toDp(value);
    }

    @Override
    public final float toPx(float value) {
        return densityDelegate.toPx(value);
    }

    @Override
    public final int roundToPx(long value) {
        return densityDelegate.roundToPx(value);
    }

    @Override
    public final float toPx(long value) {
        return densityDelegate.toPx(value);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Callback1 rulers, Callback1 placement) {
        return densityDelegate.layout(width, height, alignmentLines, rulers, placement);
    }

    @Override
    public final int roundToPx(float value) {
        return densityDelegate.roundToPx(value);
    }

    @Override
    public final float getDensity() {
        return densityDelegate.getDensity();
    }

    @Override
    public final Direction getLayoutDirection() {
        return densityDelegate.getLayoutDirection();
    }

    @Override
    public final long toDpSize(long value) {
        return densityDelegate.toDpSize(value);
    }

    @Override
    public final float getFontScale() {
        return densityDelegate.getFontScale();
    }

    @Override
    public final float toDp(long value) {
        return densityDelegate.toDp(value);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Callback1 placement) {
        return densityDelegate.layout(width, height, alignmentLines, placement);
    }

    @Override
    public final boolean isLookingAhead() {
        return densityDelegate.isLookingAhead();
    }

    @Override
    public final long toSpFromPx(float value) {
        return densityDelegate.toSpFromPx(value);
    }
}
