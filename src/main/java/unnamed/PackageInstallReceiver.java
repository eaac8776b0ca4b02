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

/**
 * Handles status broadcasts for one install session. Every final outcome delivers at most one
 * result and then releases this receiver through InstallContext.release.
 */
public final class PackageInstallReceiver extends BroadcastReceiver {
    public final String packageName;
    public final Ref.ObjectRef session;
    public final Handler handler;
    public final InstallContext installer;
    public final CancellableContinuation callback;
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
        context.getClass();
        intent.getClass();
        String stringExtra = intent.getStringExtra("apk_id");
        int intExtra = intent.getIntExtra("session_id", -1);
        String str = this.packageName;
        // Broadcasts for another apk_id or session are ignored. So are broadcasts that arrive when
        // no session id has been stored yet; a missing session_id reads as -1.
        if (Intrinsics.areEqual(stringExtra, str)) {
            Integer num = (Integer) this.session.element;
            if (num == null || intExtra != num.intValue()) {
                return;
            }
            // A missing status reads as STATUS_FAILURE, so it is reported as a failure with code
            // UNKNOWN.
            int intExtra2 = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            y33.a.getClass();
            s72.p(new Object[0]);
            InstallErrorCode installErrorCode = InstallErrorCode.UNKNOWN;
            Handler handler = this.handler;
            InstallTask installListener = this.listener;
            InstallContext installContext = this.installer;
            CancellableContinuation continuation = this.callback;
            // Any status other than STATUS_PENDING_USER_ACTION and STATUS_SUCCESS is a failure.
            if (intExtra2 != PackageInstaller.STATUS_PENDING_USER_ACTION) {
                if (intExtra2 != PackageInstaller.STATUS_SUCCESS) {
                    // Listener codes used here are 1 for success, 2 when no confirmation dialog is
                    // available, and 3 for failure.
                    handler.post(new InstallRunnable(installListener, 3));
                    String stringExtra2 = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                    if (stringExtra2 == null) {
                        stringExtra2 = "Erro desconhecido";
                    }
                    s72.p();
                    // Locale.ROOT keeps the keyword match independent of the device locale.
                    String lowerCase = stringExtra2.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    // For STATUS_FAILURE_CONFLICT and STATUS_FAILURE_INCOMPATIBLE, a message that
                    // mentions signature or certificate gives SIGNATURE_MISMATCH. Any other code
                    // stays UNKNOWN.
                    if (intExtra2 == PackageInstaller.STATUS_FAILURE_ABORTED) {
                        installErrorCode = InstallErrorCode.ABORTED;
                    } else if (intExtra2 != PackageInstaller.STATUS_FAILURE_INVALID) {
                        InstallErrorCode installErrorCode2 = InstallErrorCode.SIGNATURE_MISMATCH;
                        if (intExtra2 != PackageInstaller.STATUS_FAILURE_CONFLICT) {
                            if (intExtra2 == PackageInstaller.STATUS_FAILURE_STORAGE) {
                                installErrorCode = InstallErrorCode.STORAGE;
                            } else if (intExtra2 == PackageInstaller.STATUS_FAILURE_INCOMPATIBLE) {
                                installErrorCode = (StringsKt.contains(lowerCase, "signature", false) || StringsKt.contains(lowerCase, "certificate", false)) ? installErrorCode2 : InstallErrorCode.INCOMPATIBLE;
                            }
                        } else {
                            installErrorCode = (StringsKt.contains(lowerCase, "signature", false) || StringsKt.contains(lowerCase, "certificate", false)) ? installErrorCode2 : InstallErrorCode.CONFLICT;
                        }
                    } else {
                        installErrorCode = InstallErrorCode.INVALID;
                    }
                    if (continuation.isActive()) {
                        continuation.resumeWith(new InstallOutcome.Failure(installErrorCode, stringExtra2));
                    }
                    InstallContext.release(installContext, context, this);
                    return;
                }
                handler.post(new InstallRunnable(installListener, 1));
                str.getClass();
                InstallOutcome result;
                try {
                    // The installed package is looked up; if it cannot be found, the success
                    // status is still reported as a failure with code UNKNOWN.
                    String str2 = installContext.context.getPackageManager().getPackageInfo(str, 0).versionName;
                    if (str2 == null) {
                        str2 = "unknown";
                    }
                    s72.u();
                    result = InstallOutcome.Success.INSTANCE;
                } catch (PackageManager.NameNotFoundException e) {
                    "Package not found after install: ".concat(str);
                    y33.a.getClass();
                    s72.s(new Object[0]);
                    result = new InstallOutcome.Failure(installErrorCode, "Pacote n\u00e3o encontrado ap\u00f3s instala\u00e7\u00e3o");
                }
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
                InstallContext.release(installContext, context, this);
                return;
            }
            s72.p();
            // The untyped getParcelableExtra is used only below API 33.
            Intent intent2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (intent2 != null) {
                this.activityLauncher.element = true;
                // Starting an activity from a non-activity Context requires NEW_TASK.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                s72.p();
                // The receiver is not released here, so it stays registered to receive the final
                // status once the user answers.
                return;
            }
            s72.s();
            handler.post(new InstallRunnable(installListener, 2));
            if (continuation.isActive()) {
                continuation.resumeWith(new InstallOutcome.Failure(installErrorCode, "Dialog de confirma\u00e7\u00e3o n\u00e3o dispon\u00edvel"));
            }
            InstallContext.release(installContext, context, this);
        }
    }
}
