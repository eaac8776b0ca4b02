package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeBase; EdgeToEdgeImpl does what the API levels share. */
public final class EdgeToEdgeBase extends EdgeToEdgeImpl {
}
