package unnamed

import pt.evdevik.apk_updater.ApkUpdaterApplication

/**
 * Shared state machine for several suspend blocks; [kind] selects the block,
 * [captured] holds the object it works on and [label] the resume point.
 */
class UpdateCheckCoroutine : SuspendBlock, BinaryFunction {
    val kind: Int
    var captured: Any? = null
    var label: Int = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        // Each invocation gets a fresh copy from create, so label progress is never shared between
        // runs of the same block.
        val block = create(o1 as Resumable, o) as UpdateCheckCoroutine
        return when (kind) {
            else -> block.invokeSuspend(unit)
        }
    }

    /**
     * A new instance of the same kind over the same captured object is returned.
     */
    override fun create(completion: Resumable, value: Any?): Resumable {
        return when (kind) {
            1 -> UpdateCheckCoroutine(captured as ApkUpdaterApplication, completion, 1)
            else -> UpdateCheckCoroutine(captured, completion, kind)
        }
    }

    /**
     * In every block, label 0 is the first run, higher labels are resume points, and any other
     * label is rejected as a resume without a matching invoke.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val context = this.context
        val noOp = NoOpCollector.INSTANCE
        var returnValue: Any? = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            1 -> {
                val app = captured as ApkUpdaterApplication
                val state = label
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(o)
                            return returnValue
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                    value = o
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = (app.settingsStore.value as SettingsStore).valueFlow()
                    label = 1
                    value = CoroutineUtils.firstOrNull(flow, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // With no stored setting there is nothing to schedule; the block logs and
                // finishes.
                if (value as String? == null) {
                    AppLogger.debug(arrayOf<Any>())
                    return returnValue
                }
                val scheduler = app.updateScheduler.value as UpdateScheduler
                // Resuming at label 2 only rethrows a failure and finishes.
                label = 2
                if (scheduler.schedule(this) !== suspended) {
                    return returnValue
                }
                returnValue = suspended
                return returnValue
            }
        }
        return returnValue
    }

    /**
     * A shared constructor is used for all kinds other than 10 and 12; label starts at 0.
     */
    constructor(target: Any?, completion: Resumable, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = target
    }
}
