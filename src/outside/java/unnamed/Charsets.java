/*
 * Looks up standard charsets once in a static initializer and keeps UTF-8, UTF-16BE and UTF-16LE
 * in constants.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF8;
    public static volatile Charset utf8Cache;
    public static final Charset UTF16BE;
    public static final Charset UTF16LE;
    public static volatile Charset utf16Cache;
    static {
        // Charset.forName throws for an unsupported name, so any failed lookup here makes class
        // initialization fail. Each getClass call also throws if a lookup yields null.
        Charset charsetForName = Charset.forName("UTF-8");
        charsetForName.getClass();
        UTF8 = charsetForName;
        Charset.forName("UTF-16").getClass();
        Charset charsetForName2 = Charset.forName("UTF-16BE");
        charsetForName2.getClass();
        UTF16BE = charsetForName2;
        Charset charsetForName3 = Charset.forName("UTF-16LE");
        charsetForName3.getClass();
        UTF16LE = charsetForName3;
        Charset.forName("US-ASCII").getClass();
        Charset.forName("ISO-8859-1").getClass();
    }
}
