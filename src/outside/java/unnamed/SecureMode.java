/*
 * Lists three modes, Inherit, SecureOn and SecureOff, in this ordinal order.
 */
package unnamed;

public enum SecureMode {
    Inherit,
    SecureOn,
    SecureOff;

    SecureMode() {
    }
}
