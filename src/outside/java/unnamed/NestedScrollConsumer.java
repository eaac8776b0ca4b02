/*
 * Declares a nested-scroll callback taking a total, an si1 scope and two int arrays, plus a
 * resistance that defaults to 0.
 */
package unnamed;

public interface NestedScrollConsumer {
   void onNestedScroll(int total, si1 scope, int[] sizes, int[] positions);

   default float getResistance() {
      return 0.0F;
   }
}
