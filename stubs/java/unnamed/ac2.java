package unnamed;

/** Stand-in for kotlin.Result, boxed, as the decompiled Java blocks name it: a value or a zb2. */
public final class ac2 {
    public final Object value;

    public ac2(Object value) {
        this.value = value;
    }
}
