package unnamed

import pt.evdevik.apk_updater.MainActivity

/**
 * MainActivity's view models, taken from the container on first use. Kind 0 is the install
 * permission's, kind 1 the APK list's, kind 2 the self-update's.
 */
class MainActivityLazyFactory(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val koin = DependencyContext.current!!.koin
        return when (kind) {
            0 -> koin.get<PermissionStore>()
            1 -> koin.get<UpdateHolder>()
            else -> koin.get<UpdateViewModel>()
        }
    }
}
