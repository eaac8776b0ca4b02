/*
 * Gathers several unrelated suspend blocks in one callable type, and switchId selects which block
 * invoke runs. Each constructor fills a different subset of the arg fields, and each block casts
 * exactly those fields back to the types it needs. Block 1 restarts collection whenever the
 * lifecycle reaches a given state, and block 3 drives a predictive back gesture over a back stack.
 * Block 4 runs a recompose loop while registered in global snapshot and controller sets, and block
 * 5 moves a seekable transition to a new target. Any other value waits for tap gestures. The
 * blocks share nothing with one another except global objects such as GlobalSnapshots and
 * RecomposeController.running.
 */
package unnamed

import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle

import java.util.Objects
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState

import ru.solrudev.ackpine.installer.InstallFailure
import ru.solrudev.ackpine.installer.createSession
import ru.solrudev.ackpine.session.Session
import ru.solrudev.ackpine.session.await
import ru.solrudev.ackpine.session.parameters.Confirmation

// Runs one of several suspend blocks; switchId picks the block and the args hold its captured values.
class ApkInstallCoroutine : suspend (Any?) -> Any? {

    /**
     * invoke handles 0, 1, 3, 4 and 5 explicitly; any other value, 2 included, falls through to
     * the tap-gesture branch rather than throwing.
     */
    val switchId: Int
    var firstArg: Any? = null
    var secondArg: Any? = null
    val thirdArg: Any?
    val fourthArg: Any?
    var fifthArg: Any? = null

    /**
     * Fills firstArg through fourthArg, which is the shape needed by block 1 and by the
     * tap-gesture branch, since both read all four.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, switchId: Int) {
        this.switchId = switchId
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Fixes switchId at 5 and stores the target in fifthArg; block 5 reads fifthArg as the state
     * to move to.
     */
    constructor(seekable: SeekableState, targetState: Any?, transition: TransitionController) {
        this.switchId = 5
        this.thirdArg = seekable
        this.fifthArg = targetState
        this.fourthArg = transition
    }

