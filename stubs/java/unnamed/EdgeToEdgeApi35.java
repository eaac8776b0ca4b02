package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeApi35; EdgeToEdgeImpl does what the API levels share. */
public final class EdgeToEdgeApi35 extends EdgeToEdgeImpl {
}
