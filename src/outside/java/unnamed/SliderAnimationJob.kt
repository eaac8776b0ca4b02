/*
 * Retargets a slider controller's animation from one state to another and sets its fraction. It
 * then either animates pending work in a new coroutine or resets the frame clock. It finishes by
 * running and then finishing the controller's animations.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SliderAnimationJob(
    private val from: Any,
    private val to: Any,
    private val controller: SliderController,
    private val animatable: SliderAnimatable,
    private val fraction: Float
) {
    suspend fun run(scope: CoroutineScope) {
        // When from equals to, the active animation is cleared, and the job stops early if the
        // current state already equals from; otherwise it still sets the fraction and runs
        // animations.
        if (from == to) {
            controller.activeAnimation = null
            if (controller.currentState.value == from) return
        } else {
            SliderController.prepareRetarget(controller)
        }

        if (from != to) {
            animatable.updateTarget(from)
            animatable.setPlayTime(0L)
            controller.targetState.value = from
            animatable.resetFraction(fraction)
        }

        controller.setFraction(fraction)

        // With pending animations they run in a coroutine launched on scope; with none,
        // lastFrameTime becomes Long.MIN_VALUE.
        if (controller.pendingAnimations.isNotEmpty()) {
            scope.launch { controller.animatePending() }
        } else {
            controller.lastFrameTime = Long.MIN_VALUE
        }

        SliderController.runAnimations(controller)
        controller.finishAnimations()
    }
}
