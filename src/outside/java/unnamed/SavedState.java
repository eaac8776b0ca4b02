/*
 * Carries a checked flag with a view's saved state across a Parcel; the Parcel constructor must
 * read in the same order that writeToParcel writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(1);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // checked is written as a single byte, 1 or 0, after the superclass state.
        parcel.writeByte((byte) (checked ? 1 : 0));
    }

    public SavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte restores as true, after the superclass has read its own state.
        checked = parcel.readByte() != 0;
    }

    /**
     * Here checked starts false until a caller sets it.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }
}
