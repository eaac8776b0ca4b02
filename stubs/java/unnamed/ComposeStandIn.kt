/*
 * Stand-in for Jetpack Compose (runtime, animation, foundation, material3), which is a renderer
 * and is not rebuilt: composables run and nothing is drawn or measured. The composer keeps what
 * they remember across compositions, launches their effects in its scope, and composes again when
 * a state they hold changes; controls are kept as nodes that hold their callbacks. The classes
 * carry Compose's names, except those that the decompiled build merged from several functions.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Compose's Composer. Remembered values live in groups, by position within their group. */
class Composer {
    private class Group {
        val slots = ArrayList<Any?>()
        val children = HashMap<String, Group>()
        val seen = HashMap<Int, Int>()
        var cursor = 0
        var composition = 0
    }

    private val root = Group()
    private val stack = ArrayList<Group>()
    private val locals = HashMap<CompositionLocal, Any?>()
    private var content: (() -> Unit)? = null
    private var pending = false
    private var composition = 0
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The controls of the last composition, in order. */
    val nodes = ArrayList<Node>()

    fun compose(body: () -> Unit) {
        content = body
        recompose()
    }

    fun recompose() {
        pending = false
        composition++
        nodes.clear()
        stack.clear()
        reset(root)
        stack.add(root)
        val outer = composing.get()
        composing.set(this)
        try {
            content?.invoke()
        } finally {
            composing.set(outer)
        }
        prune(root)
    }

    /** Forgets the child groups this composition did not enter, with what they remembered. */
    private fun prune(group: Group) {
        val left = group.children.values.filter { it.composition != composition }
        group.children.values.removeAll(left.toSet())
        group.children.values.forEach(::prune)
        left.forEach(::forget)
    }

    /** A group that has left the composition: its effects' jobs are cancelled. */
    private fun forget(group: Group) {
        group.slots.forEach { (it as? Effect)?.job?.cancel() }
        group.children.values.forEach(::forget)
    }

    /** The composition has left its window: nothing composes or runs for it any more. */
    fun dispose() {
        content = null
        scope.coroutineContext.cancelChildren()
    }

    private fun reset(group: Group) {
        group.cursor = 0
        group.seen.clear()
    }

    internal fun invalidate() {
        if (content != null && !pending) {
            pending = true
            Handler(Looper.getMainLooper()).post { recompose() }
        }
    }

    private fun enter(key: Int) {
        val parent = stack.last()
        val index = parent.seen.merge(key, 1, Int::plus)!!
        val group = parent.children.getOrPut("$key:$index") { Group() }
        group.composition = composition
        reset(group)
        stack.add(group)
    }

    private fun exit() {
        if (stack.size > 1) stack.removeAt(stack.size - 1)
    }

    fun startRestartGroup(key: Int) = enter(key)
    fun startReplaceGroup(key: Int) = enter(key)
    fun endReplaceGroup(end: Boolean) = exit()
    fun endRestartGroup(): ScopeUpdateScope? = null.also { exit() }
    fun skipToGroupEnd() {}

    /** Every body runs. */
    fun shouldExecute(bit: Int, changed: Boolean) = true

    /** The next slot, Composer.Empty when it was never filled. */
    fun rememberedValue(): Any? {
        val group = stack.last()
        val value = if (group.cursor < group.slots.size) group.slots[group.cursor] else Composer.Empty
        group.cursor++
        return value
    }

    /** Fills the slot rememberedValue last read. */
    fun updateRememberedValue(value: Any?) {
        val group = stack.last()
        while (group.slots.size < group.cursor) group.slots.add(Composer.Empty)
        group.slots[group.cursor - 1] = value
    }

    /** remember: [make]'s value, made once at this place of the composition. */
    @Suppress("UNCHECKED_CAST")
    fun <T> remember(make: () -> T): T {
        val value = rememberedValue()
        if (value !== Composer.Empty) return value as T
        return make().also { updateRememberedValue(it) }
    }

