/*
 * Runs two suspend blocks on one resumable state machine. Kind 1 reads the first value from the
 * application's settings store and, if that value is non-null, schedules update work. Any other
 * kind checks for an update through the view model's repository and publishes checking,
 * up-to-date, available or error states to uiState. invoke gets a fresh copy from create and runs
 * it, and label records where each block resumes after it suspends.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import pt.evdevik.apk_updater.ApkUpdaterApplication
import pt.evdevik.apk_updater.R
import pt.evdevik.apk_updater.domain.model.Updater

/**
 * Shared state machine for several suspend blocks; [kind] selects the block,
 * [captured] holds the object it works on and [label] the resume point.
 */
class UpdateCheckCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    val kind: Int
    var captured: Any? = null
    var label: Int = 0

    /**
     * A new instance is built on every call, so each run starts at label 0 instead of reusing this
     * instance's resume point; o1 becomes the completion and o is passed to create, which ignores
     * it.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        val block = create(o1 as Continuation<Any?>?, o) as UpdateCheckCoroutine
        // The when has only an else branch, so every kind runs invokeSuspend with Unit.
        return when (kind) {
            else -> block.invokeSuspend(unit)
        }
    }

    /**
     * A new instance of the same kind over the same captured object is returned.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>? {
        return when (kind) {
            // Kind 1 casts its target when the copy is built, so a wrong target type fails here
            // with ClassCastException.
            1 -> UpdateCheckCoroutine(captured as ApkUpdaterApplication, completion, 1)
            else -> UpdateCheckCoroutine(captured, completion, kind)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var returnValue: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            1 -> {
                val app = captured as ApkUpdaterApplication
                val state = label
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(o)
                            return returnValue
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(o)
                    value = o
                } else {
                    ResultChecks.throwOnFailure(o)
                    val flow = (app.settingsStore.value as SettingsStore).valueFlow()
                    // The label is set before the call so that, if the call suspends, the
                    // resumption takes the state 1 branch with the value.
                    label = 1
                    value = CoroutineUtils.firstOrNull(flow, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null value is logged and ends the block without scheduling.
                if (value as String? == null) {
                    AppLogger.debug(arrayOf<Any>())
                    return returnValue
                }
                val scheduler = app.updateScheduler.value as UpdateScheduler
                label = 2
                // If schedule finishes without suspending, the block ends at once. Otherwise
                // COROUTINE_SUSPENDED goes up to the caller and the block later resumes at label
                // 2.
                if (scheduler.schedule(this) !== suspended) {
                    return returnValue
                }
                returnValue = suspended
                return returnValue
            }
            else -> {
                val viewModel = captured as UpdateViewModel
                val uiState = viewModel.uiState
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                }
                try {
                    val result: Any?
                    if (state != 0) {
                        ResultChecks.throwOnFailure(o)
                        result = (o as ResultBox).value
                    } else {
                        // The checking state is published before the fetch, so it is visible while
                        // the fetch is suspended.
                        uiState.updateState(null, UpdateChecking)
                        val repository = viewModel.repository
                        label = 1
                        result = repository.fetchUpdater(this)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    // A failure carried inside the result gives the check error; thrown exceptions
                    // are handled by the catch blocks instead.
                    if (ResultBox.exceptionOrNull(result) != null) {
                        AppLogger.error()
                        uiState.updateState(null, UpdateError(null, R.string.update_error_check))
                        return returnValue
                    }
                    val updater = result as Updater?
                    val upToDate = UpdateUpToDate
                    if (updater == null) {
                        uiState.updateState(null, upToDate)
                        return returnValue
                    }
                    val versionName = updater.versionName
                    // An update is offered only when compareVersions returns a positive number for
                    // the fetched version against "V1.4.0"; zero or negative falls through to up
                    // to date.
                    if (AppLogger.compareVersions(versionName, "V1.4.0") > 0) {
                        val availableVersion = updater.versionName
                        val downloadUrl = updater.downloadUrl
                        uiState.updateState(null, UpdateAvailable(availableVersion, downloadUrl))
                        return returnValue
                    }
                    uiState.updateState(null, upToDate)
                    return returnValue
                } catch (e: IOException) {
                    AppLogger.warn()
                    uiState.updateState(null, UpdateError(null, R.string.update_error_network))
                    return returnValue
                } catch (e: Exception) {
                    AppLogger.error()
                    val message = e.message
                    // The exception message may be null and is passed on as it is.
                    uiState.updateState(null, UpdateError(message, R.string.update_error_unexpected))
                    return returnValue
                }
            }
        }
        return returnValue
    }

    /**
     * The kind is fixed at construction because create and invokeSuspend both branch on it.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = target
    }
}
