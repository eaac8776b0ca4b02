package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Activity result contracts; kind 1 opens the settings screen where this app may be allowed to install apps. */
class ResultContract(kind: Int) {
    fun createIntent(context: Context, input: Any?): Intent =
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))

    /** The settings screen gives no answer of its own; the result code is passed on. */
    fun parseResult(resultCode: Int, data: Intent?): Any? = resultCode
}
