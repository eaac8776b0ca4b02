/*
 * Presents a MutableMapStore as a live Collection in one of two modes chosen by kind. In mode 0
 * the elements are Map.Entry pairs, and any other kind makes the elements the store's keys.
 * Lookups and removals go through the store's findKey index and valuesArray. Every removing
 * operation calls checkIsMutable on the store before it changes anything. Adding is never
 * supported in either mode.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends CollectionViewBase {
    /**
     * 0 selects the entry view; any other value selects the key view, which falls to the default
     * branches.
     */
    public final int kind;
    public final MutableMapStore map;

    public MapCollectionView(MutableMapStore map, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        // Both modes report the store's length field, one element for each stored key.
        switch (this.kind) {
            case 0:
                return this.map.length;
            default:
                return this.map.length;
        }
    }

    @Override
    public final boolean add(Object element) {
        // This always throws UnsupportedOperationException, but in mode 0 a non-entry argument
        // first fails the cast and a null one fails the getClass call.
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) element;
                entry.getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        int kind = this.kind;
        // A null collection fails here, before the UnsupportedOperationException.
        elements.getClass();
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Clearing the view empties the backing store itself, not just this view.
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        int kind = this.kind;
        MutableMapStore backing;
        switch (kind) {
            case 0:
                // An entry matches only if findKey finds its key (a negative index means absent)
                // and the stored value at that index is equal under areEqual. Example: with the
                // store {a=1}, the entry (a,1) gives true, (a,2) gives false, and a non-entry
                // gives false.
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    backing = this.map;
                    backing.getClass();
                    int index = backing.findKey(entry.getKey());
                    if (index >= 0) {
                        Object[] objects = backing.valuesArray;
                        objects.getClass();
                        return ApkDateComparator.areEqual(objects[index], entry.getValue());
                    }
                }
                return false;
            default:
                return this.map.containsKey(element);
        }
    }

    @Override
    public boolean containsAll(Collection elements) {
        int kind = this.kind;
        MutableMapStore backing;
        switch (kind) {
            case 0:
                elements.getClass();
                backing = this.map;
                // In entry mode the whole check is handed to the store; the key view uses the
                // inherited implementation.
                return backing.containsAllEntries(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        MutableMapStore backing;
        switch (kind) {
            case 0:
                backing = this.map;
                backing.getClass();
                // The iterator's mode argument follows this view's mode: 0 for entries, 1
                // otherwise.
                return new MapStoreIterator(backing, 0);
            default:
                backing = this.map;
                backing.getClass();
                return new MapStoreIterator(backing, 1);
        }
    }

    @Override
    public final boolean remove(Object element) {
        int kind = this.kind;
        MutableMapStore backing;
        int index;
        switch (kind) {
            case 0:
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    backing = this.map;
                    backing.getClass();
                    // The mutability check runs before the lookup, so it happens even when no
                    // matching entry exists.
                    backing.checkIsMutable();
                    index = backing.findKey(entry.getKey());
                    if (index >= 0) {
                        Object[] objects = backing.valuesArray;
                        objects.getClass();
                        // A matching key alone is not enough: the stored value must also equal the
                        // entry's value. Otherwise false is returned and nothing is removed.
                        if (ApkDateComparator.areEqual(objects[index], entry.getValue())) {
                            backing.removeKeyAt(index);
                            return true;
                        }
                    }
                }

                return false;
            default:
                backing = this.map;
                backing.checkIsMutable();
                // The key view removes by key whatever the value is, and returns false without
                // change when the key is absent.
                index = backing.findKey(element);
                if (index < 0) {
                    return false;
                }
                backing.removeKeyAt(index);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        int kind = this.kind;
        MutableMapStore backing;
        switch (kind) {
            case 0:
                backing = this.map;
                elements.getClass();
                // Bulk removal checks mutability once up front and then leaves the per-element
                // work to the inherited implementation.
                backing.checkIsMutable();
                return super.removeAll(elements);
            default:
                backing = this.map;
                elements.getClass();
                backing.checkIsMutable();
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        int kind = this.kind;
        MutableMapStore backing;
        switch (kind) {
            case 0:
                backing = this.map;
                elements.getClass();
                // Retention follows the same order as removeAll: a null check on the argument,
                // then the mutability check, then the inherited implementation.
                backing.checkIsMutable();
                return super.retainAll(elements);
            default:
                backing = this.map;
                elements.getClass();
                backing.checkIsMutable();
                return super.retainAll(elements);
        }
    }
}
