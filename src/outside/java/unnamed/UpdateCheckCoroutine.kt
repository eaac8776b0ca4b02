/*
 * Runs many unrelated suspend blocks through one state-machine class. Each instance carries a kind
 * number that picks its branch in invokeSuspend, the one object that branch works on, and a label
 * that marks its resume point. A caller invokes an instance with a receiver and a continuation.
 * invoke asks create for a fresh copy with the same kind and captured object, then starts that
 * copy's invokeSuspend with Unit. Each suspending branch sets label before its suspending call, so
 * a later resume re-enters the same branch past that call; kind 10 instead runs straight through
 * and uses label to carry a list index.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import pt.evdevik.apk_updater.ApkUpdaterApplication
import pt.evdevik.apk_updater.domain.model.Updater

/**
 * Shared state machine for several suspend blocks; [kind] selects the block,
 * [captured] holds the object it works on and [label] the resume point.
 */
class UpdateCheckCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Set once by a constructor and never changed. create passes it on to every copy, which is how
     * a block keeps its branch across invocations.
     */
    val kind: Int
    /**
     * Each branch casts this to the type it expects. Kind 12 is the only branch that writes it
     * while running; every other kind only reads it.
     */
    var captured: Any? = null
    /**
     * Every constructor except the kind 10 one leaves this at 0. A suspending branch moves it to 1
     * or 2 just before suspending, and on re-entry it accepts only 0 and its own resume labels,
     * throwing IllegalStateException for anything else.
     */
    var label: Int = 0

    /**
     * This constructor is used only for kind 10; the index passed in is kept in label.
     */
    constructor(scrollState: ListScrollState, index: Int, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 10
        captured = scrollState
        // For kind 10, label carries the target item index, not a resume point; block 10 never
        // suspends, so the field is free for this use.
        label = index
    }

    /**
     * The receiver comes first and the continuation second. The continuation becomes the copy's
     * completion, and only kind 12's create uses the receiver. The instance that is invoked is
     * never run itself; only its copy is.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Only the marker is kept here. For kinds outside 0, 10 and 11, the copy's own result is
        // what invoke returns.
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        // Each invocation gets a fresh copy from create, so label progress is never shared between
        // runs of the same block.
        val block = create(o1 as Continuation<Any?>?, o) as UpdateCheckCoroutine
        // For the kinds under else, the caller receives whatever the branch returned: a value,
        // Unit or the COROUTINE_SUSPENDED marker.
        return when (kind) {
            // Kinds 0 and 11 never finish normally, so their start is reported as suspended.
            0, 11 -> {
                block.invokeSuspend(unit)
                suspended
            }
            10 -> {
                // Kind 10 runs to completion synchronously, so its result is Unit.
                block.invokeSuspend(unit)
                unit
            }
            else -> block.invokeSuspend(unit)
        }
    }

    /**
     * A new instance of the same kind over the same captured object is returned; only kind 12
     * takes its object from value.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>? {
        // Each arm casts captured before building the copy, so a captured object of the wrong type
        // fails here, before any block code runs. The copy is bound to the completion passed in,
        // not to this instance's completion.
        return when (kind) {
            0 -> UpdateCheckCoroutine(captured as FlowObserver, completion, 0)
            2 -> UpdateCheckCoroutine(captured as ConstraintTrackingWorker, completion, 2)
            3 -> UpdateCheckCoroutine(captured as SnapshotOwner, completion, 3)
            4 -> UpdateCheckCoroutine(captured as DragController, completion, 4)
            5 -> UpdateCheckCoroutine(captured as ColdFlow, completion, 5)
            6 -> UpdateCheckCoroutine(captured as AnimationTarget, completion, 6)
            7 -> UpdateCheckCoroutine(captured as PendingWork, completion, 7)
            8 -> UpdateCheckCoroutine(captured as AsyncJob, completion, 8)
            9 -> UpdateCheckCoroutine(captured as OffsetState, completion, 9)
            // The index travels through label into the copy, unlike every other kind, whose copies
            // start at label 0.
            10 -> UpdateCheckCoroutine(captured as ListScrollState, label, completion)
            11 -> UpdateCheckCoroutine(captured as FrameDriver, completion, 11)
            12 -> {
                // Kind 12 keeps the receiver value passed to create; its loop reads it back as the
                // Scope.
                val block = UpdateCheckCoroutine(2, completion)
                block.captured = value
                block
            }
            13 -> UpdateCheckCoroutine(captured as ChannelHolder, completion, 13)
            14 -> UpdateCheckCoroutine(captured as SwipeBoxState, completion, 14)
            15 -> UpdateCheckCoroutine(captured as PendingResult, completion, 15)
            16 -> UpdateCheckCoroutine(captured as SyncSession, completion, 16)
            17 -> UpdateCheckCoroutine(captured as PointerInputHost, completion, 17)
            18 -> UpdateCheckCoroutine(captured as ScrollSyncNode, completion, 18)
            19 -> UpdateCheckCoroutine(captured as Reloader, completion, 19)
            20 -> UpdateCheckCoroutine(captured as DragTracker, completion, 20)
            21 -> UpdateCheckCoroutine(captured as GestureTracker, completion, 21)
            22 -> UpdateCheckCoroutine(captured as Ticker, completion, 22)
            else -> UpdateCheckCoroutine(captured as UpdateViewModel, completion, 23)
        }
    }

    /**
     * In every block, label 0 is the first run, higher labels are resume points, and any other
     * label is rejected as a resume without a matching invoke.
     */
    override fun invokeSuspend(o: Any?): Any? {
        // Read once at the start. Only kinds 11 and 12 use it, to look up the frame clock.
        val context = this.context
        // This collector discards every value. Kinds 5 and 18 use it to drain a flow only for the
        // work collecting it causes.
        val noOp = FlowCollector<Any?> { }
        // Stays Unit unless a branch replaces it, so a branch that finishes without suspending and
        // without its own value returns Unit.
        var returnValue: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On a resume at label 1, a failure carried in o is rethrown. Otherwise
                    // control drops to the nothingValue call below.
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    val observer = captured as FlowObserver
                    // The state flow is reached through the observer's owner, whose source must be
                    // a FlowSource or the cast fails.
                    val stateFlow = (observer.owner.source as FlowSource).stateFlow
                    val collector = CollectorLambda(1, observer)
                    // Each block sets label before its suspending call, so that a resume lands in
                    // the matching branch.
                    label = 1
                    // If collect returns without suspending, control also reaches the nothingValue
                    // call below.
                    if (stateFlow.flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // Returning from collect is treated as impossible, and nothingValue marks that
                // path.
                Failures.nothingValue()
                return null
            }
            2 -> {
                val state = label
                var result: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                        // The value delivered on resume is passed back unchanged as the block's
                        // result.
                        result = o
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val worker = captured as ConstraintTrackingWorker
                    label = 1
                    // Whatever the worker call returns, or the later resumed value, becomes the
                    // block's result.
                    result = ConstraintTrackingWorker.e(worker, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            3 -> {
                val owner = captured as SnapshotOwner
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    // The snapshot flow is built over a SnapshotReader bound to the owner, so it
                    // is tied to this run's captured object.
                    val flow = FlowBuilders.snapshotFlow(SnapshotReader(7, owner))
                    val collector = CollectorLambda(3, owner)
                    label = 1
                    val adapter = CollectorAdapter(collector, 4)
                    // A fresh IntBox is made on every first run and paired with the adapted
                    // collector, so no counter value carries over between runs.
                    val counter = IntBox()
                    // A non-suspended result of collect is replaced by Unit, so this block returns
                    // only Unit or the marker, never a value from collect itself.
                    var result = flow.collect(PairLambda(2, counter, adapter), this)
                    if (result !== suspended) {
                        result = returnValue
                    }
                    if ((if (result !== suspended) returnValue else result) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            4 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    // Three fresh boxes are made on every first run and handed to the gesture
                    // block, so nothing held in them carries over between runs.
                    val first = IntBox()
                    val second = IntBox()
                    val third = IntBox()
                    val controller = captured as DragController
                    // The runner comes from the controller's host, not from the controller itself.
                    val runner = controller.host.runner
                    val block = GestureBlock(first, second, third, controller, 1)
                    label = 1
                    // The block handed to the runner completes through resumption at label 1, so
                    // this call reports suspended.
                    TaskRunner.run(runner, block, this)
                    returnValue = suspended
                }
                return returnValue
            }
            5 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = captured as ColdFlow
                    label = 1
                    // Every emitted value goes to the no-op collector. The block returns Unit when
                    // the flow completes without suspending and the marker otherwise.
                    val result = flow.collect(noOp, this)
                    if ((if (result !== suspended) returnValue else result) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            6 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val target = captured as AnimationTarget
                    label = 1
                    // A null second argument is passed to animateToTarget. A call that finishes at
                    // once leaves the result as Unit rather than whatever the call produced.
                    if (TargetAnimations.animateToTarget(target, null, this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            7 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val work = captured as PendingWork
                    label = 1
                    // Only suspension is passed on. Any value that execute returns directly is
                    // dropped in favour of Unit.
                    if (work.execute(this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            8 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val job = captured as AsyncJob
                    label = 1
                    // A job that has already finished lets join return at once, and the block then
                    // yields Unit.
                    if (job.join(this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            9 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    // The offset is animated back to 0f with a spring spec.
                    val offset = (captured as OffsetState).offset as AnimatedFloat
                    val spec = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                    label = 1
                    // The true flag and IndexedLambda(21) go to animateTo unchanged. As in the
                    // other single-call kinds, the block reports only whether the animation
                    // suspended.
                    if (FloatAnimations.animateTo(offset, 0.0f, spec, true, IndexedLambda(21), this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            10 -> {
                // Kind 10 never sets label and has no resume branch. It checks o and then runs
                // straight to the end.
                ResultChecks.throwOnFailure(o)
                val scrollState = captured as ListScrollState
                // Here label is read as the requested index. A block built with index 5 scrolls to
                // item 5 at offset 0.
                val index = label
                val position = scrollState.scrollPosition
                // A cached prefetch is dropped only when the target differs from the current
                // (index, offset) pair: at index 5 offset 0, a request for 5 keeps the cache,
                // while at offset 12 it is cleared.
                if ((position.index as IntHolder).intValue() != index || (position.offset as IntHolder).intValue() != 0) {
                    val cache = scrollState.prefetchCache
                    cache.clear()
                    cache.current = null
                }
                // The position is requested even when unchanged, and the anchor key is cleared
                // afterwards so the index stands as given.
                position.requestPosition(index, 0)
                position.anchorKey = null
                val remeasurement = scrollState.remeasurement
                // Remeasuring is skipped when no remeasurement is attached.
                remeasurement?.forceRemeasure()
                return returnValue
            }
            11 -> {
                val driver = captured as FrameDriver
                val state = label
                // The labelled run decides where the loop is entered. A resume at label 1 skips
                // straight to the loop. A first run, or a resume at label 2, first waits on the
                // signals channel.
                run resume@{
                    if (state != 0) {
                        if (state == 1) {
                            ResultChecks.throwOnFailure(o)
                            return@resume
                        }
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(o)
                        // Resuming from the frame wait (label 2) finishes the invalidation first,
                        // then falls into the signal wait.
                        val pending = driver.pending
                        if (pending != null) {
                            (pending as InvalidationImpl).invalidate()
                        }
                    } else {
                        ResultChecks.throwOnFailure(o)
                    }
                    // With no signals channel, the block goes straight to the frame loop.
                    val signals = driver.signals
                    if (signals != null) {
                        label = 1
                        // If receive returns without suspending, the loop below is entered
                        // directly.
                        if (signals.receive(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Each pass waits a frame and invalidates while something is pending, then waits
                // for the next signal. The loop is left only by suspending, so this block always
                // reports suspended, and resumption re-enters at label 1 or 2.
                while (true) {
                    if (driver.pending != null) {
                        val frame = FrameLambda(9)
                        // Setting label 2 before the frame wait means a resume after the frame
                        // performs the invalidation step at the top of the block. That matches the
                        // lines just below, which handle a frame wait that returns without
                        // suspending.
                        label = 2
                        if (FrameClocks.clockOf(context).withFrame(FrameCallback(frame, 1), this) === suspended) {
                            break
                        }
                        // pending is read again after the frame instead of reusing the earlier
                        // check, so a null at this point skips the invalidation.
                        val pending = driver.pending
                        if (pending != null) {
                            (pending as InvalidationImpl).invalidate()
                        }
                    }
                    val signals = driver.signals
                    if (signals != null) {
                        // Setting label 1 before this wait makes the resume skip the signal step
                        // and go straight back to the loop's frame step.
                        label = 1
                        if (signals.receive(this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            12 -> {
                val state = label
                val scope: Scope
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope is read back from captured, where the loop below stored
                    // it before suspending.
                    scope = captured as Scope
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    scope = captured as Scope
                }
                // The loop ends, returning Unit, once the scope's context is no longer active.
                while (CoroutineUtils.isActive(scope.scopeContext())) {
                    val frame = FrameLambda(9)
                    // The scope is stored before suspending because a resume at label 1 reads it
                    // from captured.
                    captured = scope
                    label = 1
                    // A frame that completes without suspending loops back to the activity check,
                    // so one call can run several frame waits before it suspends.
                    if (FrameClocks.clockOf(context).withFrame(frame, this) === suspended) {
                        returnValue = suspended
                        break
                    }
                }
                // Unit when the scope's context has become inactive. The marker when a frame wait
                // suspended.
                return returnValue
            }
            13 -> {
                val state = label
                var result: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                        result = o
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    // The holder's channel must be a SignalChannel. It is handed to the
                    // ChannelBlock that coroutineScope runs.
                    val channel = (captured as ChannelHolder).channel as SignalChannel
                    label = 1
                    // The coroutineScope result, or the later resumed value, is the block's
                    // result.
                    result = ScopeBuilders.coroutineScope(ChannelBlock(channel, null, 22), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            14 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val swipeState = captured as SwipeBoxState
                    label = 1
                    // label is set before the anchored state is read. Nothing between that
                    // assignment and anchoredDrag can suspend, so a resume always lands after the
                    // drag.
                    val anchored = swipeState.anchoredState
                    val spec = AnchoredDefaults.snapSpec
                    val block = DragBlock(anchored, spec, null)
                    val priority = Priority.Default
                    // The drag targets SwipeValue.StartToEnd with the default priority. A value
                    // returned without suspending is discarded, so the block yields Unit or the
                    // marker.
                    var result = anchored.anchoredDrag(SwipeValue.StartToEnd, priority, block, this)
                    if (result !== suspended) {
                        result = returnValue
                    }
                    if ((if (result !== suspended) returnValue else result) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            15 -> {
                val state = label
                var result: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                        result = o
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val pendingResult = captured as PendingResult
                    label = 1
                    // The awaited value is returned as the block's result, either directly or on
                    // resume.
                    result = pendingResult.await(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            16 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val session = captured as SyncSession
                    label = 1
                    // The session starts through the static start call. The block's result is Unit
                    // unless that call suspends.
                    if (SyncSession.start(session, this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            17 -> {
                val host = captured as PointerInputHost
                val state = label
                if (state != 0) {
                    // Both 1 and 2 are accepted as resume points, even though this block itself
                    // only ever sets 2.
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    } else {
                        ResultChecks.throwOnFailure(o)
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val handler = host.handler
                    // This block suspends at label 2, and its resume only rethrows a failure.
                    label = 2
                    // The handler receives the host together with this continuation. Only its
                    // suspension is passed on, never a returned value.
                    if (handler.invoke(host, this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            18 -> {
                val node = captured as ScrollSyncNode
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val counter = IntBox()
                    // The counter box is set to 1 before the StateReader that holds it is built.
                    counter.value = 1
                    val source = FlowBuilders.snapshotFlow(StateReader(0, node, counter))
                    val transform = TransformBlock(node, null)
                    label = 1
                    val block = FlowLambda(transform as TriFunction, null as Continuation<Any?>??, 1)
                    val overflow = OverflowPolicy.SUSPEND
                    val emptyContext = EmptyContext.INSTANCE
                    // The merged flow is buffered with 0 and drained into the no-op collector. As
                    // in kind 3, a non-suspended result of collect becomes Unit.
                    var result = CoroutineUtils.buffer(MergedFlow(block, source, emptyContext, -2, overflow), 0).collect(noOp, this)
                    if (result !== suspended) {
                        result = returnValue
                    }
                    if ((if (result !== suspended) returnValue else result) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            19 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val reloader = captured as Reloader
                    label = 1
                    // The value that reload returns is not passed on; only its suspension is.
                    if (reloader.reload(this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
            20 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val tracker = captured as DragTracker
                    label = 1
                    // A fresh PointerTrack is made on every first run and paired with the tracker
                    // in the block given to the runner.
                    val track = PointerTrack()
                    val runner = tracker.host.runner
                    val block = PairLambda(7, track, tracker)
                    TaskRunner.run(runner, block, this)
                    // As in kind 4, the run is always reported as suspended, whatever
                    // TaskRunner.run returned.
                    returnValue = suspended
                }
                return returnValue
            }
            21 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val counter = IntBox()
                    val tracker = captured as GestureTracker
                    val runner = tracker.host.runner
                    // Like kind 20, but with a fresh IntBox in place of a track. label is set
                    // after the block is built and before the run call.
                    val block = PairLambda(10, counter, tracker)
                    label = 1
                    TaskRunner.run(runner, block, this)
                    returnValue = suspended
                }
                return returnValue
            }
            22 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val ticker = captured as Ticker
                    label = 1
                    // The tick is awaited once per run. Ticking again needs another invoke, which
                    // builds a new copy starting at label 0.
                    if (ticker.tick(this) === suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
        }
    }

    /**
     * Kind 12 leaves captured unset here, and create fills it afterwards.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        // The arity is passed to the superclass as given, while the other constructors fix it at
        // 2.
        kind = 12
    }

    /**
     * A shared constructor is used for all kinds other than 10 and 12; label starts at 0.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        // Nothing checks that target fits the kind. A mismatch shows up only as a
        // ClassCastException when create or invokeSuspend casts captured.
        this.kind = kind
        captured = target
    }
}
