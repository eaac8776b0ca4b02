package unnamed

import android.util.Log

/**
 * The app's logger. The build this code comes from dropped the log messages, so each line names
 * the class, method and line it was logged from, as Timber's debug tree tags its lines.
 */
object AppLogger {
    @JvmStatic
    fun log(vararg args: Any?) = write(Log.INFO, args)

    @JvmStatic
    fun debug(vararg args: Any?) = write(Log.DEBUG, args)

    @JvmStatic
    fun warn(vararg args: Any?) = write(Log.WARN, args)

    @JvmStatic
    fun error(vararg args: Any?) = write(Log.ERROR, args)

    /**
     * Compares two versions part by part as numbers, so "1.10" is above "1.9". A leading V is no
     * part of the version, and a missing part counts as 0.
     */
    @JvmStatic
    fun compareVersions(first: String, second: String): Int {
        val a = versionParts(first)
        val b = versionParts(second)
        for (i in 0 until maxOf(a.size, b.size)) {
            val order = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (order != 0) return order
        }
        return 0
    }

    private fun versionParts(version: String): List<Long> =
        version.trim().removePrefix("V").removePrefix("v").split('.', '_', '-')
            .map { part -> part.takeWhile { it.isDigit() }.toLongOrNull() ?: 0 }

    private fun write(priority: Int, args: Array<out Any?>) {
        val caller = Throwable().stackTrace.first { it.className != AppLogger::class.java.name }
        val words = args.flatMap { if (it is Array<*>) it.asList() else listOf(it) }
        Log.println(
            priority, caller.className.substringAfterLast('.'),
            "${caller.methodName}:${caller.lineNumber} ${words.joinToString(" ")}".trim()
        )
    }
}
