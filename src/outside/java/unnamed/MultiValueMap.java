/*
 * Wraps an om1 whose values are either single objects or hm1 lists. Static helpers pop one value
 * stored under the null key, or flatten every value into one hm1 by scanning the map's slot
 * metadata.
 */
package unnamed;

public final class MultiValueMap {
   public final om1 map;

   public MultiValueMap(om1 map) {
      this.map = map;
   }

   public static final Object a(om1 map) {
      Object value = map.g(null);
      if (value == null) {
         return null;
      } else {
         if (value instanceof hm1) {
            hm1 list = (hm1) value;
            if (list.h()) {
               d63.j("List is empty.");
               return null;
            }

            // The last element is taken: for a list [x, y] this returns y, leaves one element, and
            // then stores list.e() under the null key in place of the list.
            int lastIndex = list.b - 1;
            value = list.f(lastIndex);
            list.k(lastIndex);
            // A list left empty drops the null key.
            if (list.h()) {
               map.k(null);
            }

            if (list.b == 1) {
               map.m(null, list.e());
            }
         } else {
            // A single value is removed together with its key.
            map.k(null);
         }

         return value;
      }
   }

   public static final hm1 b(om1 map) {
      if (map.i()) {
         // An empty map returns the shared sr1.b instead of a new list.
         return sr1.b;
      } else {
         hm1 values = new hm1();
         Object[] slots = map.c;
         long[] metadata = map.a;
         int lastGroup = metadata.length - 2;
         if (lastGroup >= 0) {
            int group = 0;

            // Scan the metadata words eight slots at a time and collect every occupied slot
            while (true) {
               long word = metadata[group];
               if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                  // count is 8 for every group before lastGroup and 7 for lastGroup itself: with
                  // lastGroup 1, group 0 scans 8 slots and group 1 scans 7, after which the count
                  // check returns.
                  int count = 8 - (~(group - lastGroup) >>> 31);

                  for (int slot = 0; slot < count; slot++) {
                     // A metadata byte below 128 marks an occupied slot; list values are added
                     // element by element through b, and other values one at a time through a.
                     if ((word & 0xffL) < 128L) {
                        Object entry = slots[(group << 3) + slot];
                        if (entry instanceof hm1) {
                           values.b((hm1) entry);
                        } else {
                           values.a(entry);
                        }
                     }

                     word >>= 8;
                  }

                  if (count != 8) {
                     return values;
                  }
               }

               if (group == lastGroup) {
                  return values;
               }

               group++;
            }
         }

         return values;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof MultiValueMap) {
         om1 otherMap = ((MultiValueMap) other).map;
         if (this.map.equals(otherMap)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return this.map.hashCode();
   }

   @Override
   public String toString() {
      return "MultiValueMap(map=" + this.map + ")";
   }
}
