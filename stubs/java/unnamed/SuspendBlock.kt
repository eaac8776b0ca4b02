/*
 * Stand-in for Kotlin's SuspendLambda, the base of compiled suspend blocks, as the decompiled
 * blocks declare it: create makes a copy to run (its arguments in the blocks' order) and
 * invokeSuspend runs the state machine from its label. A resumed block runs on its context's
 * dispatcher and hands its outcome to its completion, as the stdlib's base does.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

abstract class SuspendBlock(arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>?

    /** Takes a success value, or a failure as compiled code holds it (see ResultChecks). */
    abstract fun invokeSuspend(o: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context) { resume(result) }
        } else {
            resume(result)
        }
    }

    private fun resume(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrElse { ResultChecks.failure(it) }) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
            completion!!.resumeWith(outcome)
        }
    }
}
