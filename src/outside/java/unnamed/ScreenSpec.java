/*
 * Declares a screen as two parts: a primary qd3 content and a secondary rl1 content.
 */
package unnamed;

public interface ScreenSpec {
    qd3 getPrimaryContent();

    rl1 getSecondaryContent();
}
