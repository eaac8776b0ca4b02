package unnamed

import pt.evdevik.apk_updater.MainActivity

/**
 * The root composables. Kind 1 is MainActivity's content, run with the composer; the main screen
 * (theme, list and the effects it hosts) is composed here when it joins the build.
 */
class MainContent(
    private val activity: MainActivity,
    private val splash: DelegateHolder,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = UnitValue.INSTANCE
}
