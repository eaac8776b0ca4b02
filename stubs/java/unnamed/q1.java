package unnamed;

import android.content.Intent;

/** Stand-in for androidx.core's IntentCompat: an intent's EXTRA_INTENT, read as API 33 types it. */
public final class q1 {
    public static Object A(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
