/*
 * Holds a line-to path segment ending at point (x, y), with equality, hashing and text built from
 * those two floats.
 */
package unnamed;

public final class LineToSegment extends Segment {

   public final float x;
   public final float y;

   public LineToSegment(final float x, final float y) {
      super(3);
      this.x = x;
      this.y = y;
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) return true;
      if (!(o instanceof LineToSegment that)) return false;

      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // Float.hashCode, so equal segments always hash equally.
      return Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0;
   }

   @Override
   public int hashCode() {
      int _result = Float.hashCode(x);
      _result = 31 * _result + Float.hashCode(y);
      return _result;
   }

   @Override
   public String toString() {
      return "LineTo(x=" + x + ", y=" + y + ')';
   }
}
