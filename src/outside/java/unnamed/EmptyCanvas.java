/*
 * Fills any place that needs a DrawCanvas with a stateless object that cannot draw. Every draw,
 * transform, clip, layer, save/restore and depth call throws UnsupportedOperationException at
 * once. Code that receives this canvas must never actually render through it, or its first call
 * fails.
 */
package unnamed;

// Placeholder canvas: every drawing operation is unsupported.
public final class EmptyCanvas implements DrawCanvas {
    /**
     * One shared instance; the class has no fields beyond this, so one object serves every caller.
     */
    public static final EmptyCanvas INSTANCE = new EmptyCanvas();

    @Override
    public final void drawImage(ImageSource image, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float f, long j, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRegion(ImageSource image, long j, long j2, long j3, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(ShapePath path, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * save and restore both throw as well, so code that wraps drawing in save/restore fails at the
     * first save, before any state would be pushed.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long j, long j2, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void enableDepth() {
        throw new UnsupportedOperationException();
    }

    /**
     * The exception comes before any use of bounds or paint, so null or valid arguments lead to
     * the same exception.
     */
    @Override
    public final void saveLayer(Bounds bounds, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float f, float f2, float f3, float f4, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * The matrix array is never read; the throw happens before any length or content check.
     */
    @Override
    public final void concat(float[] fArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableDepth() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(ShapePath path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawSweep(float f, float f2, float f3, float f4, float f5, float f6, DrawPaint paint) {
        throw new UnsupportedOperationException();
    }
}
