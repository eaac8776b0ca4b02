/*
 * Packs a duration into a long: the low bit picks the unit (0 for nanoseconds, 1 for milliseconds)
 * and the remaining bits, read with an arithmetic right shift, hold the signed amount. The static
 * helpers add, negate and convert these packed values. INFINITE and NEG_INFINITE are the saturated
 * millisecond extremes. Results switch to millisecond form, clamped, when a nanosecond total would
 * not fit.
 */
package unnamed;

public abstract class PackedDuration implements Comparable {
    public static final SharedCompanion Companion = new SharedCompanion(13);
    /**
     * These two values are the only durations that toLong and isInfinite treat as unbounded.
     */
    public static final long INFINITE = DurationMath.ofMillis(4611686018427387903L);
    public static final long NEG_INFINITE = DurationMath.ofMillis(-4611686018427387903L);

    /**
     * Whole milliseconds are split out of nanos. Example: millis 5 and nanos 2,500,000 give ms 2
     * and sum 7, stored as 7,500,000 nanoseconds shifted left. Sums outside the nanosecond range
     * are kept as milliseconds, clamped to the infinite ones.
     */
    public static final long addNanos(long millis, long nanos) {
        long ms = nanos / 1000000L;
        long sumMs = DurationMath.saturatingAdd(millis, ms);

        // A millisecond total inside this range can be scaled by one million and shifted left
        // without leaving the nanosecond form's range.
        if (sumMs >= -4611686018426L && sumMs < 4611686018427L) {
            int storageFlag = DurationDefaults.flag;
            return sumMs * 1000000L + (nanos - ms * 1000000L) << 1;
        }
        return DurationMath.ofMillis(RangeMath.clampMillis(sumMs));
    }

    public static final boolean isInfinite(long duration) {
        return duration == INFINITE || duration == NEG_INFINITE;
    }

    public static final long plus(long a, long b) {
        // A set low bit means the payload is in milliseconds.
        boolean aInMillis = (a & 1L) == 1L;
        boolean bInMillis = (b & 1L) == 1L;
        if (aInMillis == bInMillis) {
            if ((a & 1L) == 0L) {
                // When both values are in nanoseconds the payloads are added directly. Example:
                // 1,500,000 ns plus 2,500,000 ns gives 4,000,000 ns, stored as 8,000,000. Totals
                // outside the range fall back to whole milliseconds.
                long sum = (a >> 1) + (b >> 1);
                if (sum >= -4611686018426999999L && sum < 4611686018427000000L) {
                    int storageFlag = DurationDefaults.flag;
                    return sum << 1;
                }
                return DurationMath.ofMillis(sum / 1000000L);
            } else {
                // When both values are in milliseconds, saturatingAdd keeps the sum from wrapping.
                // The first branch handles infinities of opposite sign, and an exact infinite sum
                // stays infinite.
                long sum = DurationMath.saturatingAdd(a >> 1, b >> 1);
                if (sum == 9223372036854759646L) {
                    ContinuationErrors.throwIllegalArgument("Summing infinite durations of different signs yields an undefined result.");
                    return 0L;
                } else if (sum == 4611686018427387903L || sum == -4611686018427387903L) {
                    return DurationMath.ofMillis(sum);
                } else if (sum >= -4611686018426L && sum < 4611686018427L) {
                    int storageFlag = DurationDefaults.flag;
                    return sum * 1000000L << 1;
                } else {
                    return DurationMath.ofMillis(RangeMath.clampMillis(sum));
                }
            }
        } else {
            // With mixed units, the millisecond payload is always passed first, whichever operand
            // carries it.
            return aInMillis ? addNanos(a >> 1, b >> 1) : addNanos(b >> 1, a >> 1);
        }
    }

    public static final long toLong(long duration, DurationScale unit) {
        // The infinities map to the Long extremes in every unit instead of being converted.
        if (duration == INFINITE) {
            return Long.MAX_VALUE;
        } else {
            // TimeUnit.convert works from the unit given by the low bit, and it saturates at the
            // Long bounds on overflow.
            return duration == NEG_INFINITE ? Long.MIN_VALUE : unit.timeUnit.convert(duration >> 1, (duration & 1L) == 0L ? DurationScale.NANOSECONDS.timeUnit : DurationScale.MILLISECONDS.timeUnit);
        }
    }

    public static final long unaryMinus(long duration) {
        int storageFlag = DurationDefaults.flag;
        // Only the payload is negated and the unit bit is kept. Example: 7,500,000 ns, stored as
        // 15,000,000, becomes -15,000,000.
        return (-(duration >> 1) << 1) + (duration & 1L);
    }
}
