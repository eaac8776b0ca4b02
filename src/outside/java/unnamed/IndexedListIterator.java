/*
 * Walks a List in both directions as a ListIterator, reading and editing it only through
 * index-based get, add, set and remove on the backing list. The mode fixed at construction decides
 * what the stored index means. Each method switches on it to turn that index into the cursor
 * positions ListIterator reports. After each add or remove the index is adjusted so that later
 * calls stay aligned with the shifted list.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

// Mode 0 keeps index on the last returned element; other modes keep it on the cursor.
public final class IndexedListIterator implements ListIterator, CollectionMarker {
    public final int mode;
    public final List list;
    public int index;

    /**
     * Mode 1 stores the start position as given, and any other mode stores it minus one. Example:
     * mode 0 with start 0 gives index -1, so the first next() moves to 0 and returns list.get(0).
     */
    public IndexedListIterator(int index, int mode, List list) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.list = list;
                this.index = index;
                return;
            default:
                this.list = list;
                this.index = index - 1;
                return;
        }
    }

    @Override
    public final void add(Object obj) {
        int i = this.mode;
        List list = this.list;
        switch (i) {
            case 0:
                // Inserts right after the last returned element and leaves index on the new
                // element, so the next next() returns what followed it.
                list.add(++this.index, obj);
                return;
            default:
                // Inserts at the cursor and steps past the new element, so next() is unchanged and
                // previous() would return the inserted element.
                list.add(this.index, obj);
                this.index++;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // In mode 0 the next element sits at index + 1, so index must be below size - 1.
                // Example: with size 3, index 1 gives true and index 2 gives false.
                if (this.index < this.list.size() - 1) {
                    return true;
                }
                return false;
            default:
                if (this.index < this.list.size()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.mode) {
            case 0:
                // An index of -1 is the position before the first element; any index of 0 or more
                // means there is an element to step back onto.
                if (this.index >= 0) {
                    return true;
                }
                return false;
            default:
                if (this.index > 0) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        int i = this.mode;
        List list = this.list;
        switch (i) {
            case 0:
                int i2 = this.index + 1;
                this.index = i2;
                return list.get(i2);
            default:
                int i3 = this.index;
                this.index = i3 + 1;
                return list.get(i3);
        }
    }

    @Override
    public final int nextIndex() {
        switch (this.mode) {
            case 0:
                return this.index + 1;
            default:
                return this.index;
        }
    }

    @Override
    public final Object previous() {
        int i = this.mode;
        List list = this.list;
        switch (i) {
            case 0:
                int i2 = this.index;
                // Returns the element at index, then moves back, so a following next() returns
                // that same element again.
                this.index = i2 - 1;
                return list.get(i2);
            default:
                int i3 = this.index - 1;
                this.index = i3;
                return list.get(i3);
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.mode) {
            case 0:
                return this.index;
            default:
                return this.index - 1;
        }
    }

    @Override
    public final void remove() {
        int i = this.mode;
        List list = this.list;
        switch (i) {
            case 0:
                // Removes the last returned element and steps back, so the next next() lands on
                // the element that slid into its place.
                list.remove(this.index);
                this.index--;
                return;
            default:
                // The element just returned by next() sits at index - 1; stepping back first
                // leaves index on the cursor once the list has shifted.
                int i2 = this.index - 1;
                this.index = i2;
                list.remove(i2);
                return;
        }
    }

    @Override
    public final void set(Object obj) {
        int i = this.mode;
        List list = this.list;
        switch (i) {
            case 0:
                list.set(this.index, obj);
                return;
            default:
                // Other modes keep index on the cursor, one past the element next() returned.
                list.set(this.index - 1, obj);
                return;
        }
    }
}
