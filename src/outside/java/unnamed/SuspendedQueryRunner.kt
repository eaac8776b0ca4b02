/*
 * Builds a filtered query from its stored settings on each call to execute, then runs it through
 * withContext in the stored coroutine context and returns what it yields.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class SuspendedQueryRunner(
            private val scope: CoroutineContext,
            private val repository: RoomDatabase,
            private val forceRefresh: Boolean,
            private val notifyListeners: Boolean,
            private val filter: Function1
        ) {

            suspend fun execute(): Any? {
                val query = FilteredQuery(repository, forceRefresh, notifyListeners, filter)
                return withContext(scope, query)
            }
        }
