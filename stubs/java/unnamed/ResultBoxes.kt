/*
 * Stand-ins for kotlin.Result as hand-compiled suspend functions see it: a ResultBox is the boxed
 * Result that a suspended call resumes its caller with, a FailureBox the failure inside it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ResultBox(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = (value as? FailureBox)?.exception
    }
}

class FailureBox(@JvmField val exception: Throwable)

/**
 * Calls the suspend [block] for a compiled caller's [frame], as compiled code calls a suspend
 * function that returns a Result: its value comes back unboxed (a FailureBox for a failure), or
 * COROUTINE_SUSPENDED, and the frame is then resumed with a ResultBox.
 */
fun <T> callForFrame(frame: Continuation<Any?>, block: suspend () -> Result<T>): Any? {
    val unboxed: suspend () -> Any? = { block().fold({ it }, { FailureBox(it) }) }
    return unboxed.startCoroutineUninterceptedOrReturn(
        Continuation(frame.context) { outcome -> frame.resumeWith(outcome.map { ResultBox(it) }) }
    )
}
