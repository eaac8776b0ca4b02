package unnamed

import kotlin.coroutines.Continuation

/**
 * The effects of a list row (ComposeUiHelpers.ApkListContent): a row fades in when it is first
 * shown (RowFadeInEffect), fades out once a swipe has dismissed it (RowDismissEffect), and calls
 * its onComplete when it has faded out (RowRemoveEffect); RowSettleEffect keeps the swipe's target
 * at the value it settled at.
 */
class RowFadeInEffect(private val visible: State, completion: Continuation<Any?>?, kind: Int) : EffectBlock() {
    override suspend fun run() = (visible as MutableState).setValue(true)
}

class RowDismissEffect(private val state: SwipeToDismissBoxState, private val entry: ApkListEntry, private val visible: State, completion: Continuation<Any?>?, kind: Int) :
    EffectBlock() {
    override suspend fun run() {
        if (state.anchoredDraggableState.targetValue.getValue() != SwipeToDismissBoxValue.Settled) (visible as MutableState).setValue(false)
    }
}

class RowRemoveEffect(private val onComplete: Function0<Any?>, private val visible: State, completion: Continuation<Any?>?, kind: Int) : EffectBlock() {
    override suspend fun run() {
        if (visible.getValue() == false) onComplete.invoke()
    }
}

class RowSettleEffect(private val state: SwipeToDismissBoxState, private val onComplete: Function0<Any?>, completion: Continuation<Any?>?, kind: Int) : EffectBlock() {
    override suspend fun run() = state.anchoredDraggableState.animationTarget.setValue(state.anchoredDraggableState.currentValue.getValue())
}
