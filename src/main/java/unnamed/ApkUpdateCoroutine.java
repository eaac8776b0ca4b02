/*
 * Runs small suspend bodies for the APK updater, chosen by the label fixed at construction. Label
 * 0 adds a screen message on an API version mismatch. Label 3 validates an Apk and returns either
 * its File or a failure, wrapped in a ResultBox. Label 5 refreshes install permission and reloads
 * the APKs once a server URL is set, and label 8 writes the server URL into a preferences map.
 * invoke first asks create for a new instance bound to the given continuation, then calls
 * invokeSuspend on it with Unit; all three methods handle only labels 0, 3, 5 and 8 and throw
 * IllegalArgumentException for any other.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.nio.file.Path;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

import pt.evdevik.apk_updater.MainActivity;
import pt.evdevik.apk_updater.domain.model.Apk;

/**
 * Twelve unrelated coroutine bodies share this class and are selected by label. invoke builds a
 * fresh copy through create and then runs invokeSuspend on it.
 */
public final class ApkUpdateCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
   /**
    * Selects which body invokeSuspend, invoke and create run; create copies it unchanged into
    * every instance it makes.
    */
   public final int label;
   /**
    * Not final because create assigns it after construction for label 8, where it becomes the map
    * passed to invoke; labels 0, 3 and 5 carry it over from the creating instance instead.
    */
   public Object receiver;
   /**
    * Fixed per instance and passed on unchanged by create; its type depends on the label, for
    * example a MutableState for 0 or an InstallerImpl for 3.
    */
   public final Object argument;

   /**
    * Used when the receiver is known at creation. The other constructor leaves receiver null until
    * create assigns the invocation value.
    */
   public ApkUpdateCoroutine(Object receiver, Object argument, Continuation continuation, int label) {
      super(2, continuation);
      this.label = label;
      this.receiver = receiver;
      this.argument = argument;
   }

   public ApkUpdateCoroutine(Object argument, Continuation continuation, int label) {
      super(2, continuation);
      this.label = label;
      this.argument = argument;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         int label = this.label;
         SwipeToDismissBoxValue direction = SwipeToDismissBoxValue.Settled;
         boolean flag = true;
         Object blockingResult = null;
         Unit unit = Unit.INSTANCE;
         Object argument = this.argument;
         switch (label) {
            case 0: {
               // The resumed result goes through ResultChecks.throwOnFailure before any side
               // effect of this body.
               ResultChecks.throwOnFailure(result);
               State serverState = (MutableState) argument;
               // The error is reported only when the server state holds an ApiVersionMismatch. The
               // expected version 1.2.0 is fixed inside the message text.
               if (serverState.getValue() instanceof ApiVersionMismatch) {
                  ApiVersionMismatch mismatch = (ApiVersionMismatch) serverState.getValue();
                  ScreenMessages errors = (ScreenMessages) receiver;
                  String message = "A API do servidor (" + mismatch.apiVersion + ") \u00e9 diferente da esperada (1.2.0).";
                  errors.add(new ScreenMessage(message));
               }
               return unit;
            }
            case 3: {
               // The Apk comes from this.receiver, which create copied from the instance that
               // built this one.
               Apk apk = (Apk) receiver;
               ResultChecks.throwOnFailure(result);
               Object outcome;
               try {
                  // Checks run in order: status, existence, non-empty with an "apk" file
                  // extension, then install permission. The first failure returns a failure
                  // result rather than throwing.
                  if (!apk.canInstall()) {
                     Exception error = new Exception("APK n\u00e3o est\u00e1 pronto: " + apk.getStatus());
                     FailureBox failure = new FailureBox(error);
                     return new ResultBox(failure);
                  }
                  Path file = apk.getFile();
                  String path;
                  // A null file or a null toString leaves path empty, so the existence check below
                  // reports it with an empty name rather than throwing.
                  if (file == null || (path = file.toString()) == null) {
                     path = "";
                  }
                  if (!new File(path).exists()) {
                     Exception error = new Exception("Arquivo n\u00e3o existe: ".concat(path));
                     FailureBox failure = new FailureBox(error);
                     return new ResultBox(failure);
                  }
                  File apkFile = new File(path);
                  // The extension match is exact and case-sensitive: app.apk passes, while app.APK
                  // or a file with no extension is reported as corrupted, and so is a zero-length
                  // file.
                  if (!apkFile.exists() || apkFile.length() <= 0L || !FilesKt.getExtension(apkFile).equals("apk")) {
                     Exception error = new Exception("APK corrompido");
                     FailureBox failure = new FailureBox(error);
                     return new ResultBox(failure);
                  }
                  Context context = ((InstallerImpl) argument).getContext();
                  // Below API 26 the condition is !flag, which is false because flag is true, so
                  // no permission check happens; from API 26 the package manager's
                  // canRequestPackageInstalls decides.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? !context.getPackageManager().canRequestPackageInstalls() : !flag) {
                     PermissionException error = new PermissionException("Permiss\u00e3o REQUEST_INSTALL_PACKAGES negada");
                     FailureBox failure = new FailureBox(error);
                     return new ResultBox(failure);
                  }
                  s72.p(new Object[0]);
                  // Success carries a new File built from the validated path rather than the Apk's
                  // own Path.
                  outcome = new File(path);
               } catch (Exception e) {
                  s72.t(new Object[0]);
                  outcome = new FailureBox(e);
               }
               return new ResultBox(outcome);
            }
            case 5: {
               MainActivity activity = (MainActivity) receiver;
               ResultChecks.throwOnFailure(result);
               State state = (State) argument;
               // An empty URL skips both steps, so nothing is refreshed or loaded before a server
               // URL is entered.
               if (((ServerUrlText) state.getValue()).url.length() > 0) {
                  // Install permissions are refreshed before the APK list is loaded.
                  activity.getPermissionStore().refresh(activity.getPackageManager());
                  ((UpdateHolder) activity.firstLazy.getValue()).loadApks();
               }
               return unit;
            }
            case 8: {
               java.util.Map<String, Object> preferences = (java.util.Map<String, Object>) receiver;
               ResultChecks.throwOnFailure(result);
               String text = (String) argument;
               String key = SettingsStore.SERVER_URL;
               // put replaces any earlier value stored under the server URL key.
               preferences.put(key, text);
               s72.p(new Object[0]);
               return unit;
            }
            default:
               throw new IllegalArgumentException("label " + label);
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves invokeSuspend unchanged through rethrow,
         // including failures raised by ResultChecks.
         throw rethrow(thrown);
      }
   }

   /**
    * Only label 3 returns the body's result, its ResultBox; labels 0, 5 and 8 discard the result
    * and return Unit. value must be a CoroutineScope for 0, 3 and 5 and a Map for 8, or the cast
    * throws ClassCastException.
    */
   @Override
   public final Object invoke(Object value, Object continuation) {
      int label = this.label;
      Unit unit = Unit.INSTANCE;
      switch (label) {
         case 0: {
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
            return unit;
         }
         case 3: {
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
            return ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
         }
         case 5: {
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, scope)).invokeSuspend(unit);
            return unit;
         }
         case 8: {
            java.util.Map<String, Object> preferences = (java.util.Map<String, Object>) value;
            ((ApkUpdateCoroutine) this.create((Continuation) continuation, preferences)).invokeSuspend(unit);
            return unit;
         }
         default:
            throw new IllegalArgumentException("label " + label);
      }
   }

   /**
    * For labels 0, 3 and 5 the new instance keeps this instance's receiver and ignores value; for
    * 8 it takes value as its receiver, which is how the preferences map reaches invokeSuspend.
    */
   @Override
   public final Continuation create(Continuation continuation, Object value) {
      int label = this.label;
      Object argument = this.argument;
      switch (label) {
         case 0:
            return new ApkUpdateCoroutine((ScreenMessages) this.receiver, (MutableState) argument, continuation, 0);
         case 3:
            return new ApkUpdateCoroutine((Apk) this.receiver, (InstallerImpl) argument, continuation, 3);
         case 5:
            return new ApkUpdateCoroutine((MainActivity) this.receiver, (State) argument, continuation, 5);
         case 8: {
            ApkUpdateCoroutine coroutine = new ApkUpdateCoroutine((String) argument, continuation, 8);
            coroutine.receiver = value;
            return coroutine;
         }
         default:
            throw new IllegalArgumentException("label " + label);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
