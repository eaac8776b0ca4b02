package unnamed;

import java.util.List;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Stand-in for Retrofit as the decompiled code names it: builds the real one from the same parts. */
public final class dc2 {
    private final Retrofit retrofit;

    public dc2(ks1 client, yx0 baseUrl, List<?> converterFactories, List<?> adapterFactories) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl.url);
        for (Object factory : converterFactories) {
            if (factory instanceof Converter.Factory) builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : adapterFactories) {
            builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        this.retrofit = builder.build();
    }

    /** Retrofit.create of the app's service interface, whose class the build folded in. */
    public Object b() {
        return retrofit.create(ServiceResult.class);
    }
}
