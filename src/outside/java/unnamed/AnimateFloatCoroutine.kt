/*
 * Invoking it suspends while CommonUtils.runScoped runs a SliderAnimationJob built from the stored
 * start, end, state, curve and target.
 */
package unnamed

class AnimateFloatCoroutine(
    private val start: Any,
    private val end: Any,
    private val state: SliderAnimation,
    private val curve: EasingCurve,
    private val target: Float
) {
    suspend operator fun invoke() {
        CommonUtils.runScoped(
            SliderAnimationJob(
                this.start,
                this.end,
                this.state,
                this.curve,
                this.target,
                null
            )
        )
    }
}
