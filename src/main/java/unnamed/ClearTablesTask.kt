/*
 * Empties each named table by running one DELETE per name, all inside a single performSuspending
 * write call.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes every row of [tableNames], in one transaction. */
class ClearTablesTask(
    private val database: RoomDatabase,
    private val tableNames: Array<String>,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Table names are spliced into the SQL between backticks instead of being bound, because
        // SQL cannot bind identifiers. An empty array runs no statement.
        database.performSuspending(false, true) { connection ->
            for (table in tableNames) connection.prepare("DELETE FROM `$table`").use { it.step() }
        }
    }
}
