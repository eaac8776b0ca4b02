package unnamed

/**
 * A settings edit block: kind 2 stores the server URL it captures. When the server's list can't
 * be had, ApkUpdateUseCase captures none, which clears the URL.
 */
class EditBlockLambda(
    private val kind: Int,
    private val captured: Any?,
    arity: Int
) : suspend (MutableMap<String, Any?>) -> Unit {
    override suspend fun invoke(settings: MutableMap<String, Any?>) {
        settings[SettingsStore.SERVER_URL] = captured
    }
}
