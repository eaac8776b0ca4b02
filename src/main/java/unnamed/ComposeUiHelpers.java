package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import pt.evdevik.apk_updater.domain.model.Apk;
import pt.evdevik.apk_updater.domain.model.ApkStatus;
import pt.evdevik.apk_updater.domain.model.ChangeOrigin;
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo;
import pt.evdevik.apk_updater.domain.model.DownloadState;
import pt.evdevik.apk_updater.domain.model.InstallAppInfo;
import pt.evdevik.apk_updater.domain.model.InstallState;

/**
 * The app's members of ComposeUiHelpers: the list row, the version rule and the mappers from
 * database rows to the domain; the rest of the class is out of the build.
 */
public abstract class ComposeUiHelpers {

    public static final void ApkListContent(
        final ApkListEntry input, 
        final Function0 onComplete,
        final Modifier imagePainter, 
        final Composer composer, 
        final int changed
    ) {
        // The getClass() call throws NullPointerException at once for a null onComplete, before
        // any composer state is touched.
        onComplete.getClass();
        composer.Y(968631867);
        
        // Each argument contributes 4 or 32 or 256 when the composer reports it changed, and 2 or
        // 16 or 128 otherwise. The skip test and the remember checks below read these bits.
        final int safeChanged = changed | 
            (composer.f(input) ? 4 : 2) | 
            (composer.h(onComplete) ? 32 : 16) | 
            (composer.f(imagePainter) ? 256 : 128);
            
        // The body is skipped only when composer.O allows it. 146 is 0x92, the value when all
        // three arguments report "same" and bit 0 is clear.
        if (composer.O(safeChanged & 1, (safeChanged & 0x93) != 146)) {
            final AppColors themeColors = (AppColors) composer.j(CompositionLocals.LocalAppColors);
            
            Object visibleValue = composer.L();
            final s72 empty = Composer.Empty;
            // A slot equal to the Composer.Empty sentinel has never been filled. The object is created
            // once, stored with h0, and reused on later passes.
            if (visibleValue == empty) {
                visibleValue = le1.A(Boolean.FALSE);
                composer.h0(visibleValue);
            }
            final State iconVisibleState = (MutableState) visibleValue;
            
            Object scopeValue = composer.L();
            if (scopeValue == empty) {
                scopeValue = e8.y(composer);
                composer.h0(scopeValue);
            }
            final kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeValue;
            composer.X(-485754360);
            final Density currentDensity = (Density) composer.j(CompositionLocals.LocalDensity);
            final boolean densityChanged = composer.f(currentDensity);
            Object tempFilter = composer.L();
            
            // The filter is rebuilt whenever the density read from CompositionLocals.LocalDensity differs from the one last
            // seen.
            if (densityChanged || tempFilter == empty) {
                tempFilter = new dh2(10, currentDensity);
                composer.h0(tempFilter);
            }
            final Function1 filterPredicate = (Function1) tempFilter;
            composer.p(false);
            
            final Object[] keys = new Object[0];
            final rf2 saveFunction = new rf2(6);
            final wp2 restoreFunction = new wp2(filterPredicate, 2);
            final mn1 handler = new mn1(saveFunction, restoreFunction);
            final boolean initChanged = composer.d(2) | composer.f(filterPredicate);
            Object initialState = composer.L();
            if (initChanged || initialState == empty) {
                initialState = new ub(28, SwipeToDismissBoxValue.Settled, filterPredicate);
                composer.h0(initialState);
            }
            
            final SwipeToDismissBoxState contentState = (SwipeToDismissBoxState) mc1.w(keys, handler, (Function0) initialState, composer, 0);

            final SwipeToDismissBoxValue workerState = (SwipeToDismissBoxValue) ((SnapshotMutableState) contentState.a.d).getValue();
            final boolean stateChanged = composer.h(contentState);
            final int onCompleteBits = safeChanged & 0x70;
            // `==` binds tighter than `|`, so this is stateChanged | (onCompleteBits == 32). It is
            // true only when the onComplete bits are exactly 32. If the caller's changed already
            // had 16 set, they read 48 and count as unchanged.
            final boolean shouldLaunchCoroutine = stateChanged | onCompleteBits == 32;

            Object launchValue = composer.L();
            if (shouldLaunchCoroutine || launchValue == empty) {
                launchValue = new RowSettleEffect(contentState, onComplete, null, 6);
                composer.h0(launchValue);
            }
            e8.l(composer, (Function2) launchValue, workerState);

            Object visibilityEffectValue = composer.L();
            if (visibilityEffectValue == empty) {
                visibilityEffectValue = new RowFadeInEffect(iconVisibleState, null, 2);
                composer.h0(visibilityEffectValue);
            }
            e8.l(composer, (Function2) visibilityEffectValue, Unit.INSTANCE);

            final String entryId = input.id;
            final SwipeToDismissBoxValue currentState = (SwipeToDismissBoxValue) ((DerivedState) contentState.a.h).getValue();
            final boolean updateCheckChanged = composer.h(contentState) | 
                ((safeChanged & 0xe) == 4);

            Object updateTaskValue = composer.L();
            if (updateCheckChanged || updateTaskValue == empty) {
                updateTaskValue = new RowDismissEffect(contentState, input, iconVisibleState, null, 20);
                composer.h0(updateTaskValue);
            }
            e8.m(entryId, currentState, (Function2) updateTaskValue, composer);

            final Boolean isDownloaded = (Boolean) iconVisibleState.getValue();
            Object autoClearCoroutine = composer.L();
            if (onCompleteBits == 32 || autoClearCoroutine == empty) {
                autoClearCoroutine = new RowRemoveEffect(onComplete, iconVisibleState, null, 26);
                composer.h0(autoClearCoroutine);
            }
            e8.l(composer, (Function2) autoClearCoroutine, isDownloaded);

            jq1.b(
                (Boolean) iconVisibleState.getValue(), 
                imagePainter, 
                xj0.a(jq1.X(300, 6, null), 2), 
                xj0.b(jq1.X(250, 6, null), 2), 
                null, 
                ki1.I(156135187, new ApkRowContent(contentState, input, themeColors, scope), composer), 
                composer, 
                safeChanged >> 3 & 0x70 | 0x30d80
            );
        } else {
            composer.R();
        }

        ScopeUpdateScope composerContext = composer.r();
        if (composerContext != null) {
            // The scope's d gets the original arguments and the caller's changed, not safeChanged.
            composerContext.d = new bc(input, onComplete, imagePainter, changed, 6);
        }
    }

