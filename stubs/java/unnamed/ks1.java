package unnamed;

import okhttp3.OkHttpClient;

/** Stand-in for OkHttp's OkHttpClient as the decompiled code names it: one, built from a builder. */
public class ks1 extends OkHttpClient {
    public ks1(OkHttpClient.Builder builder) {
        super(builder);
    }
}