    /** Whether [value] differs from the one seen at this place last time. */
    fun changed(value: Any?): Boolean {
        val last = rememberedValue()
        if (last !== Composer.Empty && last == value) return false
        updateRememberedValue(value)
        return true
    }

    fun changedInstance(value: Any?) = changed(value)
    fun changed(value: Int) = changed(value as Any?)

    /** A CompositionLocal's current value. */
    fun consume(local: CompositionLocal): Any? = if (locals.containsKey(local)) locals[local] else local.default()

    /** CompositionLocalProvider. */
    fun provide(local: CompositionLocal, value: Any?, body: () -> Unit) {
        val had = locals.containsKey(local)
        val before = locals[local]
        locals[local] = value
        try {
            body()
        } finally {
            if (had) locals[local] = before else locals.remove(local)
        }
    }

    companion object {
        /** Composer.Empty: the value of a slot that was never filled. */
        @JvmField
        val Empty = s72()

        /** The composer composing on this thread, which a state read is counted for. */
        internal val composing = ThreadLocal<Composer?>()
    }
}

/** A control of the composition: its text, and the callback or value it holds. */
class Node(val kind: String, val text: String, val value: Any? = null, val onClick: (() -> Unit)? = null, val onChange: ((Any?) -> Unit)? = null)

/** Compose's RecomposeScope; this composer keeps none. */
class ScopeUpdateScope {
    /** The block that would compose the scope again; this composer never runs it. */
    @JvmField
    var block: Any? = null
}

/** A composable's restart block; this composer keeps none, so it is never run. */
class bc(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int)

/** Compose's CompositionLocal. */
class CompositionLocal(val default: () -> Any?)

object CompositionLocals {
    /** LocalDensity; no layout is done, so the density holds nothing. */
    @JvmField
    val LocalDensity = CompositionLocal { Density() }

    /** The app's theme palette (AppColors). */
    @JvmField
    val LocalAppColors = CompositionLocal { null }
}

class Density

/** State and MutableState. */
interface State {
    fun getValue(): Any?
}

interface MutableState : State {
    fun setValue(value: Any?)
}

/** mutableStateOf's state: a change composes again the compositions that read it. */
class SnapshotMutableState(private var current: Any?, policy: Any?) : MutableState {
    private val readers: MutableSet<Composer> = Collections.newSetFromMap(WeakHashMap())

    override fun getValue(): Any? {
        Composer.composing.get()?.let { synchronized(readers) { readers.add(it) } }
        return current
    }

    override fun setValue(value: Any?) {
        if (current != value) {
            current = value
            synchronized(readers) { readers.toList() }.forEach { it.invalidate() }
        }
    }
}

/** A state derived from others. */
class DerivedState(private val read: () -> Any?) : State {
    override fun getValue() = read()
}

object SnapshotStateKt {
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState = SnapshotMutableState(value, null)
}

/** Modifier. */
open class Modifier

/** The swipe-to-dismiss box's positional threshold; nothing is measured, so it is never read. */
class dh2(kind: Int, density: Any?) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = value
}

/** The swipe state's Saver; nothing is saved across processes here. */
class rf2(kind: Int)

class wp2(threshold: Function1<Any?, Any?>, kind: Int)

class mn1(save: rf2, restore: wp2)

/** Its anchored state holds where the row has settled and where it is going. */
class SwipeToDismissBoxState(initial: SwipeToDismissBoxValue) {
    @JvmField
    val anchoredDraggableState = AnchoredDraggableState(initial)

    /** A swipe that ends at [value]. */
    fun settle(value: SwipeToDismissBoxValue) {
        anchoredDraggableState.animationTarget.setValue(value)
        anchoredDraggableState.currentValue.setValue(value)
    }
}

/** The value it has settled at, the value it moves to, and the target derived from that. */
class AnchoredDraggableState(initial: SwipeToDismissBoxValue) {
    @JvmField
    val currentValue = SnapshotMutableState(initial, null)

