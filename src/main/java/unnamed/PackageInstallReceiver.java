/*
 * Listens for package-installer status broadcasts and turns the one for the expected apk id and
 * session into a single InstallOutcome that resumes a suspended caller. The constructor captures
 * the package name, a shared Ref holding the session id, a Handler for listener notices, the
 * InstallContext, the continuation to resume and a shared Ref flag. Because both Refs are shared,
 * the caller can set the session id after the receiver exists and can later see whether a
 * confirmation screen was opened. A broadcast either starts the system confirmation activity and
 * waits for a later broadcast, or resumes the continuation and then calls InstallContext.release
 * with this receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class PackageInstallReceiver extends BroadcastReceiver {
    public final String packageName;
    /**
     * Holds the session id as an Integer. While it is null every broadcast is ignored, so it must
     * be set before the matching status arrives.
     */
    public final Ref.ObjectRef session;
    public final Handler handler;
    public final InstallContext installer;
    public final CancellableContinuation callback;
    /**
     * Set to true when the confirmation activity is started, so the caller holding this Ref can
     * tell that it happened.
     */
    public final Ref.BooleanRef activityLauncher;
    public final InstallTask listener;

    public PackageInstallReceiver(String packageName, Ref.ObjectRef session, Handler handler, InstallContext installer, CancellableContinuation callback, Ref.BooleanRef activityLauncher, InstallTask listener) {
        this.packageName = packageName;
        this.session = session;
        this.handler = handler;
        this.installer = installer;
        this.callback = callback;
        this.activityLauncher = activityLauncher;
        this.listener = listener;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String apkId = intent.getStringExtra("apk_id");
        int sessionId = intent.getIntExtra("session_id", -1);
        // A broadcast for another apk id falls through to the end with no effect. One for this apk
        // but a different session returns early. A missing session_id reads as -1.
        if (Intrinsics.areEqual(apkId, packageName)) {
            Integer storedSessionId = (Integer) this.session.element;
            if (storedSessionId == null || sessionId != storedSessionId.intValue()) {
                return;
            }
            // A missing status reads as STATUS_FAILURE, so it is reported as a failure with code
            // UNKNOWN.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            s72.p(new Object[0]);
            InstallErrorCode installErrorCode = InstallErrorCode.UNKNOWN;
            Handler handler = this.handler;
            InstallTask installListener = this.listener;
            InstallContext installContext = this.installer;
            CancellableContinuation continuation = this.callback;
            // Any status other than STATUS_PENDING_USER_ACTION and STATUS_SUCCESS is a failure.
            if (status != PackageInstaller.STATUS_PENDING_USER_ACTION) {
                if (status != PackageInstaller.STATUS_SUCCESS) {
                    // Posts code 3 to the listener before the failure is built. The message falls
                    // back to a fixed text when the extra is absent, so every Failure carries a
                    // non-null message.
                    handler.post(new InstallRunnable(installListener, 3));
                    String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                    if (message == null) {
                        message = "Erro desconhecido";
                    }
                    s72.p();
                    String lowerCase = message.toLowerCase(Locale.ROOT);
                    // For STATUS_FAILURE_CONFLICT and STATUS_FAILURE_INCOMPATIBLE, a message that
                    // mentions signature or certificate gives SIGNATURE_MISMATCH. Any other code
                    // stays UNKNOWN.
                    if (status == PackageInstaller.STATUS_FAILURE_ABORTED) {
                        installErrorCode = InstallErrorCode.ABORTED;
                    } else if (status != PackageInstaller.STATUS_FAILURE_INVALID) {
                        if (status != PackageInstaller.STATUS_FAILURE_CONFLICT) {
                            if (status == PackageInstaller.STATUS_FAILURE_STORAGE) {
                                installErrorCode = InstallErrorCode.STORAGE;
                            } else if (status == PackageInstaller.STATUS_FAILURE_INCOMPATIBLE) {
                                // Example: a message containing "Certificate" lowercases to
                                // contain "certificate" and gives SIGNATURE_MISMATCH. Without
                                // either word the result is INCOMPATIBLE.
                                installErrorCode = (StringsKt.contains(lowerCase, "signature", false) || StringsKt.contains(lowerCase, "certificate", false)) ? InstallErrorCode.SIGNATURE_MISMATCH : InstallErrorCode.INCOMPATIBLE;
                            }
                        } else {
                            installErrorCode = (StringsKt.contains(lowerCase, "signature", false) || StringsKt.contains(lowerCase, "certificate", false)) ? InstallErrorCode.SIGNATURE_MISMATCH : InstallErrorCode.CONFLICT;
                        }
                    } else {
                        installErrorCode = InstallErrorCode.INVALID;
                    }
                    // Resuming only an active continuation avoids resuming one that was cancelled
                    // or already completed. release runs either way.
                    if (continuation.isActive()) {
                        continuation.resumeWith(new InstallOutcome.Failure(installErrorCode, message));
                    }
                    InstallContext.release(installContext, context, this);
                    return;
                }
                // Success path: posts code 1 to the listener, then checks the package through the
                // PackageManager of installContext.context.
                handler.post(new InstallRunnable(installListener, 1));
                InstallOutcome result;
                try {
                    // The installed package is looked up; if it cannot be found, the success
                    // status is still reported as a failure with code UNKNOWN.
                    String versionName = installContext.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    if (versionName == null) {
                        versionName = "unknown";
                    }
                    s72.u();
                    result = InstallOutcome.Success.INSTANCE;
                } catch (PackageManager.NameNotFoundException e) {
                    s72.s(new Object[0]);
                    // installErrorCode is still UNKNOWN here, because no failure branch ran on
                    // this path.
                    result = new InstallOutcome.Failure(installErrorCode, "Pacote n\u00e3o encontrado ap\u00f3s instala\u00e7\u00e3o");
                }
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
                InstallContext.release(installContext, context, this);
                return;
            }
            s72.p();
            // Android 13 (TIRAMISU) and later use the typed getParcelableExtra. Older releases use
            // the untyped call with a cast.
            Intent confirmation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirmation != null) {
                // This path neither resumes the continuation nor calls release, so the outcome
                // comes from a later broadcast for the same session.
                this.activityLauncher.element = true;
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's Context is not an
                // Activity.
                confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(confirmation);
                s72.p();
                return;
            }
            s72.s();
            // Without a confirmation intent the install cannot go on, so code 2 is posted and the
            // caller gets a Failure with UNKNOWN.
            handler.post(new InstallRunnable(installListener, 2));
            if (continuation.isActive()) {
                continuation.resumeWith(new InstallOutcome.Failure(installErrorCode, "Dialog de confirma\u00e7\u00e3o n\u00e3o dispon\u00edvel"));
            }
            InstallContext.release(installContext, context, this);
        }
    }
}
