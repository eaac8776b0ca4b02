package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnotatedStringSlicer {

  public static final int NO_INDEX = 0;

  static {
    new ef("");
  }

  /**
   * Returns the ranges of the string that pass the predicate and intersect [start, end),
   * clamped to that region and shifted to be relative to {@code start}; null for an empty
   * region or a string without ranges.
   */
  public static final List slice(ef annotatedString, int start, int end, z1 predicate) {
    // An empty region always yields null, even when a range is empty at that offset.
    if (start != end) {
      List ranges = annotatedString.e;
      if (ranges != null) {
        if (start == 0 && end >= annotatedString.f.length()) {
          if (predicate == null) {
            // Returns the string's own list, not a copy.
            return ranges;
          }
          ArrayList filtered = new ArrayList(ranges.size());
          int size = ranges.size();
          for (int i = 0; i < size; i++) {
            Object range = ranges.get(i);
            if ((Boolean) predicate.h(((df) range).a)) {
              filtered.add(range);
            }
          }
          return filtered;
        }
        ArrayList sliced = new ArrayList(ranges.size());
        int size = ranges.size();
        for (int i = 0; i < size; i++) {
          df range = (df) ranges.get(i);
          boolean keep = (predicate == null || (Boolean) predicate.h(range.a))
              && intersect(start, end, range.b, range.c);
          if (keep) {
            String tag = range.d;
            ze item = (ze) range.a;
            // Offsets are clamped to the region and then shifted. With region [5, 10), the range
            // [3, 8) becomes [0, 3).
            int rangeStart = md1.n(range.b, start, end) - start;
            int rangeEnd = md1.n(range.c, start, end) - start;
            sliced.add(new df(item, rangeStart, rangeEnd, tag));
          }
        }
        return sliced;
      }
    }
    return null;
  }

  // True when the ranges overlap, or when one of them is empty and both start at the same offset.
  public static final boolean intersect(int start, int end, int otherStart, int otherEnd) {
    // Non-short-circuit operators evaluate every comparison, and the result is the same as with &&
    // and ||.
    return (start < otherEnd & otherStart < end) | ((start == end | otherStart == otherEnd) & start == otherStart);
  }
}
