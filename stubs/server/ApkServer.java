/*
 * Stand-in for the APK server that the app updates from (the real one can't be had here). It
 * serves one folder of APK files over the JDK's HTTP server on 127.0.0.1, at the paths of the
 * app's service interface (unnamed.ApiService). Everything it answers is computed from the
 * folder; each file's package, version and label are read from the file by `aapt dump badging`.
 *
 * Run: java stubs/server/ApkServer.java <folder> [port]   (port 0 or none: a free one)
 * It prints its base URL on the first line, then serves until it is stopped.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers JSON and APK downloads for one folder over the JDK's HTTP server, with handle choosing
 * the response from the request path alone. No state is cached: every request rescans the folder
 * through apks(), which runs aapt once per APK file, so find() and updater() each redo that work
 * whenever they are called. main must set baseUrl after the server is bound, because downloadUrl
 * builds every download_url from it. Errors while reading files or parsing aapt output become a
 * JSON 500 response, and unknown paths or file names become a JSON 404.
 */
public final class ApkServer {
    /**
     * updater() keeps only APKs whose package equals this, and /updater answers 404 when the
     * folder holds none of them.
     */
    static final String UPDATER_PACKAGE = "pt.evdevik.apk_updater";
    /**
     * index() reports this both as api_version and as min_compatible.
     */
    static final String API_VERSION = "1.2.0";
    // The paths of unnamed.ApiService.
    static final String APKS = "/apks";
    static final String PACKAGES = "/packages";
    static final String UPDATER = "/updater";
    static final String FILES = "/files";

    final File folder;
    String baseUrl;

    ApkServer(File folder) {
        this.folder = folder;
    }

    /** What aapt reads from one APK. */
    record Badging(File file, String packageName, long versionCode, String versionName, String label,
                   int minSdk, int targetSdk, List<String> permissions) {}

    public static void main(String[] args) throws IOException {
        ApkServer server = new ApkServer(new File(args[0]));
        // Port 0 lets the system pick a free port, so the bound port is read back from getAddress
        // below.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context at "/" receives every path, and handle does all the routing.
        http.createContext("/", server::handle);
        http.start();
        server.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.out.println(server.baseUrl);
        // Flushed so that a process reading the first line of output gets the URL at once.
        System.out.flush();
    }

