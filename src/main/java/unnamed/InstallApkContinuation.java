package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/**
 * The frame of InstallApkUseCase.installApk, as the compiler makes it: what the state machine keeps
 * across suspensions; when resumed it runs installApk again from its label.
 */
public final class InstallApkContinuation extends SuspendBlock {
    public Object result;
    public int label;
    public Ref.ObjectRef apkRef;
    public Ref.ObjectRef workingRef;
    private final InstallApkUseCase useCase;

    public InstallApkContinuation(InstallApkUseCase useCase, Continuation<Object> completion) {
        super(0, completion);
        this.useCase = useCase;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("A function's frame is not a block");
    }

    @Override
    public Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return useCase.installApk("", this);
    }
}
