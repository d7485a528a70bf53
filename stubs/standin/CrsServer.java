// Stands in for the booking server's REST API (crs-api) and its card gateway, on 127.0.0.1, for tests and local runs.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static standin.CrsStore.Fail;
import static standin.CrsStore.obj;

/**
 * Serves under /crs-api/ every call the app makes, a "check" URL for the crash reporter, pictures, and at /tpv/pay a card
 * gateway page. The gateway stands in for a billing service and always answers "unpaid" unless a test subclass overrides
 * {@link #gatewayPays}.
 */
public class CrsServer {

    private record Reply(int status, String type, byte[] body, String location) { }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern ITEM = Pattern.compile(
            "(GET commons/touristic-destinies|GET commons/touristic-thematics|GET hotel/hotels|PUT sales/direct-customer)/(\\d+)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final CrsStore store;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger sessions = new AtomicInteger();

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    protected CrsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try (InputStream in = CrsServer.class.getClassLoader().getResourceAsStream("standin/crs-data.json")) {
            if (in == null) throw new IOException("resource standin/crs-data.json not found");
            store = new CrsStore(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), baseUrl());
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "crs-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CrsServer start(int port) {
        try {
            return new CrsServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Booking server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/crs-api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The bodies posted to commons/log, oldest first. */
    public List<String> logs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** Whether the card gateway takes the money for a posted payment form. The stand-in never does; only a test may override this. */
    protected boolean gatewayPays(Map<String, String> form) {
        return false;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Fail f) {
            reply = json(f.status, obj("message", f.getMessage()));
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            reply = json(400, obj("message", "malformed request: " + e));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, obj("message", String.valueOf(e)));
        }
        if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private Reply route(HttpExchange ex, String body) {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (method.equals("GET") && (path.equals("/check") || path.equals("/crs-api/check")))
            return new Reply(200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8), null);
        if (method.equals("POST") && path.equals("/tpv/pay")) return gateway(form(body));
        if (!path.startsWith("/crs-api/")) throw new Fail(404, "no such path " + path);
        String call = method + " " + path.substring("/crs-api/".length());
        String lang = String.valueOf(ex.getRequestHeaders().getFirst("Accept-Language")).split(",")[0].trim();
        if (lang.equals("null") || lang.isEmpty()) lang = "es_ES";
        // Calls that need no session: the login itself, common lists, the old customer check, terms, logs and pictures.
        Reply open = switch (call) {
            case "POST login" -> {
                if (!store.login(parse(body))) throw new Fail(401, "wrong user or password");
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                yield json(200, obj("token", token, "sessionId", sessions.incrementAndGet(),
                        "identity", obj("profile", obj("customer", store.sessionCustomer(lang)))));
            }
            case "GET terms-conditions" -> new Reply(200, "text/html; charset=utf-8", store.terms(lang).getBytes(StandardCharsets.UTF_8), null);
            case "POST commons/log" -> {
                logs.add(body);
                yield json(200, "OK");
            }
            case "GET commons/countries" -> list(store.countries(), query);
            case "GET commons/touristic-destinies" -> list(store.destinies(), query);
            case "GET commons/touristic-thematics" -> list(store.themes(), query);
            case "GET customers" -> json(200, store.oldAccount(query.get("email"), query.get("token")));
            default -> null;
        };
        if (open != null) return open;
        if (call.startsWith("GET img/") && call.endsWith(".png")) return picture(call);
        Matcher item = ITEM.matcher(call);
        if (item.matches() && item.group(1).startsWith("GET commons/touristic-d")) return json(200, store.destiny(Integer.parseInt(item.group(2))));
        if (item.matches() && item.group(1).startsWith("GET commons/touristic-t")) return json(200, store.theme(Integer.parseInt(item.group(2))));
        if (!tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("Authorization"))))
            throw new Fail(401, "missing or unknown session token");
        Reply session = switch (call) {
            case "GET hotel/hotel-config" -> json(200, store.config());
            case "GET hotel/brands" -> list(store.brands(), query);
            case "GET hotel/sales/offer/nexts" -> list(store.nextOffers(), query);
            case "GET hotel/hotels" -> list(store.hotels(), query);
            case "POST hotel/sales/prices" -> list(store.prices(parse(body)), query);
            case "POST hotel/booking/availability" -> json(200, store.availability(parse(body)));
            case "POST hotel/booking" -> json(200, store.book(parse(body), lang));
            case "POST booking/payment-order/retry" -> json(200, store.retry(parse(body), lang));
            case "POST hotel/booking/cancel" -> json(200, store.cancel(parse(body)));
            case "GET hotel/booking" -> list(store.bookingsOf(Long.parseLong(query.getOrDefault("holderCustomerId", "0"))), query);
            case "POST sales/direct-customer" -> json(200, store.createCustomer(parse(body)));
            default -> null;
        };
        if (session != null) return session;
        if (item.matches() && item.group(1).equals("GET hotel/hotels")) return json(200, store.hotel(Integer.parseInt(item.group(2))));
        if (item.matches()) return json(200, store.updateCustomer(Long.parseLong(item.group(2)), parse(body)));
        Matcher services = Pattern.compile("GET hotel/hotels/(\\d+)/services").matcher(call);
        if (services.matches()) return json(200, store.services(Integer.parseInt(services.group(1))));
        if (call.startsWith("GET sales/direct-customer/")) {
            JsonObject customer = store.customerByEmail(call.substring("GET sales/direct-customer/".length()));
            if (customer == null) throw new Fail(404, "no customer with that email");
            return json(200, customer.deepCopy());
        }
        throw new Fail(404, "no such call " + call);
    }

    /** The card gateway: settles the order when it pays, then sends the browser to the form's OK or KO address. */
    private Reply gateway(Map<String, String> form) {
        boolean paid = gatewayPays(form) && store.settle(form.get("operation[Ds_Merchant_Order]"),
                form.get("operation[Ds_Merchant_Amount]"), form.get("operation[Ds_Merchant_MerchantSignature]"));
        String target = form.get(paid ? "operation[Ds_Merchant_UrlOK]" : "operation[Ds_Merchant_UrlKO]");
        if (target == null) throw new Fail(400, "the form has no return address");
        String page = "<html><body><p>" + (paid ? "Payment accepted." : "Payment declined.") + "</p><a href=\"" + target.replace("\"", "&quot;")
                + "\">Continue</a></body></html>";
        return new Reply(303, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), target);
    }

    /** A small picture whose colour comes from its name. */
    private static Reply picture(String call) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((call.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray(), null);
    }

    /** ParentListResponse: the items sorted by sortColumn (default id), at most size of them. */
    private static Reply list(List<JsonElement> items, Map<String, String> query) {
        String column = query.getOrDefault("sortColumn", "id");
        JsonArray elements = new JsonArray();
        items.stream().map(JsonElement::getAsJsonObject)
                .sorted(Comparator.comparing(o -> o.get(column), Comparator.nullsLast(CrsServer::compare)))
                .limit(Integer.parseInt(query.getOrDefault("size", "20"))).forEach(elements::add);
        return json(200, obj("elements", elements, "totalElements", items.size()));
    }

    /** Numbers, also when sent as text (booking ids), by value; other text alphabetically. */
    private static int compare(JsonElement x, JsonElement y) {
        String a = x.getAsString(), b = y.getAsString(), number = "-?\\d+(\\.\\d+)?";
        return a.matches(number) && b.matches(number) ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b);
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8), null);
    }

    private static JsonObject parse(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "the body is not a JSON object");
        }
    }

    /** Decodes a query string or a form body. */
    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty())
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return map;
    }
}
