/* Stand-in for Ackpine (no registry serves it): an install session and its outcome. */
package ru.solrudev.ackpine.session

import ru.solrudev.ackpine.installer.InstallFailure

interface Session {
    /** Runs the session to its end. */
    suspend fun run(): State

    sealed class State {
        object Succeeded : State()
        class Failed(val failure: InstallFailure) : State()
    }
}

/** Waits for the session's outcome. */
suspend fun Session.await(): Session.State = run()