    public static final boolean isVersionBelow120(String version) {
        version.getClass();
        final int compareResult = AppLogger.compareVersions(version, "1.2.0");
        return compareResult < 0;
    }

    public static final Apk toApkModel(DownloadApkInfo dlMetadata) {
        final String packageName = "";
        final String littleIcon = dlMetadata.getAppLabel();
        final String version = dlMetadata.getVersionName();
        final ApkStatus status;
        // Only DOWNLOADING and DOWNLOADED map. Every other state is a when without a match.
        switch (dlMetadata.getState()) {
            case DOWNLOADING:
                status = ApkStatus.DOWNLOADING;
                break;
            case DOWNLOADED:
                status = ApkStatus.DOWNLOADED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        final Path path = dlMetadata.getFilePath();
        final Float value = dlMetadata.getProgress();
        // The (long) cast truncates toward zero, so 12.9 becomes 12; NaN becomes 0. Progress goes
        // into the eleventh constructor argument and total into the ninth.
        final Long totalSize = value != null ? Long.valueOf((long) value.floatValue()) : null;
        final Float value2 = dlMetadata.getTotal();
        final Long totalSize2 = value2 != null ? Long.valueOf((long) value2.floatValue()) : null;

        return new Apk(packageName, littleIcon, -1L, version, false, null, status, path, totalSize2, null, totalSize, null, false);
    }
    
    public static final Apk toInstalledApk(InstallAppInfo metadata) {
        final String packageName = metadata.getPackageName();
        final String appName = metadata.getAppLabel();
        final long versionCode = metadata.getVersionCode();
        final String version = StringsKt.removePrefix(metadata.getVersionName(), (CharSequence) "V");
        final ApkStatus status;
        // Any state other than INSTALLING or INSTALLED, including constants added later, maps to
        // INSTALL_FAILED.
        switch (metadata.getState()) {
            case INSTALLING:
                status = ApkStatus.INSTALLING;
                break;
            case INSTALLED:
                status = ApkStatus.INSTALLED;
                break;
            default:
                status = ApkStatus.INSTALL_FAILED;
                break;
        }
        // The timestamp is taken as milliseconds since the epoch.
        final Date updatedAt = new Date(metadata.getLastChangeTimestamp());
        return new Apk(packageName, appName, versionCode, version, false, null, status, null, null, null, null, updatedAt, false);
    }

    public static final DownloadApkInfo toDownloadApkInfo(DownloadEntity model) {
        // valueOf throws IllegalArgumentException for an unknown state name and
        // NullPointerException for null. Paths.get throws InvalidPathException for a malformed
        // path; a download without a path keeps none.
        return new DownloadApkInfo(model.appLabel, model.versionName, DownloadState.valueOf(model.state), 
            model.filePath == null ? null : Paths.get(model.filePath), model.lastChangeTimestamp, 
            (float) model.progress, (float) model.total);
    }

    public static final InstallAppInfo toInstallAppInfo(InstalledApp model) {
        // Both valueOf calls throw IllegalArgumentException for a name the enum does not define.
        return new InstallAppInfo(model.appLabel, model.packageName, model.versionCode, model.versionName, InstallState.valueOf(model.state), 
            ChangeOrigin.valueOf(model.lastChangeOrigin), model.lastChangeTimestamp, model.systemSequenceNumber);
    }
}
