package unnamed

/**
 * Schedules the background reconcile of the installed apps; the start asks for it once a server
 * URL is set. Compiled blocks call it with their continuation.
 */
open class UpdateScheduler {
    /** The reconcile work that it schedules joins the build with ReconcileWorker. */
    open fun schedule(completion: Resumable): Any? = UnitValue.INSTANCE
}
