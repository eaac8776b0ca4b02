package unnamed;

import okhttp3.HttpUrl;

/** Stand-in for OkHttp's HttpUrl.Builder as the decompiled code names it: hands on to HttpUrl. */
public final class xx0 {
    private HttpUrl url;

    /** Parses [input], relative to [base] when one is given. */
    public void c(yx0 base, String input) {
        url = base == null ? HttpUrl.get(input) : base.url.resolve(input);
    }

    public yx0 a() {
        return new yx0(url);
    }
}
