/*
 * An ix0 whose c passes REFUSED_STREAM and null to the given stream's d.
 */
package unnamed;

public final class RefusedStreamErrorHandler extends ix0 {
    @Override // unnamed.ix0
    public final void c(rx0 stream) {
        stream.d(hk0.REFUSED_STREAM, null);
    }
}
