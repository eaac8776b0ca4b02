package unnamed

import kotlin.coroutines.Continuation

/**
 * The effects of a list row (ComposeUiHelpers.ApkListContent): a row fades in when it is first
 * shown (dh), fades out once a swipe has dismissed it (n), and calls its onComplete when it has
 * faded out (j); ml keeps the swipe's target at the value it settled at.
 */
class dh(private val visible: zr2, completion: Continuation<Any?>?, kind: Int) : EffectBlock() {
    override suspend fun run() = (visible as um1).setValue(true)
}

class n(private val state: dv2, private val entry: ApkListEntry, private val visible: zr2, completion: Continuation<Any?>?, kind: Int) :
    EffectBlock() {
    override suspend fun run() {
        if (state.a.h.getValue() != ev2.Settled) (visible as um1).setValue(false)
    }
}

class j(private val onComplete: fs0, private val visible: zr2, completion: Continuation<Any?>?, kind: Int) : EffectBlock() {
    override suspend fun run() {
        if (visible.getValue() == false) onComplete.a()
    }
}

class ml(private val state: dv2, private val onComplete: fs0, completion: Continuation<Any?>?, kind: Int) : EffectBlock() {
    override suspend fun run() = state.a.e.setValue(state.a.d.getValue())
}
