/*
 * Implements i41 without adding any members of its own.
 */
package unnamed;

public final class NoOpDelegate implements i41 {
}
