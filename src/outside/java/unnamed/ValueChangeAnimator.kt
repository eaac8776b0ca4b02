/*
 * Moves an AnimatedValue to targetValue, doing nothing if it already holds that value. If animate
 * is false, it snaps straight to the target. Otherwise it chooses a motion spec: the incoming spec
 * when currentValue is a press, drag, hover or focus event; when there is no current event, a spec
 * chosen by the interaction inferred from the value being left. Without a spec it snaps. Labels 1
 * and 2 mark resumption after a snap or animation that suspended; both only check the result and
 * return Unit.
 */
package unnamed

class ValueChangeAnimator(
    @JvmField val state: AnimatedValue,
    @JvmField val targetValue: Float,
    @JvmField val animate: Boolean,
    @JvmField val threshold: ElevationSettings,
    @JvmField val currentValue: InteractionEvent?,
    completion: ContinuationHandle?
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * 1 after a snap without animation, 2 after the animated path; either way the resumed work is
     * just a result check.
     */
    @JvmField var label: Int = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as ScopeHandle?
        return (create(o1 as ContinuationHandle?, scope) as ValueChangeAnimator).invokeSuspend(Unit)
    }

    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        val threshold = this.threshold
        val currentValue = this.currentValue
        return ValueChangeAnimator(state, targetValue, animate, threshold, currentValue, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val unit = Unit
        var spec: MotionSpec? = null
        if (label != 0) {
            if (label != 1 && label != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val state = this.state
            // The current value is read as a DpValue's float and compared with the target through
            // areEqual.
            val current = (state.current.getValue() as DpValue).value
            val target = this.targetValue
            if (!DpValue.areEqual(current, target)) {
                val animate = this.animate
                val suspended = SuspendSignal.COROUTINE_SUSPENDED
                if (!animate) {
                    val snapValue = DpValue(target)
                    this.label = 1
                    // A snap that completes without suspending finishes the body at once.
                    if (state.snapTo(this, snapValue) !== suspended) {
                        return unit
                    }
                } else {
                    // Work out which interaction the last target belonged to
                    val last = (state.current.getValue() as DpValue).value
                    val lastInteraction: Any?
                    if (DpValue.areEqual(last, 0.0f)) {
                        lastInteraction = PressEvent(0L)
                    } else if (DpValue.areEqual(last, threshold.hoveredElevation)) {
                        lastInteraction = HoverEvent()
                    } else if (DpValue.areEqual(last, 0.0f)) {
                        lastInteraction = FocusEvent()
                    } else {
                        lastInteraction = null
                    }
                    // Set before both the animate and snap calls below, so whichever one suspends
                    // resumes into the same branch.
                    this.label = 2
                    val outgoing = ElevationSpecs.outgoingSpec
                    val incoming = ElevationSpecs.incomingSpec
                    val interaction = this.currentValue
                    // A current interaction takes priority. If it is not one of the four event
                    // kinds, spec stays null and the value snaps.
                    if (interaction != null) {
                        if (interaction is PressEvent || interaction is DragEvent || interaction is HoverEvent || interaction is FocusEvent) {
                            spec = incoming
                        }
                    } else if (lastInteraction != null) {
                        // With no current interaction, leaving a press or drag uses the outgoing
                        // spec, and leaving a hover uses the hover-specific outgoing spec. For
                        // example, if the value equals hoveredElevation, the hover-outgoing spec
                        // is used.
                        if (lastInteraction !is PressEvent && lastInteraction !is DragEvent) {
                            if (lastInteraction is HoverEvent) {
                                spec = ElevationSpecs.hoverOutgoingSpec
                            } else if (lastInteraction is FocusEvent) {
                                spec = outgoing
                            }
                        } else {
                            spec = outgoing
                        }
                    }
                    var animation: Any?
                    if (spec != null) {
                        animation = AnimatedValue.animateToDefault(state, DpValue(target), spec, this, 12)
                        if (animation !== suspended) {
                            animation = unit
                        }
                    } else {
                        animation = state.snapTo(this, DpValue(target))
                        if (animation !== suspended) {
                            animation = unit
                        }
                    }
                    // The suspend marker is passed up; any other result finishes with Unit.
                    if (animation !== suspended) {
                        return unit
                    }
                }
                return suspended
            }
        }
        return unit
    }
}
