package unnamed;

/** Stand-in for kotlin.Result's failure as the decompiled Java blocks name it. */
public final class zb2 {
    public final Throwable exception;

    public zb2(Throwable exception) {
        this.exception = exception;
    }
}
