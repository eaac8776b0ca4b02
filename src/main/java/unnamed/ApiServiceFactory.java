/*
 * Builds Retrofit-backed ApiService clients from server URLs given as free-form text. getService
 * normalizes the URL, fetches one lazily built OkHttpClient and reuses one Retrofit per normalized
 * base URL from serviceCache. URLs that differ only in surrounding whitespace or trailing slashes
 * therefore share an entry. Every adapter uses the one Gson built here, with identity field names
 * and default date styles.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.text.DateFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceFactory {
    public final ClientConfig callFactory;
    public final Gson gson;
    public final ConcurrentHashMap serviceCache;
    public final Lazy serviceLazy;

    public ApiServiceFactory(ClientConfig config) {
        this.callFactory = config;
        FieldNamingStrategy namingPolicy = FieldNamingPolicy.IDENTITY;
        int dateStyle = DateFormat.DEFAULT;
        int timeStyle = DateFormat.DEFAULT;
        this.gson = new GsonBuilder().setFieldNamingStrategy(namingPolicy).setDateFormat(dateStyle, timeStyle).create();
        this.serviceCache = new ConcurrentHashMap();
        HttpClientInitializer lazyInitializer = new HttpClientInitializer(25, this);
        this.serviceLazy = LazyKt.lazy(lazyInitializer);
    }

    // Ensures the URL has a scheme and ends with exactly one slash.
    public static String normalizeBaseUrl(String serverUrl) {
        String url = StringsKt.trim((CharSequence) serverUrl).toString();
        if (!StringsKt.startsWith(url, "http://", true) && !StringsKt.startsWith(url, "https://", true)) {
            url = "http://".concat(url);
        }
        if (StringsKt.startsWith(url, "http://", true)) {
            // A cleartext URL is logged; the build kept no message.
            s72.y(new Object[0]);
        }
        int end = url.length();
        while (end > 0 && url.charAt(end - 1) == '/') {
            end--;
        }
        return url.substring(0, end) + "/";
    }

    public final Retrofit createAdapter(String baseUrl, OkHttpClient client) {
        // HttpUrl.get throws IllegalArgumentException for text it cannot parse as an http or https
        // URL. pathSegments is never empty, so the last index is always valid.
        HttpUrl url = HttpUrl.get(baseUrl);
        List<String> segments = url.pathSegments();
        // An empty last path segment means the URL ends in '/'. Any other URL is refused.
        if ("".equals(segments.get(segments.size() - 1))) {
            return new Retrofit.Builder().client(client).baseUrl(url).addConverterFactory(GsonConverterFactory.create(this.gson)).build();
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + url);
    }

    public final Object getService(String serverUrl) {
        // The first call builds the client, and every cached Retrofit shares it.
        OkHttpClient client = (OkHttpClient) this.serviceLazy.getValue();
        String baseUrl = normalizeBaseUrl(serverUrl);
        ServiceAdapterBlock factory = new ServiceAdapterBlock(baseUrl, this, client, 10);
        Function mapping = factory::invoke;
        // computeIfAbsent runs the mapping at most once per base URL, even under concurrent calls,
        // so later calls reuse the stored Retrofit.
        Object cached = this.serviceCache.computeIfAbsent(baseUrl, mapping);
        return ((Retrofit) cached).create(ApiService.class);
    }
}
