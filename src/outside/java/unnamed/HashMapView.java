package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

// kind 0 views the map's entries, any other kind its keys.
public final class HashMapView extends AbstractSet {

  public final int kind;
  public final hd1 map;

  public HashMapView(hd1 map, int kind) {
    super();
    this.kind = kind;
    this.map = map;
  }

  @Override public Iterator iterator() {
    switch (kind) {
      case 0: return new ed1(map, 0);
      default: return new ed1(map, 1);
    }
  }

  @Override public int size() {
    // Both kinds of view report the map's own count.
    return map.h;
  }

  /**
   * Both kinds clear the whole map.
   */
  @Override public void clear() {
    switch (kind) {
      case 0:
        map.clear();
        break;
      default:
        map.clear();
    }
  }

  @Override public final boolean contains(Object o) {
    switch (kind) {
      case 0:
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry e = (Map.Entry) o;
        Object key = e.getKey();
        gd1 p = null;
        // Null keys are never looked up, so an entry with a null key is reported absent.
        if (key != null) {
          try {
            p = map.a(key, false);
          } catch (ClassCastException ignored) {
            // a key of an incomparable type is not in the map
          }
        }
        // Values are compared with Objects.equals, so a null value matches a null value.
        return p != null && Objects.equals(p.l, e.getValue());
      default:
        return map.containsKey(o);
    }
  }

  @Override public final boolean remove(Object key) {
    gd1 p = null;
    switch (kind) {
      case 0:
        if (!(key instanceof Map.Entry))
          return false;
        Map.Entry e = (Map.Entry) key;
        Object k = e.getKey();
        if (k != null) {
          try {
            p = map.a(k, false);
          } catch (ClassCastException ignored) {
            // a key of an incomparable type is not in the map
          }
        }
        // An entry is removed only when both its key and its value match.
        if (p != null && Objects.equals(p.l, e.getValue())) {
          map.c(p, true);
          return true;
        }
        return false;
      default:
        if (key != null) {
          try {
            p = map.a(key, false);
          } catch (ClassCastException ignored) {
            // a key of an incomparable type is not in the map
          }
        }
        if (p != null) map.c(p, true);
        // Reports whether a node was found and removed.
        return p != null;
    }
  }
}
