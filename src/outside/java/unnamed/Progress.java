/*
 * Immutable progress value with a current amount and a maximum; the no-argument constructor gives
 * 0 of 100. equals and hashCode use both fields, so Progress(3, 10) equals any other Progress(3,
 * 10), and both hash to 3·31+10 = 103.
 */
package unnamed;

public final class Progress {
    public final int progress;
    public final int max;

    public Progress(int progress, int max) {
        this.progress = progress;
        this.max = max;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Progress)) {
            return false;
        } else {
            Progress that = (Progress)other;
            if (this.progress != that.progress) {
                return false;
            } else {
                return this.max == that.max;
            }
        }
    }

    public final int hashCode() {
        return Integer.hashCode(this.progress) * 31 + Integer.hashCode(this.max);
    }

    public final String toString() {
        return "Progress(progress=" + this.progress + ", max=" + this.max + ')';
    }

    public Progress() {
        this(0, 100);
    }
}
