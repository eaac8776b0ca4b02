/*
 * Runs one task from a shared array as a coroutine body and counts completions through an
 * AtomicInteger shared by every runner of that batch. invoke creates a fresh runner with the same
 * tasks, index, counter and completion target, and runs tasks[index] with an IndexedCollector tied
 * to that index. Whether the task finishes directly, after a suspension, or by throwing, the
 * runner decrements the counter once. The runner that brings it to zero calls complete(null) on
 * the target.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ParallelTaskRunner(
    @JvmField val tasks: Array<FlowTask>,
    @JvmField val index: Int,
    @JvmField val remaining: AtomicInteger,
    @JvmField val completion: CompletionTarget,
    continuation: ContinuationHandle?,
) : SuspendBlock(2, continuation), TwoArgFunction {

    /**
     * 0 before the task starts; 1 after the task suspended, so a resumption only checks its
     * result.
     */
    @JvmField var label: Int = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as ScopeHandle?
        return (create(o1 as ContinuationHandle?, scope) as ParallelTaskRunner).invokeSuspend(Unit)
    }

    /**
     * The new runner reuses the same counter and completion objects, which is what makes the count
     * shared across runners.
     */
    override fun create(continuation: ContinuationHandle?, value: Any?): ContinuationHandle {
        val remaining = this.remaining
        val completion = this.completion
        return ParallelTaskRunner(tasks, index, remaining, completion, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val remaining = this.remaining
        val completion = this.completion
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            val outcome = try {
                val tasks = this.tasks
                val index = this.index
                val task = tasks[index]
                val collector = IndexedCollector(completion, index)
                // The label is set before running, so a resumption after the task suspends enters
                // the label 1 branch.
                this.label = 1
                task.run(collector, this)
            } catch (t: Throwable) {
                // A task that throws still counts as finished, so the batch can complete before
                // the exception is rethrown. With three runners, the third to end, whether
                // normally or not, takes the counter from 1 to 0.
                if (remaining.decrementAndGet() == 0) {
                    completion.complete(null)
                }
                throw t
            }
            val suspended = SuspendSignal.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        } else {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                // A failure delivered on resumption is counted the same way as a failure thrown
                // directly.
                ResultChecks.throwOnFailure(result)
            } catch (t: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    completion.complete(null)
                }
                throw t
            }
        }
        // The last task to finish completes the target
        if (remaining.decrementAndGet() == 0) {
            completion.complete(null)
        }
        return Unit
    }
}
