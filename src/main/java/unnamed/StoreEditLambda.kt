package unnamed

import kotlin.coroutines.Continuation

/** A settings write: kind 1 runs the edit block it captures on the settings. */
class StoreEditLambda(
    private val block: suspend (MutableMap<String, Any?>) -> Unit,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (MutableMap<String, Any?>) -> Unit {
    override suspend fun invoke(settings: MutableMap<String, Any?>) = block(settings)
}
