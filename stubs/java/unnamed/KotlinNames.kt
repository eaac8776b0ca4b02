/*
 * Stand-ins for the Kotlin and library names that the decompiled code spells its own way; each
 * hands on to the real one.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** kotlin.coroutines.Continuation; the blocks' templates are made without one. */
typealias Resumable = Continuation<Any?>?

/** kotlin.jvm.functions.Function2, the type of a suspend block with a receiver. */
typealias BinaryFunction = Function2<Any?, Any?, Any?>

/** Gson's SerializedName. */
typealias uk2 = SerializedName

/** kotlin.Unit. */
object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
}

/** kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED. */
object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlinx.coroutines' NopCollector: a collector that drops every value. */
object NoOpCollector {
    @JvmField val INSTANCE: FlowCollector<Any?> = FlowCollector { }
}

/** The stdlib's throw helpers that compiled code calls. */
object Failures {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** kotlin.coroutines.Continuation, as hand-compiled suspend functions take their frame. */
typealias ContinuationFrame = Continuation<Any?>

/** kotlin.jvm.internal.Ref.ObjectRef: a variable that a compiled frame keeps across suspensions. */
class ObjectHolder {
    @JvmField
    var value: Any? = null
}

/** kotlin.io's File.extension as the decompiled code names it. */
fun java.io.File.extensionOf(): String = extension

/** The stdlib's three-part string concatenation as the decompiled code names it. */
object yu1 {
    @JvmStatic
    fun i(first: String, second: String, third: String) = first + second + third
}
