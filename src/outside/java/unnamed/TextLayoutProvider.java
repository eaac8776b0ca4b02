/*
 * Supplies, for a given e81 position, a bounding k92 and a line height, along with the gy2 layout
 * input.
 */
package unnamed;

public interface TextLayoutProvider {
    k92 getBoundsFor(e81 point);
    long getLineHeight(e81 point);

    gy2 getLayoutInput();
}
