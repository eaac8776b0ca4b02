/*
 * Declares the Koin container as one callable chosen by kind. Kind 5 fills a Module with every app
 * definition. Any other kind builds a module binding the Application from second, loads it with
 * the module built from first, and adds both to the target's koinApplication. Loading them
 * together lets kind 5 definitions resolve Context through get(). single definitions are built
 * once on first request, while factory ones are built anew on each request.
 */
package unnamed

import android.app.Application
import android.content.Context
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pt.evdevik.apk_updater.data.local.database.LocalDataBase
import pt.evdevik.apk_updater.data.local.database.LocalDataBase_Impl
import ru.solrudev.ackpine.installer.PackageInstaller

/**
 * The app's container declaration. Kind 6 is the start block: the Android context and the app
 * module. Kind 5 is the app module's body.
 */
class IndexedFunction(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    /**
     * second stays null here, which fits kind 5 only, since the other branch casts second to
     * Application.
     */
    constructor(kind: Int, first: Any?) : this(kind, first, null)

    /**
     * The casts are needed because one invoke serves both a Module receiver and the application
     * target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?) {
        // Only kind 5 is matched, and every other kind takes the start branch.
        when (kind) {
            5 -> with(target as Module) {
                // Each get() resolves a constructor argument by its type, from this module or from
                // the context module loaded next to it.
                single { SettingsStore(get()) }
                single {
                    val context = get<Context>()
                    val packageManager = context.packageManager
                    // Reads this app's own version code. toInt keeps only the low 32 bits of the
                    // Long.
                    val appVersion = ChangeFactory.versionCodeOf(packageManager.getPackageInfo(context.packageName, 0)).toInt()
                    ReconcileWorker(get(), get(), AndroidPackageSource(packageManager), appVersion, packageManager)
                }
                // The DAO is taken from the database definition, so the scheduler shares the one
                // database instance.
                single { UpdateScheduler(get(), get<LocalDataBase>().installDao, get()) }
                single { PackageChangeMonitor(get(), get()) }
                // factory means every request gets a new PermissionStore.
                factory { PermissionStore() }
                single { ClientConfig() }
                single { ApiServiceFactory(get()) }
                // bind also lets the same VersionResolver instance be resolved as UpdateSource,
                // the type InstallApkUseCase asks for.
                single { VersionResolver(get(), get()) } bind UpdateSource::class
                // The database is opened lazily on first request, under the file name given.
                single<LocalDataBase> { LocalDataBase_Impl().apply { init(get(), "apk_updater.db") } }
                // The same InstallDao is passed as both constructor arguments.
                single<ChangeRepository> { get<LocalDataBase>().installDao.let { ChangeRepositoryImpl(it, it) } }
                single { PackageUpdateHandler(get(), get()) }
                single { PackageEventHandlers(PackageEventHandlers.Installed(get()), get(), PackageEventHandlers.Removed(get())) }
                single { ApkRepository(get()) }
                single { DownloadSource(get<LocalDataBase>().apkDao) }
                // A new use case is built each time it is requested, while the singletons it
                // receives are shared.
                factory { ApkUpdateUseCase(get(), get(), get(), get()) }
                // Registered under Downloader only, so a request for DownloaderImpl as its own
                // type does not resolve this definition.
                single<Downloader> { DownloaderImpl(get(), get(), get<LocalDataBase>().apkDao) }
                // Here get() resolves a Context for PackageInstaller.getInstance.
                single { InstallerImpl(get(), get(), PackageInstaller.getInstance(get()), get()) }
                factory { InstallApkUseCase(get(), get(), get(), get(), get()) }
                factory { UpdateHolder(get(), get(), get(), get()) }
                single { InstallContext(get()) }
                single { ApkInstaller(get(), get(), get()) }
                factory { UpdateViewModel(get(), get()) }
            }
            else -> {
                // The start branch needs an Application in second, and a null or another type
                // makes this cast fail.
                val app = second as Application
                val androidContext = module {
                    // Generic casts are not checked at run time, so the definition's real result
                    // type must match the type it is declared under.
                    single(definition = ContextSelector(app, 0) as Definition<Application>)
                    single(definition = ContextSelector(app, 1) as Definition<Context>)
                }
                (target as DependencyApplication).koinApplication
                    .modules(androidContext, module(moduleDeclaration = first as Module.() -> Unit))
            }
        }
    }
}
