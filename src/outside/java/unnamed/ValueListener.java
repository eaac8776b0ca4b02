/*
 * Declares a callback that receives a ValueKey and an Object when a value changes.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(ValueKey key, Object oldValue);
}
