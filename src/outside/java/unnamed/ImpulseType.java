/*
 * A two-valued kind selector, either Lsq2 or Impulse.
 */
package unnamed;

public enum ImpulseType {
    Lsq2,
    Impulse;
}
