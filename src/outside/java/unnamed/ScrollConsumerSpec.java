/*
 * Extends se without declaring any further members.
 */
package unnamed;

public interface ScrollConsumerSpec extends se {
}
