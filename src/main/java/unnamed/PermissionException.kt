package unnamed

/** A step the app may not take: a second container start, a permission that is not granted. */
class PermissionException(message: String) : RuntimeException(message)
