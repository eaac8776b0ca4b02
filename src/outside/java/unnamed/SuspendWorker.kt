/*
 * Packs several suspend blocks into one function object. A constructor fixes kind and fills four
 * generic slots, and invoke casts the slots back for the branch that kind names. Kinds 2, 4 and 5
 * have their own constructors; every other kind comes from the general one, which leaves holder
 * null. Kinds 0, 1 and the default emit timeout values to a collector. Kinds 2 and 5 run text
 * classification, 3 animates over a measured distance, and 4 reports a touch point before
 * processing a request.
 */
package unnamed

import android.view.textclassifier.TextClassifier

// Several small suspend blocks sharing one class; `kind` selects which one runs.
class SuspendWorker : suspend (Any?) -> Unit {
    /**
     * Any value without its own branch, negative ones included, runs the else branch.
     */
    val kind: Int
    val subject: Any?
    val partner: Any?
    val position: Long
    var holder: Any?

    constructor(classifier: ClassifierTask, text: CharSequence, range: Long, reminderState: ReminderState) {
        this.kind = 5
        this.holder = classifier
        this.subject = text
        this.position = range
        this.partner = reminderState
    }

    /**
     * Kind 2 takes its TextClassifier from invoke's receiver, not from the fields.
     */
    constructor(range: Long, classifier: ClassifierTask, text: CharSequence) {
        this.kind = 2
        this.subject = classifier
        this.partner = text
        this.position = range
        this.holder = null
    }

    /**
     * Only kinds 4 and 5 read holder.
     */
    constructor(operation: LoadOperation, point: Long, processor: Processor, request: ProcessRequest) {
        this.kind = 4
        this.holder = operation
        this.position = point
        this.subject = processor
        this.partner = request
    }

    /**
     * The caller must pair kind with slot contents that match what that branch casts, or invoke
     * throws ClassCastException.
     */
    constructor(subject: Any?, position: Long, partner: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.position = position
        this.partner = partner
        this.holder = null
    }

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val idle = subject as IdleState
                // The optional delay comes before the emit, so the timeout reaches collectors late
                // when the idle state asks for it.
                if (idle.shouldDelay()) {
                    CoroutineDelays.delay(TimeConstants.DEFAULT_DELAY)
                }
                val event = TimeoutValue(position)
                val collector = partner as Collector
                collector.emit(event)
                // Stored after emission, so the state names the last value the collector received.
                idle.timeoutValue = event
            }
            1 -> {
                val collector = partner as Collector
                val gate = subject as PressGate
                gate.prepare()

                val start = TimeoutValue(position)
                val wrapped = TimeoutWrapper(start)
                // The plain value is emitted before its wrapper.
                collector.emit(start)
                collector.emit(wrapped)
            }
            2 -> {
                val classifier = receiver as TextClassifier
                val request = subject as ClassifierTask
                val query = partner as CharSequence
                ClassifierTask.classify(request, query, position, classifier)
            }
            3 -> {
                val scope = receiver as ScrollHandle
                val target = subject as DistanceSource
                val distance = target.sizeOf(position)
                val valueHolder = partner as ValueHolder
                val vr = ValueRunnable(valueHolder, target, scope, 8)
                // Animates from 0 to the size measured at position; the runnable gets the holder,
                // the target and the scroll handle.
                DrawUtils.animate(0f, distance, vr = vr)
            }
            4 -> {
                val operation = holder as LoadOperation
                // The callback is optional; the request is processed whether or not it is set.
                operation.callback?.invoke(TouchPoint(position))
                val processor = subject as Processor
                val request = partner as ProcessRequest
                processor.process(request)
            }
            5 -> {
                val text = subject as CharSequence
                val state = (partner as ReminderState).state
                val classifier = holder as ClassifierTask

                // Empty text or an infinite position skips classification and leaves the state
                // untouched.
                val classified: Duration2? = if (text.isEmpty() || Duration2.isInfinite(position)) {
                    null
                } else {
                    // Classification runs on the classifier's own dispatcher and suspends until it
                    // returns.
                    CoroutineDelays.runWith(
                        classifier.dispatcher,
                        SuspendBlock(classifier, ClassifierRequest(position, null, classifier, text), null, 9)
                    )
                }
                // The candidate is applied only while the query still equals this text, the
                // current window is still greater than position, and the candidate does not exceed
                // the window.
                if (classified != null) {
                    val candidate = classified.value
                    // Only apply the result if the text and selection have not changed meanwhile
                    if (state.current().query == text &&
                        Duration2.greater(state.current().window, position) &&
                        !Duration2.greater(candidate, state.current().window)
                    ) {
                        state.update(candidate)
                    }
                }
            }
            else -> {
                val collector = partner as Collector
                val reminderState = subject as ReminderState
                // A timeout left pending by an earlier run is flushed as a TimeoutEvent before the
                // new value replaces it, so at most one stays pending.
                val previous = reminderState.pendingTimeout
                if (previous != null) {
                    collector.emit(TimeoutEvent(previous))
                    reminderState.pendingTimeout = null
                }
                val next = TimeoutValue(position)
                collector.emit(next)
                reminderState.pendingTimeout = next
            }
        }
    }
}
