package unnamed;

/** Stand-in for androidx.activity's EdgeToEdge defaults: the scrims and the chosen implementation. */
public final class EdgeToEdgeDefaults {
    public static final int lightScrim = 0xE6FFFFFF;
    public static final int darkScrim = 0x801B1B1B;
    public static EdgeToEdgeImpl impl;

    private EdgeToEdgeDefaults() {
    }
}
