package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeApi30; EdgeToEdgeImpl does what the API levels share. */
public final class EdgeToEdgeApi30 extends EdgeToEdgeImpl {
}
