/*
 * Animates a scroll value toward a ScrollTarget from a starting velocity and returns a float
 * result. transform calls resolveValue with no progress callbacks, and resolveValue runs
 * animateValue, which runs a FlingJob in the defaultSpring context. Equality compares config by
 * value and source by identity, and the companion's runApproach picks the approach animation.
 */
package unnamed

import kotlin.math.abs

class SpringAnimator(
    val source: PositionProvider,
    val config: SpringConfig
) : FloatTransform {

    val defaultSpring: SpringContext = SpringDefaults.spring

    override suspend fun transform(target: ScrollTarget, velocity: Float): Float =
        resolveValue(target, velocity, ProgressCallbacks.none)

    suspend fun animateValue(
        target: ScrollTarget,
        velocity: Float,
        onProgress: (Float) -> Unit,
    ): AnimationResult {
        val result: AnimationResult =
            ContextUtils.runIn(defaultSpring, FlingJob(this, velocity, onProgress, target, null))
        // Runs only after runIn returns normally, so progress is reported as 0 once the fling
        // finishes.
        onProgress(0f)
        return result
    }

    suspend fun resolveValue(
        target: ScrollTarget,
        velocity: Float,
        callback: ProgressCallback,
    ): Float {
        val result = animateValue(target, velocity, callback)
        val remaining = result.remainingOffset
        val state = result.state
        // If remainingOffset is 5f, the state's current value is returned as a Float; if it is 0f,
        // the result is 0f.
        return if (remaining != 0f) (state.current() as Number).toFloat() else 0f
    }

    override fun equals(other: Any?): Boolean {
        if (other is SpringAnimator) {
            if (CommonUtils.equal(other.config, config)) {
                return other.source === source
            }
        }
        return false
    }

    /**
     * DecayDefaults.spec is the same constant for every instance, so equal animators still get
     * equal hashes.
     */
    override fun hashCode(): Int =
        (31 * (31 * config.hashCode() +
                DecayDefaults.spec.hashCode()) +
                source.hashCode())

    companion object {
        // Picks the approach animation depending on whether the decay would reach the offset.
        @JvmStatic
        suspend fun runApproach(
            animator: SpringAnimator,
            target: ScrollTarget,
            offset: Float,
            velocity: Float,
            callback: AnimationCallback,
        ): ValueState {
            // A zero offset or velocity skips animating and returns a state built directly from
            // them.
            if (abs(offset) == 0f || abs(velocity) == 0f) {
                return AnimationStates.create(offset, velocity, 28)
            }
            // For example, if decay from 0 at this velocity would travel 300 and the offset is
            // 200, then 300 >= 200 and ShortApproach is used; otherwise a spring approach with the
            // animator's config is used.
            val approach = if (abs(DecayMath.targetValue(DecayDefaults.spec, 0f, velocity)) >= abs(offset)) {
                ShortApproach(12)
            } else {
                SpringApproach(0, animator.config)
            }
            return approach.animate(target, offset, velocity, callback).state
        }
    }
}
