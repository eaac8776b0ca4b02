/* Stand-in for Ackpine (no registry serves it): how a session asks the user to confirm. */
package ru.solrudev.ackpine.session.parameters

enum class Confirmation {
    /** The confirmation screen is shown as soon as the installer asks for it. */
    IMMEDIATE,

    /** The confirmation waits for the app. */
    DEFERRED
}
