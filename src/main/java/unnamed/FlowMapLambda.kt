package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** A setting read from the settings flow: kind 4 is "keep older versions", false while unset. */
class FlowMapLambda(private val settings: Flow<Map<String, Any?>>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        settings.map { it[SettingsStore.KEEP_OLDER_VERSIONS] as Boolean? ?: false }.collect(collector)
}
