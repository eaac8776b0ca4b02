/*
 * A snapshot-aware mutable long state that can be written to a Parcel. The value lives in a chain
 * of aq2 records: reads resolve the record for the current snapshot through xp2.t. Writes get a
 * writable record under the xp2.c lock and then notify through xp2.n. The snapshot machinery
 * installs records through d and merges conflicting writes through b.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLongState extends js2 implements Parcelable, bq2, State, MutableState {
    public static final Parcelable.Creator<ParcelableLongState> CREATOR = new x3(14);
    public aq2 state;

    /**
     * The first record is stamped with the current snapshot's g value. Unless that snapshot is a
     * tt0, a second record with id 1 and the same value is chained behind it.
     */
    public ParcelableLongState(long j) {
        qp2 snapshot = xp2.j();
        aq2 record = new aq2(snapshot.g(), j);
        if (!(snapshot instanceof tt0)) {
            record.b = new aq2(1L, j);
        }
        this.state = record;
    }

    @Override
    public final ks2 a() {
        return this.state;
    }

    @Override
    public final ks2 b(ks2 previous, ks2 current, ks2 applied) {
        aq2 currentRecord = (aq2) current;
        aq2 appliedRecord = (aq2) applied;
        // Conflicting writes merge only when both stored the same long. Otherwise returning null
        // reports the conflict as unresolved.
        if (currentRecord.c == appliedRecord.c) {
            return current;
        }
        return null;
    }

    @Override
    public final void d(ks2 record) {
        record.getClass();
        this.state = (aq2) record;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final dq2 e() {
        return oz.n;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(getLongValue());
    }

    public final long getLongValue() {
        return ((aq2) xp2.t(this.state, this)).c;
    }

    public final void setLongValue(long j) {
        aq2 current = (aq2) xp2.h(this.state);
        // Writing the value already held does nothing, so no record is created and no notification
        // is sent.
        if (current.c != j) {
            aq2 state = this.state;
            qp2 snapshot;
            synchronized (xp2.c) {
                snapshot = xp2.j();
                ((aq2) xp2.o(state, this, snapshot, current)).c = j;
            }
            xp2.n(snapshot, this);
        }
    }

    @Override
    public final void setValue(Object obj) {
        setLongValue(((Number) obj).longValue());
    }

    @Override
    public final String toString() {
        return "MutableLongState(value=" + ((aq2) xp2.h(this.state)).c + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the current long value is written to the parcel, not the record chain.
        parcel.writeLong(getLongValue());
    }
}
