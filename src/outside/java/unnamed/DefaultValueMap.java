/*
 * Builds a fixed map of nine hd2 keys to Float defaults once, when the class loads.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DefaultValueMap {

  public static final Map defaults;

  static {
    mx1[] pairs =
        {new mx1(hd2.k, Float.valueOf(1f)),
         new mx1(hd2.q, Float.valueOf(1f)),
         new mx1(hd2.p, Float.valueOf(1f)),
         new mx1(hd2.j, Float.valueOf(0.01f)),
         new mx1(hd2.r, Float.valueOf(1f)),
         new mx1(hd2.n, Float.valueOf(1f)),
         new mx1(hd2.o, Float.valueOf(1f)),
         new mx1(hd2.l, Float.valueOf(0.4f)),
         new mx1(hd2.m, Float.valueOf(0.4f))};
    // LinkedHashMap keeps the order of the pairs above; a repeated key would keep its first
    // position but take the later value.
    Map dest =
        new LinkedHashMap(oh1.z(9));
    for (int i = 0; i < 9; i++) {
      mx1 pair = pairs[i];
      dest.put(pair.e, pair.f);
    }
    defaults = dest;
  }
}
