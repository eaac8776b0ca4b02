package unnamed

/** Text helpers of the install use case. */
object StringHelpers {
    fun sameText(first: String, second: String): Boolean = first == second

    /** The key of an APK's detail on the server: the file name that ends its download URL. */
    fun toLookupKey(downloadUrl: String): String = downloadUrl.substringBefore('?').trimEnd('/').substringAfterLast('/')
}
