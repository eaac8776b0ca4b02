/*
 * A small coroutine body that publishes one ConnectionStatus to holder.statusFlow: Available for
 * kind 0, Unavailable for every other kind. invoke builds a fresh instance through create, with
 * the same holder and kind, and runs it. invokeSuspend then emits at label 0, or, at label 1,
 * checks the result of an emit that suspended.
 */
package unnamed

class FlowStateSetter(
    @JvmField val holder: StatusHolder,
    completion: ContinuationHandle?,
    @JvmField val kind: Int
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * 0 before the emit; 1 once the emit has started, so a resumption only checks the result.
     */
    @JvmField var label: Int = 0

    /**
     * Each call runs a new instance with label 0, so one object can be invoked repeatedly without
     * carrying state over.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = o as ScopeHandle?
        val completion = o1 as ContinuationHandle?
        return when (kind) {
            0 -> (create(completion, scope) as FlowStateSetter).invokeSuspend(unit)
            1 -> (create(completion, scope) as FlowStateSetter).invokeSuspend(unit)
            else -> (create(completion, scope) as FlowStateSetter).invokeSuspend(unit)
        }
    }

    /**
     * Only holder and kind are copied into the new instance; the scope argument is not kept.
     */
    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        return when (kind) {
            0 -> FlowStateSetter(holder, completion, 0)
            1 -> FlowStateSetter(holder, completion, 1)
            else -> FlowStateSetter(holder, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unavailable = ConnectionStatus.Unavailable
        // Stays Unit unless the emit suspends, in which case the suspend marker is returned
        // instead.
        var outcome: Any? = Unit
        val holder = this.holder
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        // Kind 0 publishes Available, the other kinds publish Unavailable
        when (kind) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The label is advanced before emitting, so a resumption after suspension
                    // enters the label 1 branch and finishes with Unit.
                    this.label = 1
                    if (holder.statusFlow.emit(this, ConnectionStatus.Available) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Same sequence as kind 0, but with Unavailable.
                    this.label = 1
                    if (holder.statusFlow.emit(this, unavailable) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Kinds other than 0 and 1 behave exactly like kind 1.
                    this.label = 1
                    if (holder.statusFlow.emit(this, unavailable) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
