/*
 * Holds shared font-family constants: an la0 fallback resolver and four ot0 families, each pairing
 * a platform family name with its FontFamily label, built once in the static initializer.
 */
package unnamed;

public abstract class GenericFontFamilies {
   public static final la0 FALLBACK_RESOLVER = new la0();
   public static final ot0 sansSerif;
   public static final ot0 serif;
   public static final ot0 monospace;
   public static final ot0 cursive;

   static {
      sansSerif = new ot0("sans-serif", "FontFamily.SansSerif");
      serif = new ot0("serif", "FontFamily.Serif");
      monospace = new ot0("monospace", "FontFamily.Monospace");
      cursive = new ot0("cursive", "FontFamily.Cursive");
   }
}
