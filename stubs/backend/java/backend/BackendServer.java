/*
 * Stand-in (stubs/) for three outside HTTP services the app calls and that cannot be reached from
 * here: the app's REST backend (data.source.remote.LorvoVanAPI), the review source
 * (ReviewsRemoteDataSource) and the push server (fcm.API.MyServerAPI). A small working server on
 * the JDK's com.sun.net.httpserver and Gson. It answers every call of those interfaces from the
 * data files in stubs/backend/data (phones, catalogue, news, reviews, video reviews, alerts,
 * opinions): it filters, sorts, pages and counts phones, keeps opinions, device registrations and
 * message statistics in memory, serves simple HTML pages for news and reviews and the placeholder
 * images in stubs/backend/images. Paths in the data ("/images/...", "/pages/...") are made absolute
 * from the request's Host, so a server on any port serves its own pages and images.
 *
 * Standalone: mvn -q exec:java (port 8080; args: [port] [folder]). Tests: new BackendServer(folder).start(0).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {

    /** Listings, news, reviews, video reviews and opinions come in pages of this size. */
    public static final int PAGE_SIZE = 10;

    /** Query keys of a listing that are not filter criteria. */
    private static final Set<String> LISTING_KEYS = Set.of("sort", "status", "page");

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private final Path folder;
    private final List<JsonObject> phones = new ArrayList<>();
    private final Map<Long, JsonObject> mobiles = new LinkedHashMap<>();
    private final JsonObject catalog;
    private final JsonObject content;
    private final List<JsonObject> opinions = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> stats = new ArrayList<>();
    private long nextOpinionId;
    private HttpServer server;

    public BackendServer(Path folder) throws IOException {
        this.folder = folder;
        for (JsonElement e : read("mobiles.json").getAsJsonArray()) {
            phones.add(e.getAsJsonObject());
        }
        catalog = read("catalog.json").getAsJsonObject();
        content = read("content.json").getAsJsonObject();
        for (JsonElement e : content.getAsJsonArray("opinions")) {
            JsonObject o = e.getAsJsonObject();
            opinions.add(o);
            nextOpinionId = Math.max(nextOpinionId, o.get("id").getAsLong());
        }
        for (JsonObject p : phones) {
            mobiles.put(p.get("id").getAsLong(), expand(p));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/backend");
        BackendServer server = new BackendServer(folder).start(port);
        System.out.println("Backend replacement on " + server.getBaseUrl());
    }

    /** Starts listening on all interfaces; port 0 picks a free port. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Devices registered through MyServerAPI.registerUser, in order. */
    public synchronized List<JsonObject> getRegisteredUsers() {
        return new ArrayList<>(users);
    }

    /** Message statistics reported through MyServerAPI.logMessageStats, in order. */
    public synchronized List<JsonObject> getMessageStats() {
        return new ArrayList<>(stats);
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(folder.resolve("data").resolve(name)));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String[] s = uri.getPath().replaceAll("^/+|/+$", "").split("/");
            Map<String, List<String>> q = query(uri.getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Object answer = route(ex.getRequestMethod(), s, q, body);
            if (answer instanceof JsonElement) {
                send(ex, 200, "application/json; charset=utf-8",
                        new Gson().toJson(absolute((JsonElement) answer, base)).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) answer);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return q;
    }

    private static String param(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null ? null : values.get(0);
    }

    private static int intParam(Map<String, List<String>> q, String key, int fallback) {
        String value = param(q, key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** A copy in which every string that is a path ("/...") is prefixed with the base URL. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue(), base)));
            return o;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString().substring(1));
        }
        return e;
    }

    private Object route(String method, String[] s, Map<String, List<String>> q, String body) throws IOException {
        String head = s[0];
        if (method.equals("POST") && head.equals("opinions")) return postOpinion(json(body));
        if (method.equals("PUT") && head.equals("opinions")) return updateOpinion(json(body));
        if (method.equals("DELETE") && head.equals("opinions") && s.length == 2) return deleteOpinion(Long.parseLong(s[1]));
        if (method.equals("POST") && head.equals("fcm")) return push(s, json(body));
        if (!method.equals("GET")) return null;
        switch (head) {
            case "mobiles":
                return mobilesRoute(s, q);
            case "users":
                return s.length == 3 && s[2].equals("opinions")
                        ? page(opinionsWhere(o -> str(o, "user_id").equals(s[1])), opinionsPage(q), intParam(q, "page", 1)) : null;
            case "brands":
                return catalog.get("brands");
            case "features":
                return catalog.get("features");
            case "price-groups":
                return catalog.get("price_groups");
            case "advanced-filter":
                JsonObject filter = catalog.getAsJsonObject("advanced_filter").deepCopy();
                filter.add("brands", catalog.get("brands"));
                return filter;
            case "auth-providers":
                return catalog.get("auth_providers");
            case "notifications":
                return notifications();
            case "video-reviews":
                return page(list(content.getAsJsonArray("videos"), this::video), PAGE_SIZE, intParam(q, "page", 1));
            case "news":
                return s.length == 2 ? byId(news(), Long.parseLong(s[1]))
                        : page(news(), PAGE_SIZE, intParam(q, "page", 1));
            case "reviews":
                return reviewsRoute(s, q);
            case "pages":
                return s.length == 3 ? page(s[1], s[2], "app".equals(param(q, "layout"))) : null;
            case "images":
                Path file = folder.resolve("images").resolve(s.length == 2 && s[1].matches("[a-z_]+\\.png") ? s[1] : "-");
                return Files.exists(file) ? Files.readAllBytes(file) : null;
            default:
                return null;
        }
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static JsonArray page(List<JsonObject> items, int size, int page) {
        JsonArray a = new JsonArray();
        items.stream().skip((long) Math.max(0, page - 1) * size).limit(size).forEach(a::add);
        return a;
    }

    private static JsonObject byId(List<JsonObject> items, long id) {
        return items.stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static List<JsonObject> list(JsonArray array, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> items = new ArrayList<>();
        array.forEach(e -> items.add(f.apply(e.getAsJsonObject())));
        return items;
    }

    // ---------------------------------------------------------------- phones

    private Object mobilesRoute(String[] s, Map<String, List<String>> q) {
        if (s.length == 2) {
            switch (s[1]) {
                case "latest":
                    return toArray(phones.stream().filter(p -> !str(p, "status").equals("Discontinued"))
                            .sorted(sorter("latest")).limit(PAGE_SIZE).collect(Collectors.toList()));
                case "find":
                    String name = (param(q, "brand") + " " + param(q, "model")).replace('-', ' ');
                    return phones.stream().filter(p -> name(p).replace('-', ' ').equalsIgnoreCase(name))
                            .findFirst().map(this::mobile).orElse(null);
                case "brand":
                    String brand = param(q, "brand");
                    return listing(p -> str(p, "brand").equalsIgnoreCase(brand), q, true);
                case "feature":
                    return listing(featureMatcher(param(q, "feature"), param(q, "value")), q, true);
                case "price":
                    return listing(priceMatcher(param(q, "lower"), param(q, "upper")), q, true);
                case "search":
                    return listing(searchMatcher(param(q, "q")), q, true);
                case "filter":
                    // The filter's own "availability" key decides; the status argument is not applied.
                    return listing(filterMatcher(q), q, false);
                default:
                    return mobile(phone(Long.parseLong(s[1])));
            }
        }
        if (s.length == 3 && s[1].equals("filter") && s[2].equals("count")) {
            Predicate<JsonObject> matcher = filterMatcher(q);
            return new JsonPrimitive(phones.stream().filter(matcher).count());
        }
        if (s.length != 3) return null;
        long id = Long.parseLong(s[1]);
        switch (s[2]) {
            case "prices":
                return prices(id);
            case "opinions":
                return page(opinionsWhere(o -> o.get("mobile_id").getAsLong() == id), opinionsPage(q), intParam(q, "page", 1));
            case "rating":
                String uid = param(q, "uid");
                List<JsonObject> own = opinionsWhere(o -> o.get("mobile_id").getAsLong() == id && str(o, "user_id").equals(uid));
                return new JsonPrimitive(own.isEmpty() ? 0 : own.get(0).get("rating").getAsInt());
            default:
                return null;
        }
    }

    private JsonObject phone(long id) {
        return phones.stream().filter(p -> p.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** The full Mobile JSON of a phone, or null. */
    private JsonObject mobile(JsonObject phone) {
        if (phone == null) return null;
        long id = phone.get("id").getAsLong();
        JsonObject m = mobiles.get(id).deepCopy();
        m.addProperty("has_opinions", !opinionsWhere(o -> o.get("mobile_id").getAsLong() == id).isEmpty());
        return m;
    }

    private JsonObject listing(Predicate<JsonObject> matcher, Map<String, List<String>> q, boolean byStatus) {
        String status = param(q, "status");
        List<JsonObject> found = phones.stream().filter(matcher)
                .filter(p -> !byStatus || status == null || status.isEmpty() || statusKey(p).equals(status))
                .sorted(sorter(param(q, "sort"))).collect(Collectors.toList());
        int page = Math.max(1, intParam(q, "page", 1));
        JsonObject response = new JsonObject();
        response.addProperty("current_page", page);
        response.addProperty("has_next_page", page * PAGE_SIZE < found.size());
        response.add("mobiles", toArray(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE))));
        return response;
    }

    private JsonArray toArray(List<JsonObject> found) {
        JsonArray a = new JsonArray();
        found.forEach(p -> a.add(mobile(p)));
        return a;
    }

    /** latest (newest first), name_asc, name_desc, price_asc, price_desc (no price last), name_asc_latest. */
    private static Comparator<JsonObject> sorter(String sort) {
        Comparator<JsonObject> latest = Comparator.comparing((JsonObject p) -> str(p, "added"))
                .thenComparing(p -> p.get("id").getAsLong()).reversed();
        Comparator<JsonObject> byName = Comparator.comparing(p -> name(p).toLowerCase(Locale.ROOT));
        Comparator<JsonObject> noPriceLast = Comparator.comparing(p -> price(p) == 0);
        switch (sort == null ? "latest" : sort) {
            case "name_asc":
                return byName;
            case "name_desc":
                return byName.reversed();
            case "price_asc":
                return noPriceLast.thenComparing(BackendServer::price);
            case "price_desc":
                return noPriceLast.thenComparing(Comparator.comparing(BackendServer::price).reversed());
            case "name_asc_latest":
                return byName.thenComparing(latest);
            default:
                return latest;
        }
    }

    /** Battery takes "a-b" with "min"/"max" ends and an optional "FastCharging" part; Camera and RAM a number. */
    private static Predicate<JsonObject> featureMatcher(String feature, String value) {
        boolean any = value == null || value.isEmpty();
        switch (feature == null ? "" : feature.toLowerCase(Locale.ROOT)) {
            case "battery":
                if (any) return p -> true;
                List<String> parts = new ArrayList<>(Arrays.asList(value.split("-")));
                boolean fast = parts.remove("FastCharging");
                double lo = parts.isEmpty() ? Double.NEGATIVE_INFINITY : bound(parts.get(0), Double.NEGATIVE_INFINITY);
                double hi = parts.size() < 2 ? Double.POSITIVE_INFINITY : bound(parts.get(1), Double.POSITIVE_INFINITY);
                return p -> num(p, "mah") >= lo && num(p, "mah") <= hi && (!fast || bool(p, "fast"));
            case "camera":
                return p -> any || num(p, "cam") == number(value);
            case "ram":
                return p -> any || num(p, "ram") == number(value);
            case "5g":
                return p -> str(p, "net").equals("5G");
            case "dual sim":
                return p -> num(p, "sims") >= 2;
            default:
                return p -> false;
        }
    }

    /** lower <= price <= upper; an empty or zero upper end is open. */
    private static Predicate<JsonObject> priceMatcher(String lower, String upper) {
        double lo = digits(lower);
        double hi = digits(upper) > 0 ? digits(upper) : Double.POSITIVE_INFINITY;
        return p -> price(p) > 0 && price(p) >= lo && price(p) <= hi;
    }

    /** Every word of the query in "brand model", ignoring case. */
    private static Predicate<JsonObject> searchMatcher(String text) {
        List<String> words = text == null ? List.of() : Arrays.asList(text.toLowerCase(Locale.ROOT).trim().split("\\s+"));
        return p -> words.stream().allMatch(w -> name(p).toLowerCase(Locale.ROOT).contains(w));
    }

    /** The advanced filter's keys (FilterActivity): lists, "lo,hi" ranges and check boxes. */
    private static Predicate<JsonObject> filterMatcher(Map<String, List<String>> q) {
        Predicate<JsonObject> all = p -> true;
        for (Map.Entry<String, List<String>> entry : q.entrySet()) {
            if (!LISTING_KEYS.contains(entry.getKey())) {
                all = all.and(criterion(entry.getKey(), entry.getValue().get(0)));
            }
        }
        return all;
    }

    private static Predicate<JsonObject> criterion(String key, String value) {
        Set<String> set = Arrays.stream(value.split(",")).map(v -> v.trim().toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
        switch (key) {
            case "brands":
                return p -> set.contains(str(p, "brand").toLowerCase(Locale.ROOT));
            case "availability":
                return p -> set.contains(statusKey(p));
            case "os":
                return p -> set.contains(str(p, "os").startsWith("iOS") ? "ios" : "and");
            case "number_of_sims":
                return p -> set.contains(String.valueOf((int) num(p, "sims")));
            case "android_os_versions":
                return p -> str(p, "os").startsWith("Android") && set.contains(str(p, "os").substring(8));
            case "price": return range(value, BackendServer::price);
            case "processor_speed": return range(value, p -> num(p, "ghz"));
            case "processor_cores": return range(value, p -> num(p, "cores"));
            case "primary_camera": return range(value, p -> num(p, "cam"));
            case "secondary_camera": return range(value, p -> num(p, "front"));
            case "screen_size": return range(value, p -> num(p, "screen"));
            case "battery": return range(value, p -> num(p, "mah"));
            case "weight": return range(value, p -> num(p, "g"));
            case "ram": return range(value, p -> num(p, "ram"));
            case "builtin_memory": return range(value, p -> num(p, "rom"));
            case "slimness": return range(value, BackendServer::thickness);
            case "3g": case "wifi": case "bluetooth": case "gps":
                return p -> true;
            case "4g": return p -> !str(p, "net").isEmpty();
            case "5g": return p -> str(p, "net").equals("5G");
            case "ir": return p -> bool(p, "ir");
            case "nfc": return p -> bool(p, "nfc");
            case "fm": return p -> bool(p, "fm");
            case "card_slot": return p -> bool(p, "card");
            case "primary_camera_flash": return p -> bool(p, "flash");
            case "secondary_camera_flash": return p -> bool(p, "fflash");
            case "fast_charging": return p -> bool(p, "fast");
            default:
                // sensors: accelerometer, gyro, compass, proximity, barometer, temperature, humidity, heartrate, fingerprint
                return p -> {
                    for (JsonElement sensor : p.getAsJsonArray("sensors")) {
                        if (sensor.getAsString().replace(" ", "").equalsIgnoreCase(key)) return true;
                    }
                    return false;
                };
        }
    }

    private static Predicate<JsonObject> range(String value, java.util.function.ToDoubleFunction<JsonObject> f) {
        String[] ends = value.split(",");
        double lo = bound(ends[0], Double.NEGATIVE_INFINITY);
        double hi = ends.length < 2 ? Double.POSITIVE_INFINITY : bound(ends[1], Double.POSITIVE_INFINITY);
        return p -> f.applyAsDouble(p) >= lo && f.applyAsDouble(p) <= hi;
    }

    private static double bound(String end, double open) {
        return end.equals("min") || end.equals("max") || end.isEmpty() ? open : number(end);
    }

    private static double number(String text) {
        Matcher m = NUMBER.matcher(text);
        return m.find() ? Double.parseDouble(m.group()) : Double.NaN;
    }

    private static double digits(String text) {
        String d = text == null ? "" : text.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Double.parseDouble(d);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String name(JsonObject p) {
        return str(p, "brand") + " " + str(p, "model");
    }

    /** The price, or the expected price of a phone not yet on sale. */
    private static long price(JsonObject p) {
        return (long) (num(p, "price") > 0 ? num(p, "price") : num(p, "expected_price"));
    }

    private static double thickness(JsonObject p) {
        String[] sizes = str(p, "dim").split("x");
        return number(sizes[sizes.length - 1]);
    }

    /** "Coming Soon" is sent as coming_soon. */
    private static String statusKey(JsonObject p) {
        return str(p, "status").toLowerCase(Locale.ROOT).replace(' ', '_');
    }

    private static String decimal(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** Builds the Mobile JSON (the app's keys and display texts) from the phone's data. */
    private JsonObject expand(JsonObject p) {
        boolean g5 = str(p, "net").equals("5G");
        String cores = Map.of(4, "Quad-core", 6, "Hexa-core", 8, "Octa-core").getOrDefault((int) num(p, "cores"), "");
        JsonObject m = new JsonObject();
        m.add("id", p.get("id"));
        m.addProperty("brand", str(p, "brand"));
        m.addProperty("model", str(p, "model"));
        m.addProperty("os", str(p, "os"));
        if (p.has("ui")) m.addProperty("ui", str(p, "ui"));
        JsonArray gallery = new JsonArray();
        gallery.add("/images/phone.png");
        m.add("image_gallery", gallery);
        m.addProperty("band", g5 ? "GSM / HSPA / LTE / 5G" : "GSM / HSPA / LTE");
        m.addProperty("band_3g", "HSDPA 850 / 900 / 1900 / 2100");
        m.addProperty("band_4g", "LTE 1, 3, 5, 7, 8, 20, 38, 40, 41");
        if (g5) m.addProperty("band_5g", "SA/NSA n1, n3, n28, n41, n78");
        m.addProperty("three_g", "Yes");
        m.addProperty("four_g", "Yes");
        if (g5) m.addProperty("five_g", "Yes");
        m.addProperty("cpu", cores + " " + decimal(num(p, "ghz")) + " GHz");
        m.addProperty("chipset", str(p, "chip"));
        m.addProperty("processor_speed", decimal(num(p, "ghz")) + " GHz");
        m.addProperty("processor_cores", decimal(num(p, "cores")));
        m.addProperty("wlan", "Wi-Fi 802.11 a/b/g/n/ac");
        m.addProperty("bluetooth", "Yes");
        m.addProperty("gps", "Yes");
        m.addProperty("fm", bool(p, "fm") ? "Yes" : "No");
        m.addProperty("usb", "USB Type-C");
        m.addProperty("nfc", bool(p, "nfc") ? "Yes" : "No");
        m.addProperty("infrared", bool(p, "ir") ? "Yes" : "No");
        m.addProperty("display_size", decimal(num(p, "screen")) + " inches");
        m.addProperty("resolution", str(p, "res") + " pixels");
        m.addProperty("screen_size", decimal(num(p, "screen")) + " inches");
        m.addProperty("ram", decimal(num(p, "ram")) + " GB");
        m.addProperty("memory", decimal(num(p, "rom")) + " GB built-in");
        m.addProperty("storage", decimal(num(p, "rom")) + " GB");
        m.addProperty("memory_card", bool(p, "card") ? "microSDXC" : "No");
        m.addProperty("battery", (int) num(p, "mah"));
        m.addProperty("battery_detail", "Li-Po " + (int) num(p, "mah") + " mAh, non-removable");
        if (bool(p, "fast")) m.addProperty("battery_extra", "Fast charging");
        m.addProperty("camera", decimal(num(p, "cam")) + " MP");
        m.addProperty("primary_camera", decimal(num(p, "cam")) + " MP");
        m.addProperty("front_camera", decimal(num(p, "front")) + " MP");
        if (bool(p, "flash")) m.addProperty("camera_flash", "LED flash");
        if (bool(p, "fflash")) m.addProperty("sec_camera_flash", "LED flash");
        m.add("sensors", p.get("sensors"));
        m.addProperty("status", str(p, "status"));
        m.addProperty("weight", decimal(num(p, "g")) + " g");
        m.addProperty("sim", "Nano-SIM");
        if (num(p, "sims") >= 2) m.addProperty("dual_sim", "Dual SIM (Nano-SIM, dual stand-by)");
        m.addProperty("colors", str(p, "colors"));
        m.addProperty("image", "/images/phone.png");
        m.addProperty("image_large", "/images/phone.png");
        m.addProperty("price", (long) num(p, "price"));
        m.addProperty("expected_price", (long) num(p, "expected_price"));
        m.addProperty("dimension", str(p, "dim") + " mm");
        m.addProperty("video_id", str(p, "video"));
        m.addProperty("is_smartphone", 1);
        JsonArray reviews = new JsonArray();
        for (JsonElement r : content.getAsJsonArray("reviews")) {
            if (r.getAsJsonObject().get("mobile_id").getAsLong() == p.get("id").getAsLong()) {
                reviews.add(r.getAsJsonObject().get("id"));
            }
        }
        m.add("reviews", reviews);
        return m;
    }

    private JsonArray prices(long mobileId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("store_prices")) {
            JsonObject sp = e.getAsJsonObject();
            if (sp.get("mobile_id").getAsLong() != mobileId) continue;
            for (JsonElement st : catalog.getAsJsonArray("stores")) {
                JsonObject store = st.getAsJsonObject();
                if (str(store, "store").equals(str(sp, "store"))) {
                    JsonObject offer = store.deepCopy();
                    offer.add("price", sp.get("price"));
                    offer.addProperty("url", str(store, "url") + "?mobile=" + mobileId);
                    a.add(offer);
                }
            }
        }
        return a;
    }

    // ---------------------------------------------------------------- opinions

    /** count is the page size wanted, -1 (or less than 1) for the default. */
    private static int opinionsPage(Map<String, List<String>> q) {
        int count = intParam(q, "count", -1);
        return count > 0 ? count : PAGE_SIZE;
    }

    /** Matching opinions, newest first, each with its phone's name and image. */
    private synchronized List<JsonObject> opinionsWhere(Predicate<JsonObject> matcher) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = opinions.size() - 1; i >= 0; i--) {
            if (!matcher.test(opinions.get(i))) continue;
            JsonObject o = opinions.get(i).deepCopy();
            JsonObject p = phone(o.get("mobile_id").getAsLong());
            o.addProperty("mobile", p == null ? "" : name(p));
            o.addProperty("mobile_image", "/images/phone.png");
            if (str(o, "user_image").isEmpty()) o.addProperty("user_image", "/images/user.png");
            found.add(o);
        }
        return found;
    }

    private static JsonObject result(String error) {
        JsonObject r = new JsonObject();
        r.addProperty("error", error != null);
        if (error != null) r.addProperty("message", error);
        return r;
    }

    private static String check(JsonObject o) {
        int rating = o.has("rating") ? o.get("rating").getAsInt() : 0;
        if (str(o, "user_id").isEmpty()) return "Please sign in first.";
        if (rating < 1 || rating > 5) return "Please rate the phone from 1 to 5 stars.";
        if (str(o, "opinion").trim().isEmpty()) return "Please write your opinion.";
        return null;
    }

    private synchronized JsonObject postOpinion(JsonObject o) {
        long mobileId = o.has("mobile_id") ? o.get("mobile_id").getAsLong() : 0;
        if (phone(mobileId) == null) return result("This phone is not in the catalogue.");
        String error = check(o);
        if (error != null) return result(error);
        if (!opinionsWhere(x -> x.get("mobile_id").getAsLong() == mobileId && str(x, "user_id").equals(str(o, "user_id"))).isEmpty()) {
            return result("You have already given your opinion on this phone.");
        }
        JsonObject stored = o.deepCopy();
        stored.addProperty("id", ++nextOpinionId);
        stored.addProperty("approved", false);
        stored.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        opinions.add(stored);
        return result(null);
    }

    private synchronized JsonObject updateOpinion(JsonObject o) {
        JsonObject stored = o.has("id") ? byId(opinions, o.get("id").getAsLong()) : null;
        if (stored == null) return result("This opinion no longer exists.");
        if (!str(stored, "user_id").equals(str(o, "user_id"))) return result("You can only edit your own opinion.");
        String error = check(o);
        if (error != null) return result(error);
        stored.add("rating", o.get("rating"));
        stored.add("opinion", o.get("opinion"));
        if (o.has("user_name")) stored.add("user_name", o.get("user_name"));
        stored.addProperty("approved", false);
        return result(null);
    }

    private synchronized JsonObject deleteOpinion(long id) {
        JsonObject stored = byId(opinions, id);
        if (stored == null) return result("This opinion no longer exists.");
        opinions.remove(stored);
        return result(null);
    }

    // ---------------------------------------------------------------- news, reviews, videos, alerts

    private List<JsonObject> news() {
        List<JsonObject> items = list(content.getAsJsonArray("news"), n -> {
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("title", n.get("title"));
            o.addProperty("url", "/pages/news/" + str(n, "slug"));
            o.addProperty("meta_image", "/images/news.png");
            o.addProperty("thumbnail_image", "/images/news.png");
            o.add("date", n.get("date"));
            return o;
        });
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        return items;
    }

    private List<JsonObject> reviews() {
        List<JsonObject> items = list(content.getAsJsonArray("reviews"), r -> {
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("date", r.get("date"));
            o.addProperty("link", "/pages/reviews/" + str(r, "slug"));
            JsonObject title = new JsonObject();
            title.add("rendered", r.get("title"));
            o.add("title", title);
            o.addProperty("thumbnail_url", "/images/review.png");
            o.addProperty("big_image_url", "/images/review.png");
            o.add("mobile_id", r.get("mobile_id"));
            return o;
        });
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        return items;
    }

    private Object reviewsRoute(String[] s, Map<String, List<String>> q) {
        if (s.length == 1) {
            Set<Long> ids = new HashSet<>();
            q.getOrDefault("ids", List.of()).forEach(v -> Arrays.stream(v.split(",")).filter(x -> !x.isEmpty())
                    .forEach(x -> ids.add(Long.parseLong(x.trim()))));
            List<JsonObject> items = reviews().stream().filter(r -> !q.containsKey("ids") || ids.contains(r.get("id").getAsLong()))
                    .collect(Collectors.toList());
            return page(items, PAGE_SIZE, intParam(q, "page", 1));
        }
        if (s[1].equals("find")) {
            // The link's path decides, whatever host and query the app's URL carries: the review's
            // own link, or the site's form of it, reviews/<slug>/.
            String path = URI.create(param(q, "url").trim()).getPath();
            String sitePath = ("/pages" + path).replaceAll("/$", "");
            return new JsonPrimitive(reviews().stream()
                    .filter(r -> str(r, "link").equals(path) || str(r, "link").equals(sitePath))
                    .map(r -> r.get("id").getAsLong()).findFirst().orElse(0L));
        }
        return byId(reviews(), Long.parseLong(s[1]));
    }

    private JsonObject video(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("thumbnail", "/images/video.png");
        o.addProperty("thumbnail_high_res", "/images/video.png");
        return o;
    }

    private JsonArray notifications() {
        JsonArray a = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("alerts")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("read", 0);
            a.add(o);
        }
        return a;
    }

    /** A news, review or store page; layout=app leaves out the site's header. */
    private String page(String kind, String slug, boolean app) {
        if (kind.equals("news") || kind.equals("reviews")) {
            for (JsonElement e : content.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "slug").equals(slug)) {
                    String image = kind.equals("news") ? "/images/news.png" : "/images/review.png";
                    return html(str(o, "title"), str(o, "date"), image, str(o, "text"), app);
                }
            }
        } else if (kind.equals("store")) {
            for (JsonElement e : catalog.getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (str(store, "url").endsWith("/" + slug)) {
                    return html(str(store, "store"), "", str(store, "logo_url"), "Phone offers of " + str(store, "store") + ".", app);
                }
            }
        }
        return null;
    }

    private static String html(String title, String date, String image, String text, boolean app) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body>"
                + (app ? "" : "<header><a href=\"/\">Phone catalogue</a></header>")
                + "<h1>" + escape(title) + "</h1><p>" + escape(date) + "</p><img src=\"" + image + "\" style=\"width:100%\">"
                + "<p>" + escape(text) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- push server

    private synchronized JsonObject push(String[] s, JsonObject body) {
        JsonObject r = new JsonObject();
        if (s.length == 3 && s[2].equals("register")) {
            boolean ok = !str(body, "push_token").isEmpty();
            if (ok) {
                users.removeIf(u -> str(u, "android_id").equals(str(body, "android_id")) && !str(u, "android_id").isEmpty());
                body.addProperty("package", s[1]);
                users.add(body);
            }
            r.addProperty("success", ok);
        } else if (s.length == 2 && s[1].equals("stats")) {
            stats.add(body);
            r.addProperty("success", true);
        } else {
            return null;
        }
        return r;
    }
}
