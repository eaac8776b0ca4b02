/* Stand-in for kotlinx.coroutines' StateFlowImpl as the decompiled code sets it: a MutableStateFlow. */
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateFlowHolder<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** The callers pass no expected value, so the value is set. */
    fun updateState(expected: Any?, value: T) {
        this.value = value
    }
}
