/*
 * Pairs text with an offset mapping as a value. equals compares the text with equals but the
 * mapping by identity, so two instances with equal but distinct mappings are unequal. hashCode
 * calls both fields' hashCode. Both methods throw NullPointerException if text is null, and
 * hashCode also throws if the mapping is null.
 */
package unnamed;

public final class TransformedText {
    public final TextValue text;
    public final OffsetTranslator offsetMapping;

    public TransformedText(TextValue text, OffsetTranslator offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransformedText)) {
            return false;
        }
        TransformedText that = (TransformedText)other;
        if (!this.text.equals(that.text)) {
            return false;
        }
        return this.offsetMapping == that.offsetMapping;
    }

    public final int hashCode() {
        return this.text.hashCode() * 31 + this.offsetMapping.hashCode();
    }

    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ')';
    }
}
