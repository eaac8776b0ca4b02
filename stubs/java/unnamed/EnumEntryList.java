package unnamed;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

/** Stand-in for kotlin.enums.EnumEntries as the decompiled enums name it: hands on to the stdlib's. */
public final class EnumEntryList<E extends Enum<E>> extends AbstractList<E> {
    private final EnumEntries<E> entries;

    EnumEntryList(EnumEntries<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
