/* Stand-ins for Compose's Color helpers and the stdlib outlines that AppColors calls, as the decompiled code names them. */
package unnamed

/** Compose's Color, packed in a long (ARGB in the high 32 bits). */
object PackedColor {
    @JvmField
    val stable = 0

    @JvmStatic
    fun areEqual(first: Long, second: Long) = first == second

    @JvmStatic
    fun describe(color: Long) = "Color(#%08X)".format(color ushr 32)
}

/** A gradient of packed colors. */
data class ColorGradient(val colors: List<Long>)

object HashSteps {
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, value: Long) = (hash + value.hashCode()) * multiplier
}

object TextAppends {
    @JvmStatic
    fun appendParts(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first).append(second).append(third).append(fourth)
    }
}

object ObjectChecks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second
}
