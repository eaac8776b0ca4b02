/*
 * Logs, runs the use case, and on success calls the handler before returning the value; a failure
 * skips the handler.
 */
package unnamed

class ResultWrapper(
    private val source: ApkUpdateUseCase,
    private val handler: ResultHandler
) {
    suspend fun invokeSafely(param: Boolean): Result<String> {
        AppLoggerHolder.logger.log()
        val result = source.execute()
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        handler.handle()
        return Result.success(result.getOrNull()!!)
    }
}
