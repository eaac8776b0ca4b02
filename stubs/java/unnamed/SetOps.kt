package unnamed

/** Stand-in for kotlin.collections' Set plus and minus as the decompiled code names them. */
object SetOps {
    fun plus(set: Set<*>, element: Any?): Set<Any?> = set + element

    fun minus(set: Set<*>, element: Any?): Set<Any?> = (set as Set<Any?>) - element
}
