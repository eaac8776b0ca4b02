package unnamed

import pt.evdevik.apk_updater.MainActivity

/**
 * MainActivity's view models, taken from the container on first use. Kind 0 is the install
 * permission's; kinds 1 and 2 are the main screen's, which come with it.
 */
class MainActivityLazyFactory(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val koin = DependencyContext.current!!.koin
        return when (kind) {
            0 -> koin.get<PermissionStore>()
            else -> throw IllegalStateException("The main screen's view models are not in the build yet")
        }
    }
}
