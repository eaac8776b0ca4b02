package unnamed

class SteppedSuspendLambda(
    private val steps: Array<StepKind>,
    private val processor: StepProcessor,
    private val state: StepState
) {

    // The first step kind needs no work, but every step still advances the index.
    suspend operator fun invoke(): Unit {
        var index = 0

        for (op in steps) {
            when (op.ordinal) {
                0 -> {}
                1 -> processor.execute(state, index)
                2 -> processor.advance(state, index)
                else -> {
                    // An unrecognized step kind ends the whole run, so any steps after it never
                    // execute.
                    Logger.noWhenBranchMatched()
                    return
                }
            }
            index++
        }
    }
}
