/*
 * Walks from list.j.h along each node's h field until it reaches list.j again. It snapshots list.i
 * as expectedModCount and throws ConcurrentModificationException if the count changes outside this
 * iterator. remove unlinks the last returned node through list.c and re-syncs the count. Kind 1
 * yields each node's j field, and other kinds yield the node itself.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class NodeIterator implements Iterator {
    public gd1 lastReturned;
    public final hd1 list;
    public gd1 next;
    public int expectedModCount;
    public final int kind;

    public NodeIterator(hd1 list, int kind) {
        this.kind = kind;
        this.list = list;
        next = list.j.h;
        lastReturned = null;
        expectedModCount = list.i;
    }

    public final gd1 nextNode() {
        hd1 map = list;
        gd1 node = next;
        if (node != map.j) {
            if (map.i != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            next = node.h;
            lastReturned = node;
            return node;
        }
        // At the end, vr2.a() is called, and null is returned if that call returns normally.
        vr2.a();
        return null;
    }

    public final Object nextValue() {
        gd1 nextNode = nextNode();
        return nextNode;
    }

    @Override
    public final boolean hasNext() {
        return next != list.j;
    }
    @Override
    public Object next() {
        switch (kind) {
            case 1: {
                gd1 nextNode = nextNode();
                return nextNode.j;
            }
            default: {
                return nextValue();
            }
        }
    }
    @Override
    public final void remove() {
        gd1 node = lastReturned;
        if (node != null) {
            hd1 map = list;
            map.c(node, true);
            lastReturned = null;
            // Re-reading list.i accepts this removal's own change, so the next call does not
            // throw.
            expectedModCount = map.i;
        } else {
            throw new IllegalStateException();
        }
    }
}
