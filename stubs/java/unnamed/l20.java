package unnamed;

/**
 * Stand-in for Jetpack Compose's Composer, the name the app's composables give it. Compose is a
 * renderer and is not rebuilt: composables run against this object and nothing is drawn.
 */
public class l20 {
}
