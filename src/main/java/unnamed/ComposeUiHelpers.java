/*
 * Renders one APK entry as a list row shown through AnimatedVisibility, with a swipe-to-dismiss
 * state, and maps stored download and install rows into domain objects. ApkListContent fills
 * composer slots in the same order on every pass: a visibility flag, a coroutine scope, a
 * density-keyed threshold function, the saveable swipe state and four effect blocks, two of which
 * receive onComplete. It then hands the swipe state, the entry, the theme colours and the scope to
 * the row content. The mappers work in two steps: entities become DownloadApkInfo or
 * InstallAppInfo through enum valueOf, and those become Apk values.
 */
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
        final Modifier modifier, 
        final Composer composer, 
        final int changed
    ) {
        // Throws NullPointerException for a null onComplete before any composer group is opened.
        onComplete.getClass();
        // Opens the restart group that endRestartGroup closes below on both the execute and the
        // skip path, so the two must stay paired.
        composer.startRestartGroup(968631867);
        
        // Each argument owns a field of the mask: input in bits 1-3 (4 changed, 2 same),
        // onComplete in bits 4-6 (32 or 16) and modifier in bits 7-9 (256 or 128). The caller's
        // bits are ORed in, so a field the caller already set can combine with the new value, for
        // example 16 | 32 = 48.
        final int safeChanged = changed | 
            (composer.changed(input) ? 4 : 2) | 
            (composer.changedInstance(onComplete) ? 32 : 16) | 
            (composer.changed(modifier) ? 256 : 128);
            
        // The body is skipped only when composer.shouldExecute allows it. 146 is 0x92, the value
        // when all three arguments report "same" and bit 0 is clear.
        if (composer.shouldExecute(safeChanged & 1, (safeChanged & 0x93) != 146)) {
            // The colours are read on every executed pass and passed to ApkRowContent, not
            // remembered.
            final AppColors themeColors = (AppColors) composer.consume(CompositionLocals.LocalAppColors);
            
            // Each rememberedValue call reads the next slot of this group, so the order of the
            // remembered values must stay the same on every pass, or a later cast meets another
            // slot's object.
            Object visibleValue = composer.rememberedValue();
            final s72 empty = Composer.Empty;
            // A slot equal to the Composer.Empty sentinel has never been filled. The object is
            // created once, stored with updateRememberedValue, and reused on later passes.
            if (visibleValue == empty) {
                // The flag starts at false; AnimatedVisibility reads it, and the fade-in, dismiss
                // and remove effects receive it.
                visibleValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(visibleValue);
            }
            final State visibleState = (MutableState) visibleValue;
            
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                // Remembered so that ApkRowContent gets the same scope across recompositions.
                scopeValue = e8.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            final kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeValue;
            // This replace group wraps only the density read and the threshold slot and is closed
            // right after them.
            composer.startReplaceGroup(-485754360);
            final Density currentDensity = (Density) composer.consume(CompositionLocals.LocalDensity);
            final boolean densityChanged = composer.changed(currentDensity);
            Object thresholdValue = composer.rememberedValue();
            
            // The threshold is rebuilt whenever the density read from CompositionLocals.LocalDensity
            // differs from the one last seen.
            if (densityChanged || thresholdValue == empty) {
                thresholdValue = new dh2(10, currentDensity);
                composer.updateRememberedValue(thresholdValue);
            }
            // The same function instance goes into the restore half of the saver and into the
            // initial-state factory, so both see the current density.
            final Function1 positionalThreshold = (Function1) thresholdValue;
            composer.endReplaceGroup(false);
            
            final Object[] keys = new Object[0];
            final rf2 saveFunction = new rf2(6);
            final wp2 restoreFunction = new wp2(positionalThreshold, 2);
            // rememberSaveable stores the swipe state through this saver and rebuilds it with wp2,
            // which holds the current threshold; with an empty keys array no key change resets the
            // state.
            final mn1 saver = new mn1(saveFunction, restoreFunction);
            // composer.changed(2) compares a constant, so the threshold instance is what decides
            // whether the factory is rebuilt.
            final boolean initChanged = composer.changed(2) | composer.changed(positionalThreshold);
            Object initialState = composer.rememberedValue();
            if (initChanged || initialState == empty) {
                initialState = new ub(28, SwipeToDismissBoxValue.Settled, positionalThreshold);
                composer.updateRememberedValue(initialState);
            }
            
            final SwipeToDismissBoxState contentState = (SwipeToDismissBoxState) RememberSaveableKt.rememberSaveable(keys, saver, (Function0) initialState, composer, 0);

            // The settled value is the key of the first LaunchedEffect, so that effect restarts
            // whenever the row settles on a different anchor.
            final SwipeToDismissBoxValue settledValue = (SwipeToDismissBoxValue) contentState.anchoredDraggableState.currentValue.getValue();
            final boolean stateChanged = composer.changedInstance(contentState);
            // Effects that hold onComplete are rebuilt only when this field is exactly 32.
            // Example: caller bits 0 and changedInstance true give 32 and a rebuild; caller bits
            // 16 with the same result give 48 and no rebuild.
            final int onCompleteBits = safeChanged & 0x70;
            final boolean settleEffectChanged = stateChanged | onCompleteBits == 32;

            Object settleEffect = composer.rememberedValue();
            if (settleEffectChanged || settleEffect == empty) {
                settleEffect = new RowSettleEffect(contentState, onComplete, null, 6);
                composer.updateRememberedValue(settleEffect);
            }
            e8.LaunchedEffect(composer, (Function2) settleEffect, settledValue);

            Object fadeInEffect = composer.rememberedValue();
            if (fadeInEffect == empty) {
                // Created once and launched with Unit.INSTANCE as its key, so it starts once while
                // the row stays in composition and recomposition does not restart it.
                fadeInEffect = new RowFadeInEffect(visibleState, null, 2);
                composer.updateRememberedValue(fadeInEffect);
            }
            e8.LaunchedEffect(composer, (Function2) fadeInEffect, Unit.INSTANCE);

            final String entryId = input.id;
            final SwipeToDismissBoxValue targetValue = (SwipeToDismissBoxValue) contentState.anchoredDraggableState.targetValue.getValue();
            // (safeChanged & 0xe) == 4 holds when input reported changed, so a new entry rebuilds
            // the block that captures it.
            final boolean dismissKeysChanged = composer.changedInstance(contentState) | 
                ((safeChanged & 0xe) == 4);

            Object dismissEffect = composer.rememberedValue();
            if (dismissKeysChanged || dismissEffect == empty) {
                dismissEffect = new RowDismissEffect(contentState, input, visibleState, null, 20);
                composer.updateRememberedValue(dismissEffect);
            }
            // Keyed on the entry id and the target value, so the effect restarts when a drag heads
            // for another anchor or the row shows another entry.
            e8.LaunchedEffect(entryId, targetValue, (Function2) dismissEffect, composer);

            final Boolean visible = (Boolean) visibleState.getValue();
            Object removeEffect = composer.rememberedValue();
            if (onCompleteBits == 32 || removeEffect == empty) {
                removeEffect = new RowRemoveEffect(onComplete, visibleState, null, 26);
                composer.updateRememberedValue(removeEffect);
            }
            // Keyed on the visible flag, so this effect restarts each time the flag flips.
            e8.LaunchedEffect(composer, (Function2) removeEffect, visible);

            // The last argument shifts the modifier field from bits 7-9 into bits 4-6 and ORs
            // constant bits: 256 >> 3 = 32, 32 & 0x70 = 32, and 0x30d80 | 32 = 0x30da0.
            jq1.AnimatedVisibility(
                (Boolean) visibleState.getValue(), 
                modifier, 
                EnterExitTransitionKt.fadeIn(jq1.tween(300, 6, null), 2), 
                EnterExitTransitionKt.fadeOut(jq1.tween(250, 6, null), 2), 
                null, 
                ki1.composableLambda(156135187, new ApkRowContent(contentState, input, themeColors, scope), composer), 
                composer, 
                safeChanged >> 3 & 0x70 | 0x30d80
            );
        } else {
            // Nothing reported changed, so the existing content is kept and none of the slots
            // above is read.
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The scope's block gets the original arguments and the caller's changed, not safeChanged.
            scopeUpdate.block = new bc(input, onComplete, modifier, changed, 6);
        }
    }

    /**
     * Throws NullPointerException for null; true only when compareVersions returns a negative
     * number, so an equal version gives false.
     */
    public static final boolean isVersionBelow120(String version) {
        version.getClass();
        final int compareResult = AppLogger.compareVersions(version, "1.2.0");
        return compareResult < 0;
    }

    /**
     * The Apk built here gets version code -1, no update date and no file hash or install flags
     * beyond the fixed false values.
     */
    public static final Apk toApkModel(DownloadApkInfo dlMetadata) {
        final String packageName = "";
        final String appLabel = dlMetadata.getAppLabel();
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
                // Any other download state ends the mapping with NoWhenBranchMatchedException and
                // no Apk is built.
                throw new NoWhenBranchMatchedException();
        }
        final Path path = dlMetadata.getFilePath();
        final Float progress = dlMetadata.getProgress();
        // The (long) cast truncates toward zero, so 12.9 becomes 12; NaN becomes 0. The progress
        // becomes downloadProgress and the total fileSize.
        final Long downloadProgress = progress != null ? Long.valueOf((long) progress.floatValue()) : null;
        final Float total = dlMetadata.getTotal();
        final Long fileSize = total != null ? Long.valueOf((long) total.floatValue()) : null;

        return new Apk(packageName, appLabel, -1L, version, false, null, status, path, fileSize, null, downloadProgress, null, false);
    }
    
    public static final Apk toInstalledApk(InstallAppInfo metadata) {
        final String packageName = metadata.getPackageName();
        final String appName = metadata.getAppLabel();
        final long versionCode = metadata.getVersionCode();
        // removePrefix drops a single leading uppercase V: V1.4 becomes 1.4, VV1 becomes V1 and
        // v1.4 stays as it is.
        final String version = StringsKt.removePrefix(metadata.getVersionName(), (CharSequence) "V");
        final ApkStatus status;
        // Every state other than INSTALLING and INSTALLED becomes INSTALL_FAILED rather than
        // throwing.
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
        // Date(long) reads the timestamp as milliseconds since the epoch.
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

    /**
     * Both enum lookups use valueOf, so an unknown state or origin name throws
     * IllegalArgumentException and nothing is built.
     */
    public static final InstallAppInfo toInstallAppInfo(InstalledApp model) {
        return new InstallAppInfo(model.appLabel, model.packageName, model.versionCode, model.versionName, InstallState.valueOf(model.state), 
            ChangeOrigin.valueOf(model.lastChangeOrigin), model.lastChangeTimestamp, model.systemSequenceNumber);
    }
}
