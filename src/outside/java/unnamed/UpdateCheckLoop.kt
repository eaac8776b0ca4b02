/*
 * Runs a pointer-event loop inside an EventScope, reading each batch first in the Main pass and
 * then in the Final pass, until a stop condition sets finished. flag records that a batch of kind
 * 2 arrived, state holds the current Item, and selected holds the item picked from each batch.
 */
package unnamed

class UpdateCheckLoop(
    private val flag: FlagRef,
    private val state: ValueRef,
    private val selected: ValueRef,
) {
    // Follows the pointer items until they are released, consumed, leave the bounds or the batch is cancelled.
    suspend operator fun invoke(scope: EventScope) {
        var finished = false
        while (!finished) {
            val source = scope.awaitEvent(EventPass.Main)

            // Setting finished does not break out at once: the Final pass is still awaited and
            // selection is still updated for this batch.
            if (source.items.all { DrawUtils.isReleased(it as Item) }) finished = true

            for (item in source.items) {
                val input = item as Item
                if (input.isDone || DrawUtils.isOutOfBounds(
                        input,
                        scope.host.size,
                        scope.touchPadding()
                    )
                ) {
                    finished = true
                    break
                }
            }

            if (source.kind == 2) {
                flag.value = true
                finished = true
            }

            val finalSource = scope.awaitEvent(EventPass.Final)
            if (finalSource.items.any { (it as Item).isDone }) finished = true

            // When the batch matches the current mode, its first selected item becomes both state
            // and selected. If there is none, continue goes back to the loop test, which ends the
            // loop.
            if (ModeFunction.matches(source, (state.value as Item).mode)) {
                val newSelected = source.items.firstOrNull { (it as Item).selected } as Item?
                if (newSelected == null) {
                    finished = true
                    continue
                }
                state.value = newSelected
                selected.value = newSelected
            } else {
                // Otherwise selected becomes the first item whose mode equals the current state's
                // mode, or null if none does.
                selected.value = source.items.firstOrNull {
                    CollectionUtils.areEqual((it as Item).mode, (state.value as Item).mode)
                }
            }
        }
    }
}
