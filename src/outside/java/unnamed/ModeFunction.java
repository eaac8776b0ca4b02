/*
 * Implements qk1 with behavior picked by an int mode, and INSTANCE uses mode 0. Only F differs
 * between modes. E, r and v pass this instance and their argument to e8 helpers whatever the mode.
 * z hands initial and this instance to operation and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ModeFunction implements qk1 {
    public static final ModeFunction INSTANCE;
    public final int mode;
    static {
        INSTANCE = new ModeFunction(0);
    }

    public ModeFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final v60 E(u60 key) {
        switch (mode) {
            case 0: {
                return e8.L(this, key);
            }
            default: {
                return e8.L(this, key);
            }
        }
    }

    @Override
    public final float F() {
        // Mode 0 gives 0.0, so INSTANCE.F() returns 0. Any other mode, for example new
        // ModeFunction(3), returns 1.
        switch (mode) {
            case 0: {
                return 0.0f;
            }
            default: {
                return 1.0f;
            }
        }
    }

    @Override
    public final v60 r(v60 context) {
        switch (mode) {
            case 0: {
                return e8.O(this, context);
            }
            default: {
                return e8.O(this, context);
            }
        }
    }

    @Override
    public final t60 v(u60 key) {
        switch (mode) {
            case 0: {
                return e8.F(this, key);
            }
            default: {
                return e8.F(this, key);
            }
        }
    }

    @Override
    public final Object z(Function2 operation, Object initial) {
        switch (mode) {
            case 0: {
                // The accumulated value goes first and this element second.
                return operation.f(initial, this);
            }
            default: {
                return operation.f(initial, this);
            }
        }
    }
}
