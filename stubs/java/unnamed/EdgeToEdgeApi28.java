package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeApi28; EdgeToEdgeImpl does what the API levels share. */
public final class EdgeToEdgeApi28 extends EdgeToEdgeImpl {
}
