/*
 * Stores up to ten int settings, with a bit mask recording which slots were set, and reads slot 4
 * as a limit with a fallback.
 */
package unnamed;

// Bit i of flags records that values[i] has been set.
final class SettingValues {
    public int flags;
    public final int[] values = new int[10];

    public final int getLimit() {
        // Mask 16 is bit 4, so the result is 65535 until setValue(4, n) runs and n afterwards.
        if ((this.flags & 16) != 0) {
            return this.values[4];
        }
        return 65535;
    }

    public final void setValue(int i, int i2) {
        // Indexes outside 0..9 are dropped silently, leaving both flags and values unchanged.
        if (i >= 0) {
            int[] iArr = this.values;
            if (i < iArr.length) {
                this.flags = 1 << i | this.flags;
                iArr[i] = i2;
            }
        }
    }
}
