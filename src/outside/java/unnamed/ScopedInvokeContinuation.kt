package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Can be passed anywhere a suspend (CoroutineScope) -> Unit block is expected.
 */
class ScopedInvokeContinuation(
            private val source: suspend StateProducerScope.() -> Unit,
            private val state: ProducedState
        ) : suspend (CoroutineScope) -> Unit {

        // Runs the producer in a scope that wraps the state and the caller's coroutine context
        override suspend fun invoke(scope: CoroutineScope) {
            source.invoke(StateProducerScope(state, scope.coroutineContext))
        }
    }
