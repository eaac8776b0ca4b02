package unnamed;

/** Stand-in for kotlin.Unit as the decompiled Java blocks name it. */
public final class f93 {
    public static final f93 a = new f93();
}
