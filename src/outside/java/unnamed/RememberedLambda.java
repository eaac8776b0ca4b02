/*
 * A three-argument composable modifier factory. It remembers one wl1 per call site and uses it
 * with gk1.e and the owner to build a modifier through oz0.a. It then appends a gx made from that
 * wl1, the stored enabled flag, config and handler.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RememberedLambda implements vs0 {
    public final rz0 owner;
    public final boolean enabled;
    public final xc2 config;
    public final Function0 handler;

    public RememberedLambda(rz0 owner, boolean enabled, xc2 config, Function0 handler) {
        this.owner = owner;
        this.enabled = enabled;
        this.config = config;
        this.handler = handler;
    }

    @Override // unnamed.vs0
    public final Object e(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer d = (Composer) obj2;
        ((Number) obj3).intValue();
        // startReplaceGroup and endReplaceGroup must pair, and everything, including the
        // remembered slot, is read between them. The first argument must be a Modifier and the
        // third a Number, or the casts throw.
        d.startReplaceGroup(-1525724089);
        Object remembered = d.rememberedValue();
        // Composer.Empty marks an empty slot. The wl1 is created and stored with updateRememberedValue only on the first call,
        // and later calls reuse it.
        if (remembered == Composer.Empty) {
            remembered = new wl1();
            d.updateRememberedValue(remembered);
        }
        wl1 source = (wl1) remembered;
        Modifier base = oz0.a(gk1.e, source, this.owner);
        xc2 config = this.config;
        Function0 handler = this.handler;
        boolean z = this.enabled;
        Modifier result = base.M(new gx(source, null, false, z, null, config, handler));
        d.endReplaceGroup(false);
        return result;
    }
}
