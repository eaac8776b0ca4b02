/*
 * Empty class implementing Tag, with no members of its own.
 */
package unnamed;

public final class Marker implements Tag {
}
