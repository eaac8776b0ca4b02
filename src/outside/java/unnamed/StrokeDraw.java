/*
 * Draws one straight line on the given jg0, using the stored color and canvas.B(radius) as the
 * stroke width, then returns Unit. Points passed to jg0.X are longs holding two float bit
 * patterns, the first in the high 32 bits and the second in the low 32. canvas.e() is read the
 * same way.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StrokeDraw implements Function1 {
    // 0 draws a vertical line, anything else a horizontal one.
    public final int orientation;
    public final float radius;
    public final long color;

    public StrokeDraw(float f, int orientation, long l) {
        this.orientation = orientation;
        this.radius = f;
        this.color = l;
    }

    @Override
    public final Object h(Object obj) {
        int orientation = this.orientation;
        Unit unit = Unit.INSTANCE;
        float f = this.radius;
        switch (orientation) {
            case 0: {
                jg0 canvas = (jg0) obj;
                float strokeWidth = canvas.B(f);
                // The start is (B/2, 0) and the end is (B/2, the low half of canvas.e()). For
                // example, B = 4 gives a line at 2 running from 0 to that value.
                long start = (long) Float.floatToRawIntBits(canvas.B(f) / 2.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L;
                float halfWidth = canvas.B(f) / 2.0f;
                float height = Float.intBitsToFloat((int) (canvas.e() & 4294967295L));
                long end = (long) Float.floatToRawIntBits(halfWidth) << 32 | 4294967295L & Float.floatToRawIntBits(height);
                jg0.X(canvas, this.color, start, end, strokeWidth, 0, 496);
                return unit;
            }
            default: {
                jg0 canvas = (jg0) obj;
                float strokeWidth = canvas.B(f);
                float halfWidth = canvas.B(f) / 2.0f;
                long zeroBits = Float.floatToRawIntBits(0.0f);
                // The start is (0, B/2) and the end is (the high half of canvas.e(), B/2). Masking
                // with 4294967295L keeps a negative int's sign bits out of the high half.
                long start = Float.floatToRawIntBits(halfWidth) & 4294967295L | zeroBits << 32;
                float width = Float.intBitsToFloat((int) (canvas.e() >> 32));
                float halfHeight = canvas.B(f) / 2.0f;
                long end = (long) Float.floatToRawIntBits(width) << 32 | 4294967295L & Float.floatToRawIntBits(halfHeight);
                jg0.X(canvas, this.color, start, end, strokeWidth, 0, 496);
                return unit;
            }
        }
    }
}
