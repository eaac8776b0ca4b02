package unnamed

import pt.evdevik.apk_updater.MainActivity

/**
 * The root composables. Kind 1 is MainActivity's content, run with the composer; the main screen
 * (theme, list and the effects it hosts) is composed here when it joins the build.
 */
class MainContent(activity: MainActivity, splash: DelegateHolder, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = UnitValue.INSTANCE
}
