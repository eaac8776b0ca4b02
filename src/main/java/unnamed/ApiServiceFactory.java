package unnamed;

import com.google.gson.internal.Excluder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds one Gson instance and a lazily created client, and keeps one service adapter per
 * normalized base URL.
 */
public final class ApiServiceFactory {
    public final ClientConfig callFactory;
    public final com.google.gson.a gson;
    public final ConcurrentHashMap serviceCache;
    public final lv2 serviceLazy;

    public ApiServiceFactory(ClientConfig config) {
        this.callFactory = config;
        Excluder excluder = Excluder.DEFAULT;
        HashMap adapterMap = new HashMap();
        ArrayList factoryList = new ArrayList();
        ArrayList extraFactoryList = new ArrayList();
        yq0 namingPolicy = com.google.gson.a.i;
        int dateStyle = com.google.gson.a.j;
        int timeStyle = com.google.gson.a.k;
        ArrayDeque filterQueue = new ArrayDeque();
        // This is only a capacity hint. Both lists are empty here, so allFactories stays empty
        // after the reversals.
        int size = factoryList.size() + extraFactoryList.size() + 3;
        ArrayList allFactories = new ArrayList(size);
        allFactories.addAll(factoryList);
        Collections.reverse(allFactories);
        ArrayList reversedExtras = new ArrayList(extraFactoryList);
        Collections.reverse(reversedExtras);
        allFactories.addAll(reversedExtras);
        boolean sqlSupport = com.google.gson.internal.sql.a.a;
        HashMap adapterMapCopy = new HashMap(adapterMap);
        new ArrayList(factoryList);
        new ArrayList(extraFactoryList);
        ArrayList filters = new ArrayList(filterQueue);
        this.gson = new com.google.gson.a(excluder, adapterMapCopy, namingPolicy, allFactories, dateStyle, timeStyle, filters);
        this.serviceCache = new ConcurrentHashMap();
        // The client is not built here. It is created on the first getValue() call in getService.
        v5 lazyInitializer = new v5(25, this);
        this.serviceLazy = new lv2(lazyInitializer);
    }

    // Ensures the URL has a scheme and ends with exactly one slash.
    public static String normalizeBaseUrl(String str) {
        String url = ys2.d0(str).toString();
        if (!ft2.H(url, "http://", true) && !ft2.H(url, "https://", true)) {
            url = "http://".concat(url);
        }
        if (ft2.H(url, "http://", true)) {
            s72 logger = y33.a;
            "Using insecure cleartext connection: ".concat(url);
            Object[] args = new Object[0];
            logger.getClass();
            s72.y(args);
        }
        int end = url.length();
        while (end > 0 && url.charAt(end - 1) == '/') {
            end--;
        }
        return url.substring(0, end) + "/";
    }

    public final dc2 createAdapter(String baseUrl, ks1 client) {
        ArrayList converterFactories = new ArrayList();
        ArrayList adapterFactories = new ArrayList();
        xx0 urlBuilder = new xx0();
        urlBuilder.c(null, baseUrl);
        yx0 url = urlBuilder.a();
        ArrayList segments = url.f;
        // An empty last path segment means the URL ends in '/'. Any other URL goes to jh0.g and
        // this method returns null.
        if ("".equals(segments.get(segments.size() - 1))) {
            com.google.gson.a gson = this.gson;
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            converterFactories.add(new ru0(gson));
            ba executor = y02.a;
            s72 platform = y02.c;
            ArrayList allAdapterFactories = new ArrayList(adapterFactories);
            List defaultAdapterFactories = platform.n(executor);
            allAdapterFactories.addAll(defaultAdapterFactories);
            List defaultConverterFactories = platform.o();
            int size = defaultConverterFactories.size();
            int capacity = converterFactories.size() + 1 + size;
            ArrayList allConverterFactories = new ArrayList(capacity);
            // ys(0) goes first, ahead of the Gson converter and the platform defaults, so list
            // order decides which is consulted first.
            allConverterFactories.add(new ys(0));
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(defaultConverterFactories);
            List converters = Collections.unmodifiableList(allConverterFactories);
            List adapters = Collections.unmodifiableList(allAdapterFactories);
            defaultAdapterFactories.size();
            return new dc2(client, url, converters, adapters);
        }
        jh0.g(url, "baseUrl must end in /: ");
        return null;
    }

    public final Object getService(String str) {
        ks1 client = (ks1) this.serviceLazy.getValue();
        client.getClass();
        String baseUrl = normalizeBaseUrl(str);
        zc factory = new zc(baseUrl, this, client, 10);
        h30 mapping = new h30(factory, 1);
        Object cached = this.serviceCache.computeIfAbsent(baseUrl, mapping);
        cached.getClass();
        return ((dc2) cached).b();
    }
}
