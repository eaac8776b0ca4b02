/*
 * invoke sets values on owner, builds a te from owner.c and passes it with request, durationMillis
 * and a zc callback to yb1.g. It returns that te with BoundReached if the o92 flag e was set, else
 * Finished.
 */
package unnamed

import java.util.concurrent.CancellationException

class ReconcileAction(
    val owner: dd,
    val input: Any?,
    val request: nx2,
    val durationMillis: Long,
) {

    suspend fun invoke(): qe {
        try {
            owner.c.g = owner.a.a.h(input) as ye
            owner.e.value = request.c
            owner.d.value = true

            // Estado local
            val current = owner.c
            val state = te(
                current.e,
                current.f.value,
                k73.w(current.g),
                current.h,
                Long.MIN_VALUE,
                current.j
            )
            val boundTracker = o92()

            yb1.g(
                state,
                request,
                durationMillis,
                zc(owner, state, boundTracker, 0)
            )

            val actionEnd = if (boundTracker.e) le.BoundReached else le.Finished
            dd.b(owner)
            return qe(state, actionEnd)
        }
        catch (e: CancellationException) {
            // dd.b(owner) runs on cancellation just as on normal return, before the cancellation
            // is rethrown.
            dd.b(owner)
            throw e
        }
    }
}
