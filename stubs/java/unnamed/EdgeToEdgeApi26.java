package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeApi26; EdgeToEdgeImpl does what the API levels share. */
public final class EdgeToEdgeApi26 extends EdgeToEdgeImpl {
}
