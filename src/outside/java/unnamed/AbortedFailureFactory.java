/*
 * Wraps the one-argument constructor of UninstallFailure.Aborted as a function. invoke casts its
 * argument to String and builds a new Aborted failure from it. ABORTED_CONSTRUCTOR is a shared
 * instance that carries that constructor's descriptor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import ru.solrudev.ackpine.uninstaller.UninstallFailure;

public final class AbortedFailureFactory extends FunctionReferenceBase implements Function1 {

    public static final AbortedFailureFactory ABORTED_CONSTRUCTOR = new AbortedFailureFactory(1, UninstallFailure.Aborted.class, "<init>", "<init>(Ljava/lang/String;)V", 0);

    public AbortedFailureFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        return new UninstallFailure.Aborted(str);
    }
}