    @JvmField
    val animationTarget = SnapshotMutableState(initial, null)

    @JvmField
    val targetValue = DerivedState { animationTarget.getValue() }
}

/** rememberSwipeToDismissBoxState's first state. */
class ub(kind: Int, private val initial: SwipeToDismissBoxValue, threshold: Function1<Any?, Any?>) : Function0<Any?> {
    override fun invoke(): Any = SwipeToDismissBoxState(initial)
}

object RememberSaveableKt {
    /** Remembered here, not saved. */
    @JvmStatic
    fun rememberSaveable(keys: Array<Any?>, saver: mn1, init: Function0<Any?>, composer: Composer, changed: Int): Any? = composer.remember { init.invoke() }
}

/** An effect's keys and the job they launched. */
private class Effect(val keys: List<Any?>, val job: Job)

object e8 {
    @JvmStatic
    fun rememberCoroutineScope(composer: Composer): Any = composer.scope

    @JvmStatic
    fun LaunchedEffect(composer: Composer, block: Function2<Any?, Any?, Any?>, key: Any?) = launch(composer, listOf(key), block)

    @JvmStatic
    fun LaunchedEffect(key1: Any?, key2: Any?, block: Function2<Any?, Any?, Any?>, composer: Composer) = launch(composer, listOf(key1, key2), block)

    /** The block runs when its keys are new, until it first waits, and its last run is cancelled. */
    @Suppress("UNCHECKED_CAST")
    fun launch(composer: Composer, keys: List<Any?>, block: Any) {
        val effect = composer.rememberedValue() as? Effect
        if (effect != null && effect.keys == keys) return
        effect?.job?.cancel()
        val job = composer.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            (block as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        composer.updateRememberedValue(Effect(keys, job))
    }
}

/** An effect block of the composables: its body runs in the effect's coroutine. */
abstract class EffectBlock : Function2<Any?, Any?, Any?> {
    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

object jq1 {
    /** The content runs while [visible]; there is no animation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun AnimatedVisibility(visible: Boolean?, modifier: Modifier?, enter: Any?, exit: Any?, label: String?, content: Any, composer: Composer, changed: Int) {
        if (visible == true) (content as Function3<Any?, Composer, Int, Any?>).invoke(null, composer, 0)
    }

    @JvmStatic
    fun tween(duration: Int, mask: Int, easing: Any?): Any = duration
}

object EnterExitTransitionKt {
    @JvmStatic
    fun fadeIn(spec: Any?, mask: Int): Any? = spec

    @JvmStatic
    fun fadeOut(spec: Any?, mask: Int): Any? = spec
}

object ki1 {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): Any = block
}

/** Material3 controls: each is kept as a node with its callback. */
object Controls {
    fun text(composer: Composer, text: String) {
        composer.nodes.add(Node("text", text))
    }

    fun button(composer: Composer, text: String, onClick: () -> Unit) {
        composer.nodes.add(Node("button", text, onClick = onClick))
    }

    fun textField(composer: Composer, label: String, value: String, onChange: (String) -> Unit) {
        composer.nodes.add(Node("textField", label, value, onChange = { onChange(it as String) }))
    }

    fun switch(composer: Composer, label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        composer.nodes.add(Node("switch", label, checked, onChange = { onChange(it as Boolean) }))
    }

    /** SwipeToDismissBox: its content runs; a swipe is its state settling. */
    fun swipeToDismissBox(composer: Composer, state: SwipeToDismissBoxState, content: () -> Unit) {
        composer.nodes.add(Node("swipeToDismissBox", "", state))
        content()
    }

    /** collectAsState: the flow's latest value, composed again on each. */
    fun <T> collectAsState(composer: Composer, flow: Flow<T>, initial: T): State {
        val state = composer.remember { SnapshotMutableState(initial, null) }
        val collect: suspend CoroutineScope.() -> Any? = { flow.collect { state.setValue(it) } }
        e8.launch(composer, listOf(flow), collect)
        return state
    }
}
