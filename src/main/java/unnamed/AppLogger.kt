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

    private fun write(priority: Int, args: Array<out Any?>) {
        val caller = Throwable().stackTrace.first { it.className != AppLogger::class.java.name }
        val words = args.flatMap { if (it is Array<*>) it.asList() else listOf(it) }
        Log.println(
            priority, caller.className.substringAfterLast('.'),
            "${caller.methodName}:${caller.lineNumber} ${words.joinToString(" ")}".trim()
        )
    }
}
