package unnamed;

/** Stand-in for Compose Material3's SwipeToDismissBoxValue as the decompiled Java blocks name it. */
public enum SwipeToDismissBoxValue {
    StartToEnd,
    EndToStart,
    Settled
}
