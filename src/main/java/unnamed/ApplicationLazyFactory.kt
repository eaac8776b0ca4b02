package unnamed

import pt.evdevik.apk_updater.ApkUpdaterApplication

/** The application's injected values, taken from the container on first use. */
class ApplicationLazyFactory(private val app: ApkUpdaterApplication, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val koin = DependencyContext.current!!.koin
        return when (kind) {
            0 -> koin.get<SettingsStore>()
            1 -> koin.get<PackageChangeMonitor>()
            else -> koin.get<UpdateScheduler>()
        }
    }
}