    /**
     * getPath returns the decoded path, so a request for "/apks/my%20app.apk" matches a file named
     * "my app.apk".
     */
    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/")) {
                send(exchange, 200, index());
            } else if (path.equals(APKS)) {
                List<String> items = new ArrayList<>();
                for (Badging apk : apks()) items.add(listItem(apk));
                send(exchange, 200, "[" + String.join(",", items) + "]");
            } else if (path.startsWith(APKS + "/") && find(path.substring(APKS.length() + 1)) != null) {
                send(exchange, 200, detail(find(path.substring(APKS.length() + 1))));
            } else if (path.equals(PACKAGES)) {
                TreeSet<String> names = new TreeSet<>();
                for (Badging apk : apks()) names.add(quote(apk.packageName()));
                send(exchange, 200, "[" + String.join(",", names) + "]");
            } else if (path.equals(UPDATER) && updater() != null) {
                Badging updater = updater();
                send(exchange, 200, "{\"latestVersion\":" + quote(updater.versionName())
                        + ",\"download_url\":" + quote(downloadUrl(updater)) + "}");
            } else if (path.startsWith(FILES + "/") && find(path.substring(FILES.length() + 1)) != null) {
                // The APK is read fully into memory so its exact length can be sent in the
                // headers.
                byte[] bytes = Files.readAllBytes(find(path.substring(FILES.length() + 1)).file().toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(bytes);
                }
            } else {
                // Any other path, including a file name that no APK in the folder has, falls
                // through to this 404.
                send(exchange, 404, "{\"name\":\"NotFound\",\"message\":" + quote("Nothing at " + path)
                        + ",\"code\":404,\"status\":404}");
            }
        } catch (IOException | RuntimeException e) {
            // A failed aapt run or a malformed versionCode ends here; a null message is sent as
            // the text "null".
            send(exchange, 500, "{\"name\":\"ServerError\",\"message\":" + quote(String.valueOf(e.getMessage()))
                    + ",\"code\":500,\"status\":500}");
        }
    }

    /**
     * Lists the five GET paths that handle serves, with the folder name escaped into the message.
     */
    String index() {
        List<String> endpoints = new ArrayList<>();
        for (String path : new String[] {APKS, APKS + "/{filename}", PACKAGES, UPDATER, FILES + "/{filename}"}) {
            endpoints.add("{\"method\":\"GET\",\"path\":" + quote(path) + "}");
        }
        return "{\"message\":\"APK server over " + escape(folder.getName()) + "\",\"api_version\":" + quote(API_VERSION)
                + ",\"min_compatible\":" + quote(API_VERSION) + ",\"system_warnings\":[],\"endpoints\":["
                + String.join(",", endpoints) + "]}";
    }

    String listItem(Badging apk) {
        long size = apk.file().length();
        return "{\"filename\":" + quote(apk.file().getName()) + ",\"file_size_bytes\":" + size
                + ",\"file_size_human\":" + quote(human(size)) + ",\"version_name\":" + quote(apk.versionName())
                + ",\"application_label\":" + quote(apk.label()) + ",\"download_url\":" + quote(downloadUrl(apk)) + "}";
    }

    /**
     * Every permission becomes a key with a fixed null description and all-false flags, and
     * file_size and app_size both carry the same file length.
     */
    String detail(Badging apk) {
        String size = size(apk.file().length());
        List<String> permissions = new ArrayList<>();
        for (String permission : apk.permissions()) {
            permissions.add(quote(permission)
                    + ":{\"description\":null,\"flags\":{\"cost\":false,\"warning\":false,\"danger\":false}}");
        }
        return "{\"filename\":" + quote(apk.file().getName()) + ",\"package_name\":" + quote(apk.packageName())
                + ",\"version_code\":" + apk.versionCode() + ",\"version_name\":" + quote(apk.versionName())
                + ",\"application_label\":" + quote(apk.label()) + ",\"file_size\":" + size + ",\"app_size\":" + size
                + ",\"sdk\":{\"min\":" + apk.minSdk() + ",\"target\":" + apk.targetSdk() + "},\"permissions\":{"
                + String.join(",", permissions) + "},\"permissions_count\":" + permissions.size()
                + ",\"download_url\":" + quote(downloadUrl(apk)) + "}";
    }

    /** The updater's own APK with the highest version code, or null. */
    Badging updater() throws IOException {
        // The test is strictly greater, so when version codes are equal the earlier file in sorted
        // order is kept.
        Badging latest = null;
        for (Badging apk : apks()) {
            if (apk.packageName().equals(UPDATER_PACKAGE) && (latest == null || apk.versionCode() > latest.versionCode())) {
                latest = apk;
            }
        }
        return latest;
    }

    /**
     * Matches the exact file name with a linear scan over a fresh listing.
     */
    Badging find(String filename) throws IOException {
        for (Badging apk : apks()) {
            if (apk.file().getName().equals(filename)) return apk;
        }
        return null;
    }

    List<Badging> apks() throws IOException {
        List<Badging> apks = new ArrayList<>();
        // listFiles gives null when the folder is missing or is not a directory, and the listing
        // is then empty.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".apk"));
        if (files == null) return apks;
        // Sorting by path keeps the list order stable between requests.
        java.util.Arrays.sort(files);
        // One APK that aapt cannot read makes the whole listing throw.
        for (File file : files) apks.add(badging(file));
        return apks;
    }

    static Badging badging(File file) throws IOException {
        Process aapt = new ProcessBuilder("aapt", "dump", "badging", file.getPath()).redirectErrorStream(true).start();
        String out = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> values = new LinkedHashMap<>();
        List<String> permissions = new ArrayList<>();
        // Each line is split into a key, an optional "name=", the first quoted value and the rest;
        // "package: name='a.b' versionCode='3'" gives the key package, the value a.b, and "
        // versionCode='3'" as the rest.
        Matcher line = Pattern.compile("^([\\w-]+):\\s*(?:name=)?'([^']*)'(.*)$", Pattern.MULTILINE).matcher(out);
        while (line.find()) {
            if (line.group(1).equals("uses-permission")) permissions.add(line.group(2));
            else values.putIfAbsent(line.group(1), line.group(2));
            if (line.group(1).equals("package")) {
                // Only the package line's extra attributes, such as versionCode and versionName,
                // are added to the map by their own names.
                Matcher attribute = Pattern.compile("(\\w+)='([^']*)'").matcher(line.group(3));
                while (attribute.find()) values.put(attribute.group(1), attribute.group(2));
            }
        }
        // A missing package key means aapt did not read the file, so its output goes into the
        // error.
        if (!values.containsKey("package")) throw new IOException("aapt can't read " + file + ": " + out.trim());
        // Defaults: versionCode 0, versionName empty, label falls back to the package name, min
        // SDK 1, and target SDK falls back to the min SDK.
        return new Badging(file, values.get("package"), Long.parseLong(values.getOrDefault("versionCode", "0")),
                values.getOrDefault("versionName", ""), values.getOrDefault("application-label", values.get("package")),
                Integer.parseInt(values.getOrDefault("sdkVersion", "1")),
                Integer.parseInt(values.getOrDefault("targetSdkVersion", values.getOrDefault("sdkVersion", "1"))),
                permissions);
    }

    String downloadUrl(Badging apk) {
        // The leading slash of FILES is dropped because baseUrl already ends with one, giving
        // ".../files/app.apk".
        return baseUrl + FILES.substring(1) + "/" + apk.file().getName();
    }

    static String size(long bytes) {
        // The mb value is not rounded: 1572864 bytes gives 1.5.
        return "{\"bytes\":" + bytes + ",\"mb\":" + bytes / 1048576.0 + ",\"human\":" + quote(human(bytes)) + "}";
    }

    /**
     * 1023 gives "1023 B" and 1536 gives "1.5 KB"; Locale.ROOT keeps a dot as the decimal
     * separator.
     */
    static String human(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1048576) return String.format(java.util.Locale.ROOT, "%.1f KB", bytes / 1024.0);
        return String.format(java.util.Locale.ROOT, "%.1f MB", bytes / 1048576.0);
    }

    static String quote(String text) {
        return "\"" + escape(text) + "\"";
    }

    static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is that of the UTF-8 bytes, not of the characters, so the declared length
        // matches the body.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }
}
