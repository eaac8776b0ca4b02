package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** Stand-in for kotlinx.coroutines' flow operators as the decompiled code names them. */
object FlowOps {
    fun distinctValues(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    suspend fun firstValue(flow: Flow<Any?>): Any? = flow.first()
}