    /**
     * Leaves firstArg and secondArg null, so this constructor suits only blocks that read thirdArg
     * and fourthArg alone, such as block 0.
     */
    constructor(thirdArg: Any?, fourthArg: Any?, switchId: Int) {
        this.switchId = switchId
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Fixes switchId at 4; firstArg stays null because the recompose block reads only secondArg,
     * thirdArg and fourthArg.
     */
    constructor(controller: RecomposeController, block: RecomposeBlock, frameClock: FrameClockSource) {
        this.switchId = 4
        this.secondArg = controller
        this.thirdArg = block
        this.fourthArg = frameClock
    }

    override suspend fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                // An empty list returns the invoke argument unchanged, and a null first item
                // throws NullPointerException.
                val items = thirdArg as List<*>
                for (item in items) {
                    if (item == null) {
                        throw NullPointerException()
                    }
                    Checks.fail()
                    return null
                }
                p1
            }
            1 -> {
                val scope = p1 as StateProducerScope
                val repo = firstArg as ChangeRepository
                val state = secondArg as Lifecycle.State
                val collectBlock = SuspendBlock(thirdArg as DelegateHolder, fourthArg as ViewModelScope, scope, null, 14)
                // The INITIALIZED state is rejected with a logged error and a null result instead
                // of an exception.
                if (state === Lifecycle.State.INITIALIZED) {
                    ErrorUtils.logError("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                    return null
                }
                // A lifecycle that is already DESTROYED launches nothing, and the block returns
                // Unit at once.
                if (repo.state !== Lifecycle.State.DESTROYED) {
                    coroutineScope(LifecycleRepeatBlock(repo, state, collectBlock, null, 11))
                }
                Unit
            }
            3 -> {
                val backEvents = p1 as ViewModelScope
                val factory = firstArg as Factory
                val backStack = secondArg as MutableValue<List<BackStackEntry>>
                val progress = thirdArg as FloatValue
                val inPredictiveBack = fourthArg as MutableValue<Boolean>
                val currentEntry: BackStackEntry?
                if (backStack.value.size > 1) {
                    progress.floatValue = 0.0f
                    currentEntry = backStack.value.lastOrNull()
                    factory.prepareForTransition(currentEntry!!)
                    factory.prepareForTransition(backStack.value[backStack.value.size - 2])
                } else {
                    currentEntry = null
                }
                try {
                    // collect returns normally when the back-event flow completes, meaning the
                    // gesture was committed, and only then is the top entry popped. If the gesture
                    // is cancelled, the CancellationException is caught here, which clears the
                    // predictive flag without popping.
                    backEvents.collect(BackProgressCollector(backStack, inPredictiveBack, progress, 6))
                    if (backStack.value.size > 1) {
                        inPredictiveBack.value = false
                        factory.popBackStack(currentEntry!!, false)
                    }
                } catch (e: CancellationException) {
                    if (backStack.value.size > 1) {
                        inPredictiveBack.value = false
                    }
                }
                Unit
            }
            4 -> {
                val scope = p1 as CoroutineScope
                val callingJob = scope.coroutineContext.job
                val controller = secondArg as RecomposeController
                // Under stateLock the loop refuses to start if the controller closed with a cause
                // (rethrown), is at or below ShuttingDown, or already has a runner. Otherwise it
                // claims runnerJob for the calling job and re-derives state.
                synchronized(controller.stateLock) {
                    val closeCause = controller.closeCause
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if (controller.stateFlow.value <= RecomposeState.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (controller.runnerJob != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    controller.runnerJob = callingJob
                    controller.deriveStateLocked()
                }
                val applyObserver = SnapshotApplyObserver(10, controller)
                // The global snapshot is advanced before the apply observer is added, so the
                // observer sees only changes applied after registration.
                GlobalSnapshots.advance(GlobalSnapshots.emptyLambda)
                synchronized(GlobalSnapshots.lock) {
                    GlobalSnapshots.applyObservers = GlobalSnapshots.applyObservers + applyObserver
                }
                val observerHandle = ObserverHandle(7, applyObserver)
                // Append this controller to the shared linked set, retrying until the swap succeeds
                val info = controller.info
                var current: OrderedSet
                var updated: OrderedSet
                // Lock-free append to an immutable linked ordered set. If info is already present,
                // updated is current and the loop exits without a compareAndSet. From empty, info
                // becomes both first and last, with EndOfChain on each side. From [A], A keeps its
                // previous link and points forward to info, info points back to A, and the
                // compareAndSet retries whenever another thread swapped the set first.
                do {
                    current = RecomposeController.running.value
                    val links = current.links
                    updated = if (links.containsKey(info)) {
                        current
                    } else if (current.isEmpty()) {
                        OrderedSet(info, info, links.put(info, Links(EndOfChain.INSTANCE, EndOfChain.INSTANCE)))
                    } else {
                        val last = current.lastElement
                        val lastLinks = links.get(last)!!
                        OrderedSet(
                            current.firstElement,
                            info,
                            links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, EndOfChain.INSTANCE))
                        )
                    }
                } while (current !== updated && !RecomposeController.running.compareAndSet(current, updated))
                try {
                    val compositions = synchronized(controller.stateLock) {
                        controller.knownCompositions()
                    }
                    // Each known composition is invalidated so that it recomposes once the frame
                    // loop below starts.
                    for (index in 0 until compositions.size) {
                        compositions[index].invalidateAll()
                    }
                    coroutineScope(SuspendBlock(thirdArg as RecomposeBlock, fourthArg as FrameClockSource, null, 22))
                } finally {
                    // Teardown runs even when the loop fails or is cancelled. runnerJob is cleared
                    // only if it still belongs to this call, so a runner that started later is not
                    // released by mistake.
                    observerHandle.dispose()
                    synchronized(controller.stateLock) {
                        if (controller.runnerJob === callingJob) {
                            controller.runnerJob = null
                        }
                        controller.deriveStateLocked()
                    }
                    RunningControllers.remove(controller.info)
                }
                Unit
            }
            5 -> {
                // velocity starts at zeroVelocity and is replaced only when a seeking animation
                // has to be rebuilt below.
                val targetVector = SeekableState.targetVector
                var velocity = SeekableState.zeroVelocity
                val transition = fourthArg as TransitionController
                val value = fifthArg
                val animatable = thirdArg as SeekableState
                val previousState = animatable.currentState.value
                // A new target ends running animations, resets the fraction to 0 and retargets the
                // transition at play time 0. It then reapplies the previous state before
                // currentState takes the new value.
                if (value != previousState) {
                    SeekableState.endAnimations(animatable)
                    animatable.setFraction(0.0f)
                    transition.setTargetState(value)
                    transition.setPlayTimeNanos(0L)
                    animatable.applyState(previousState)
                    animatable.currentState.value = value
                }
                // composedTargetState is read under the mutex. If composition has not caught up
                // yet, one frame is driven, either through the frame clock when lastFrameTimeNanos
                // still holds the Long.MIN_VALUE sentinel or directly through runFrame, and the
                // block then waits for composition.
                val composedTarget = animatable.mutex.withLock { animatable.composedTargetState }
                if (value != composedTarget) {
                    if (animatable.lastFrameTimeNanos == Long.MIN_VALUE) {
                        FrameClocks.of(coroutineContext).withFrameNanos(animatable.frameCallback)
                    } else {
                        animatable.runFrame()
                    }
                    SeekableState.waitForComposition(animatable)
                }
                // Already at the target, the block ends without animating.
                if (animatable.targetState.value == value) {
                    return Unit
                }
                val fraction = animatable.fraction
                if (fraction.floatValue < 1.0f) {
                    var animation = animatable.seekingAnimation
                    // A seeking animation is rebuilt only when none exists or the existing one
                    // still carries a spec. Its velocity then comes from that spec or, failing
                    // that, from its duration: durationNanos 500_000_000 gives 0.5 seconds and a
                    // velocity of 2.0 fraction per second.
                    if (animation == null || animation.spec != null) {
                        val spec = animation?.spec
                        if (spec != null) {
                            val running = animation!!
                            velocity = spec.getVelocityFromNanos(
                                running.progressNanos,
                                running.valueVector,
                                targetVector,
                                running.initialVelocity ?: velocity
                            ) as FloatVector
                        } else if (animation != null && animation.progressNanos != 0L) {
                            val durationNanos = animation.durationNanos
                            // A durationNanos of Long.MIN_VALUE falls back to the transition's
                            // totalDurationNanos.
                            val seconds = (if (durationNanos == Long.MIN_VALUE) animatable.totalDurationNanos else durationNanos) / 1E9F
                            // A seconds value of zero or below leaves velocity unchanged, which
                            // avoids dividing by zero.
                            if (!(seconds <= 0.0f)) {
                                velocity = FloatVector(1.0f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = SeekingAnimation()
                        }
                        val valueVector = animation.valueVector
                        animation.spec = null
                        animation.isComplete = false
                        animation.value = fraction.floatValue
                        valueVector.set(0, fraction.floatValue)
                        val durationNanos = animatable.totalDurationNanos
                        animation.durationNanos = durationNanos
                        animation.progressNanos = 0L
                        animation.initialVelocity = velocity
                        // Remaining play time scales with the fraction still left to cover
                        animation.animationDurationNanos = ((1.0 - fraction.floatValue) * durationNanos).roundToLong()
                        animatable.seekingAnimation = animation
                    }
                }
                // Once the seek finishes, the target state is applied, the transition is completed
                // and the fraction is reset, ready for the next call.
                SeekableState.runSeekingAnimation(animatable)
                animatable.applyState(value)
                SeekableState.finishTransition(animatable)
                animatable.setFraction(0.0f)
                Unit
            }
            else -> {
                val scope = p1 as CoroutineScope
                val pointerScope = firstArg as PointerScope
                // The handlers are built once per invocation and reused by awaitEachGesture for
                // every gesture, until the surrounding scope is cancelled.
                val gestureBlock = TapGestureBlock(
                    scope,
                    secondArg as PressHandler,
                    thirdArg as TapHandler,
                    fourthArg as PressScope,
                    null
                )
                Gestures.awaitEachGesture(pointerScope, gestureBlock)
                Unit
            }
        }
    }
}
