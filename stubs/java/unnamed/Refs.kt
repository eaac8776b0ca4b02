/* Stand-ins for kotlin.jvm.internal.Ref and kotlinx.coroutines' CancellableContinuation as the decompiled receiver names them. */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Ref.ObjectRef. */
class s92 {
    @JvmField
    var e: Any? = null
}

/** Ref.BooleanRef. */
class o92 {
    @JvmField
    var e = false
}

/** A CancellableContinuation: z is isActive, g resumes it. */
class vu<T>(private val continuation: CancellableContinuation<T>) {
    fun z() = continuation.isActive

    fun g(value: T) = continuation.resume(value)
}
