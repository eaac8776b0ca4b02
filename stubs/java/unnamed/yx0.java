package unnamed;

import java.util.ArrayList;
import okhttp3.HttpUrl;

/** Stand-in for OkHttp's HttpUrl as the decompiled code names it; f is its path segments. */
public final class yx0 {
    public final HttpUrl url;
    public final ArrayList<String> f;

    yx0(HttpUrl url) {
        this.url = url;
        this.f = new ArrayList<>(url.pathSegments());
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
