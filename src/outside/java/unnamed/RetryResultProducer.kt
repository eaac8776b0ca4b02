/*
 * Wraps calls to a retry service in result objects. The count comes from the service's counter
 * when the flag is set, or from the fixed retries value otherwise.
 */
package unnamed

class RetryResultProducer(
            private val service: RetryService,
            private val retries: Int
        ) {

            suspend fun attempt(flag: Boolean): Any {
                val result = try {
                    service.attempt(flag)
                } catch (e: Throwable) {
                    // With the flag set, the service's current count replaces the captured one
                    RetryFailure(e, if (flag) service.retryCounter().current() else retries)
                }
                // Both a normal result and a caught failure are wrapped here together with the
                // flag.
                return RetrySuccess(result, flag)
            }

            suspend fun fetch(flag: Boolean): Any {
                val v = service.fetch()
                // The fetched value's hash code travels alongside the value itself.
                return RetryResult(v.hashCode(), if (flag) service.retryCounter().current() else retries, v)
            }
        }
