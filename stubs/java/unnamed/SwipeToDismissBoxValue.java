package unnamed;

/** Stand-in for Compose Material3's SwipeToDismissBoxValue. */
public enum SwipeToDismissBoxValue {
    StartToEnd,
    EndToStart,
    Settled
}
