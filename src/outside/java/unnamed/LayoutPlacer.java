/*
 * A placement callback with two modes. It first lets the kz2 node run e1 with the stored offset,
 * one dimension of the placeable, the node's size and the layout direction. It then places the
 * placeable shifted back by layoutNode.B.a.h() along a single axis.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutPlacer implements Function1 {
    public final int mode;
    public final kz2 layoutNode;
    public final int offset;
    public final u02 placeable;
    public final si1 density;

    public LayoutPlacer(kz2 layoutNode, int offset, u02 placeable, si1 density, int mode) {
        this.mode = mode;
        this.layoutNode = layoutNode;
        this.offset = offset;
        this.placeable = placeable;
        this.density = density;
    }

    @Override // unnamed.Function1
    public final Object h(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        s41 density = this.density;
        u02 placeable = this.placeable;
        // Mode 0 passes placeable.e and shifts along x; every other mode passes placeable.f and
        // shifts along y. Example: if h() returns 12, mode 0 places at (-12, 0) and mode 1 at (0,
        // -12).
        switch (mode) {
            case 0: {
                t02 scope = (t02) obj;
                int i = placeable.e;
                kz2 layoutNode = this.layoutNode;
                long size = layoutNode.x.d().h;
                f81 layoutDirection = density.getLayoutDirection();
                layoutNode.e1(scope, this.offset, i, size, layoutDirection);
                t02.l(scope, placeable, -layoutNode.B.a.h(), 0);
                return unit;
            }
            default: {
                t02 scope = (t02) obj;
                int i = placeable.f;
                kz2 layoutNode = this.layoutNode;
                long size = layoutNode.x.d().h;
                f81 layoutDirection = density.getLayoutDirection();
                layoutNode.e1(scope, this.offset, i, size, layoutDirection);
                t02.l(scope, placeable, 0, -layoutNode.B.a.h());
                return unit;
            }
        }
    }
}
