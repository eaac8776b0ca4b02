package unnamed

/**
 * A step the app may not take: a second container start, a permission that is not granted, a
 * reconcile without the server's allowed packages.
 */
class PermissionException @JvmOverloads constructor(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
