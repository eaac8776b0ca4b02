package unnamed

/** The end of a self-update install session (PackageInstallReceiver's InstallResult). */
sealed class InstallOutcome {
    object Success : InstallOutcome()

    class Failure(val code: InstallErrorCode, val message: String) : InstallOutcome()
}

/** Told, on the main thread, that a session ended: 1 installed, 2 no confirmation screen, 3 failed. */
fun interface InstallTask {
    fun onOutcome(code: Int)
}

/** Tells an InstallTask of a session's end. */
class InstallRunnable(private val task: InstallTask, private val code: Int) : Runnable {
    override fun run() = task.onOutcome(code)
}
