package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeApi29; EdgeToEdgeImpl does what the API levels share. */
public final class EdgeToEdgeApi29 extends EdgeToEdgeImpl {
}
