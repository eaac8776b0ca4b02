package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/** The app's lazy blocks. Kind 25: ApiServiceFactory's HTTP client, made on first use. */
public final class HttpClientInitializer implements Function0<Object> {
    private final int kind;
    private final Object captured;

    public HttpClientInitializer(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        return new OkHttpClient.Builder().build();
    }
}
