/*
 * Stores three values and a kind. Invoking it builds an adapter: second is the factory, first the
 * base URL and third the client. The invoke argument and the kind are not read.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

/** The app's blocks over three values. Kind 10: ApiServiceFactory's adapter for one base URL. */
public final class ServiceAdapterBlock implements Function1<Object, Object> {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public ServiceAdapterBlock(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        return ((ApiServiceFactory) second).createAdapter((String) first, (OkHttpClient) third);
    }
}
