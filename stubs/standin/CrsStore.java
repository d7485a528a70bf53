// Stands in for the booking server (crs-api): its catalogue, prices, availability, customers and bookings, kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.mindrot.jbcrypt.BCrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class CrsStore {

    /** An answer other than 200: the status and the message sent as {"message": …}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A stored booking: its JSON as the app reads it (RoomReservationRaw) and what inventory needs. */
    private record Booking(JsonObject raw, long customer, int hotel, LocalDate in, LocalDate out,
                           Map<Integer, Integer> rooms, String tpvCode) { }

    /** A payment order waiting at the gateway. */
    private record Order(List<Booking> bookings, String cents, String signature) { }

    private static final Gson GSON = new Gson();
    /** The server's days are Cuba's, whatever the zone of the JVM it shares with the app in the tests. */
    private static final ZoneId CUBA = ZoneId.of("America/Havana");

    private final JsonObject data;
    private final String base;
    private final byte[] secret = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, JsonObject> customers = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private long customerSeq;
    private int bookingSeq;
    private int orderSeq;

    CrsStore(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        random.nextBytes(secret);
        // Direct customers are numbered after the sales channel's own customer, so no booking of the channel lists as theirs.
        customerSeq = data.getAsJsonObject("customer").get("id").getAsLong();
    }

    // ----- catalogue -----

    JsonObject config() {
        return data.getAsJsonObject("config");
    }

    boolean login(JsonObject request) {
        JsonObject l = data.getAsJsonObject("login");
        return Objects.equals(s(request, "username"), s(l, "username")) && Objects.equals(s(request, "password"), s(l, "password"));
    }

    /** The sales channel's customer of the session, with the terms in the request's language and in every language. */
    JsonObject sessionCustomer(String lang) {
        JsonObject c = data.getAsJsonObject("customer").deepCopy();
        JsonObject localizations = new JsonObject();
        data.getAsJsonObject("terms").entrySet().forEach(e -> localizations.add(e.getKey(), obj("termsAndConditions", e.getValue())));
        c.add("localizations", localizations);
        c.addProperty("termsAndConditions", terms(lang));
        return c;
    }

    /** Terms for the exact code (es_ES), else the same language, else the first one. */
    String terms(String lang) {
        JsonObject t = data.getAsJsonObject("terms");
        String language = lang.split("[_-]")[0];
        return t.entrySet().stream().filter(e -> e.getKey().equals(lang)).findFirst()
                .or(() -> t.entrySet().stream().filter(e -> e.getKey().split("_")[0].equalsIgnoreCase(language)).findFirst())
                .orElse(t.entrySet().iterator().next()).getValue().getAsString();
    }

    List<JsonElement> countries() {
        return a(data, "countries").asList();
    }

    List<JsonElement> brands() {
        return a(data, "brands").asList();
    }

    List<JsonElement> destinies() {
        return a(data, "destinies").asList().stream().map(d -> (JsonElement) withImages(d.getAsJsonObject())).toList();
    }

    List<JsonElement> themes() {
        return a(data, "themes").asList().stream().map(d -> (JsonElement) withImages(d.getAsJsonObject())).toList();
    }

    JsonObject destiny(int id) {
        return withImages(byId(data, "destinies", id, "touristic destiny"));
    }

    JsonObject theme(int id) {
        return withImages(byId(data, "themes", id, "touristic thematic"));
    }

    List<JsonElement> hotels() {
        return hotelData().stream().map(h -> (JsonElement) hotelRaw(h)).toList();
    }

    JsonObject hotel(int id) {
        return hotelRaw(byId(data, "hotels", id, "hotel"));
    }

    /** The hotel's services, priced or not, as [{name}]. */
    JsonArray services(int hotelId) {
        JsonArray out = new JsonArray();
        hotelServices(byId(data, "hotels", hotelId, "hotel")).forEach(s -> out.add(obj("id", s.get("id"), "name", s.get("name"))));
        return out;
    }

    /** Offers still running today ("nexts"). */
    List<JsonElement> nextOffers() {
        return a(data, "offers").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> !LocalDate.parse(s(o, "endDate")).isBefore(LocalDate.now(CUBA))).map(o -> (JsonElement) offerRaw(o)).toList();
    }

    /** Hotels matching the filters of a HotelsPriceRequest, each with the cheapest price of one night for up to two adults. */
    List<JsonElement> prices(JsonObject request) {
        JsonObject cur = currency(i(request, "currencyId"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject h : hotelData()) {
            if (!matches(h, request)) continue;
            double min = Double.MAX_VALUE;
            for (JsonObject room : objects(h, "rooms"))
                for (JsonObject plan : objects(h, "mealPlans"))
                    min = Math.min(min, d(criteriaPrice(h, room, plan, Math.min(2, i(room, "maxAdults")), 0, LocalDate.now(CUBA), 1, cur), "price"));
            out.add(obj("hotel", hotelRaw(h), "basePrice", min));
        }
        return out;
    }

    // ----- availability and prices -----

    /** One AvailabilityRaw per hotel that can hold every requested room over the dates. */
    synchronized JsonArray availability(JsonObject request) {
        LocalDate in = date(request, "checkInDate"), out = date(request, "checkOutDate");
        int nights = nights(in, out);
        JsonObject cur = currency(i(request, "currencyId"));
        List<JsonObject> criteria = objects(request, "roomCriteria");
        if (criteria.isEmpty()) throw new Fail(400, "roomCriteria is empty");
        JsonArray result = new JsonArray();
        for (JsonObject h : hotelData()) {
            if (!matches(h, request)) continue;
            JsonArray rooms = new JsonArray();
            boolean[] served = new boolean[criteria.size()];
            for (JsonObject room : objects(h, "rooms")) {
                int free = free(h, room, in, out);
                JsonArray entries = new JsonArray();
                for (int k = 0; k < criteria.size(); k++) {
                    JsonObject c = criteria.get(k);
                    int adults = i(c, "adults"), children = Math.max(i(c, "children"), a(c, "childrenAges").size());
                    if (free <= 0 || !fits(room, adults, children)) continue;
                    served[k] = true;
                    JsonArray prices = new JsonArray();
                    objects(h, "mealPlans").forEach(p -> prices.add(criteriaPrice(h, room, p, adults, children, in, nights, cur)));
                    JsonArray extras = new JsonArray();
                    hotelServices(h).stream().filter(s -> d(s, "price") > 0).forEach(s -> extras.add(obj("price", money(d(s, "price") * d(cur, "rate")),
                            "originalPrice", money(d(s, "price") * d(cur, "rate")), "optionalServiceType", "PER_STAY",
                            "optionalService", obj("id", s.get("id"), "name", s.get("name")))));
                    entries.add(obj("searchCriteria", obj("adults", adults, "children", children, "occupancy", adults + children,
                            "quantity", c.has("quantity") ? i(c, "quantity") : 1, "childrenAges", a(c, "childrenAges")),
                            "optionalServicePrices", extras, "criteriaPrices", prices));
                }
                if (!entries.isEmpty()) rooms.add(obj("availability", free, "hotelRoomType", roomRaw(h, room), "searchCriteriaPrices", entries));
            }
            boolean all = true;
            for (boolean b : served) all &= b;
            if (all) result.add(obj("hotel", hotelRaw(h), "rooms", rooms));
        }
        return result;
    }

    /** Price of the stay of one room with this meal plan: nights x (room + plan per adult and child), less the best offer. */
    private JsonObject criteriaPrice(JsonObject h, JsonObject room, JsonObject plan, int adults, int children,
                                     LocalDate in, int nights, JsonObject cur) {
        double full = money(nights * (d(room, "price") + d(plan, "adult") * adults + d(plan, "child") * children) * d(cur, "rate"));
        JsonObject best = null;
        for (JsonObject o : objects(data, "offers"))
            if (offerApplies(o, h, room, in, nights) && (best == null || d(o, "discount") > d(best, "discount"))) best = o;
        JsonArray offerPrices = new JsonArray();
        if (best != null) offerPrices.add(obj("offer", offerRaw(best), "discount", best.get("discount")));
        double discount = best == null ? 0 : d(best, "discount");
        return obj("mealPlan", mealPlan(plan), "price", money(full * (1 - discount / 100)), "priceWithOutDiscount", full, "offerPrices", offerPrices);
    }

    private static boolean offerApplies(JsonObject o, JsonObject h, JsonObject room, LocalDate in, int nights) {
        return i(o, "hotel") == i(h, "id") && (a(o, "rooms").isEmpty() || a(o, "rooms").contains(room.get("id")))
                && !in.isBefore(LocalDate.parse(s(o, "startDate"))) && !in.isAfter(LocalDate.parse(s(o, "endDate")))
                && nights >= i(o, "minStay")
                && (!o.has("daysBeforeCheckIn") || !in.isAfter(LocalDate.now(CUBA).plusDays(i(o, "daysBeforeCheckIn"))));
    }

    private static boolean fits(JsonObject room, int adults, int children) {
        return adults >= 1 && adults <= i(room, "maxAdults") && children <= i(room, "maxChildren") && adults + children <= i(room, "max");
    }

    /** Rooms of this type left over [in, out): its count less the rooms of live bookings overlapping the stay. */
    private int free(JsonObject h, JsonObject room, LocalDate in, LocalDate out) {
        int used = 0;
        for (Booking b : bookings)
            if (b.hotel() == i(h, "id") && !"CANCELED".equals(s(b.raw(), "bookingState")) && b.in().isBefore(out) && in.isBefore(b.out()))
                used += b.rooms().getOrDefault(i(room, "id"), 0);
        return i(room, "count") - used;
    }

    private int nights(LocalDate in, LocalDate out) {
        int nights = (int) ChronoUnit.DAYS.between(in, out);
        if (in.isBefore(LocalDate.now(CUBA).plusDays(i(config(), "minDaysInAdvanceForBooking"))))
            throw new Fail(400, "checkIn " + in + " is too early");
        if (nights < 1 || nights > i(config(), "maxStay")) throw new Fail(400, "a stay must last 1 to " + i(config(), "maxStay") + " nights");
        return nights;
    }

    // ----- bookings and payment orders -----

    /** Books a BookingRequest: checks rooms, occupancy and inventory, prices it, stores it and opens its payment order. */
    synchronized JsonObject book(JsonObject request, String lang) {
        JsonObject h = byId(data, "hotels", i(o(request, "hotel"), "id"), "hotel");
        LocalDate in = date(request, "checkIn"), out = date(request, "checkOut");
        int nights = nights(in, out);
        JsonObject cur = currency(i(o(request, "currency"), "id"));
        List<JsonObject> lines = objects(request, "bookedRooms");
        Map<Integer, Integer> need = new HashMap<>();
        JsonArray booked = new JsonArray();
        double total = 0;
        for (JsonObject line : lines) {
            JsonObject room = byId(h, "rooms", i(o(line, "hotelRoomType"), "id"), "room type");
            JsonObject plan = byId(h, "mealPlans", i(o(o(line, "mealPlanPrice"), "mealPlan"), "id"), "meal plan");
            JsonObject criteria = o(line, "searchCriteria");
            int count = line.has("roomCount") ? i(line, "roomCount") : 1, adults = i(criteria, "adults"), children = a(criteria, "childrenAges").size();
            if (count < 1 || !fits(room, adults, children)) throw new Fail(409, s(room, "name") + " does not take " + adults + " adults and " + children + " children");
            need.merge(i(room, "id"), count, Integer::sum);
            total += count * d(criteriaPrice(h, room, plan, adults, children, in, nights, cur), "price");
            booked.add(obj("adults", adults, "children", children, "roomCount", count, "bookedRoomStatus", "REGISTERED",
                    "hotelRoomType", obj("id", room.get("id"), "name", room.get("name")), "mealPlan", mealPlan(plan),
                    "bookedRoomHolders", a(line, "bookedRoomHolders")));
        }
        int rooms = need.values().stream().mapToInt(Integer::intValue).sum();
        if (rooms < 1 || rooms > i(config(), "maxBookedRooms")) throw new Fail(400, "a booking takes 1 to " + i(config(), "maxBookedRooms") + " rooms");
        need.forEach((id, n) -> {
            if (free(h, byId(h, "rooms", id, "room type"), in, out) < n) throw new Fail(409, "no availability for room type " + id);
        });
        long customerId = o(o(request, "bookingHolder"), "customer").has("id") ? o(o(request, "bookingHolder"), "customer").get("id").getAsLong() : 0;
        JsonObject customer = customers.get(customerId), holder;
        if (customer != null) {
            holder = obj("email", email(customer), "firstName", customer.get("firstName"), "lastName", customer.get("lastName"));
        } else {
            String[] name = lines.isEmpty() || a(lines.get(0), "bookedRoomHolders").isEmpty() ? new String[]{""}
                    : s(a(lines.get(0), "bookedRoomHolders").get(0).getAsJsonObject(), "name").split(" ", 2);
            holder = obj("firstName", name[0], "lastName", name.length > 1 ? name[1] : "");
        }
        JsonArray images = new JsonArray();
        images(h).forEach(img -> images.add(obj("url", img.getAsJsonObject().get("url"), "thumbnailUrl", img.getAsJsonObject().get("url"))));
        int seq = ++bookingSeq;
        JsonObject raw = obj("id", String.valueOf(seq), "code", String.format("BK%s%05d", LocalDate.now(CUBA).getYear(), seq),
                "bookingState", "REGISTERED", "checkIn", in.toString(), "checkOut", out.toString(),
                "creationDate", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(LocalDateTime.now(ZoneOffset.UTC)),
                "currency", obj("isoCode", cur.get("isoCode")), "totalAmount", money(total), "nights", nights, "paid", false,
                "totalBookedRooms", rooms, "type", "HOTEL", "bookingHolder", holder,
                "hotel", obj("id", h.get("id"), "name", h.get("name"), "images", images, "category", category(h)), "bookedRooms", booked);
        Booking b = new Booking(raw, customerId, i(h, "id"), in, out, need, s(cur, "tpvCode"));
        bookings.add(b);
        return paymentOrder(List.of(b), o(request, "paymentMethod"), lang);
    }

    /** A new payment order for stored, unpaid bookings (booking/payment-order/retry); earlier orders for them lapse. */
    synchronized JsonObject retry(JsonObject request, String lang) {
        List<Booking> list = new ArrayList<>();
        for (JsonElement code : a(request, "bookingCodes")) {
            Booking b = bookings.stream().filter(x -> s(x.raw(), "code").equals(code.getAsString())).findFirst()
                    .orElseThrow(() -> new Fail(404, "no booking " + code.getAsString()));
            if (b.raw().get("paid").getAsBoolean() || "CANCELED".equals(s(b.raw(), "bookingState")))
                throw new Fail(409, "booking " + code.getAsString() + " cannot be paid");
            list.add(b);
        }
        if (list.isEmpty()) throw new Fail(400, "bookingCodes is empty");
        orders.values().removeIf(order -> order.bookings().stream().anyMatch(list::contains));
        return paymentOrder(list, o(request, "paymentMethod"), lang);
    }

    /** BookingResponse: codes and a signed payment order for the total plus the channel's electronic transaction percent. */
    private JsonObject paymentOrder(List<Booking> list, JsonObject paymentMethod, String lang) {
        JsonObject channel = data.getAsJsonObject("customer");
        double total = list.stream().mapToDouble(b -> d(b.raw(), "totalAmount")).sum();
        if (channel.get("applyElectronicTransactionPercent").getAsBoolean()) total *= 1 + d(channel, "electronicTransactionPercent") / 100;
        String order = String.format("%04d%08d", ++orderSeq % 10000, random.nextInt(100_000_000));
        String cents = String.valueOf(Math.round(money(total) * 100)), tpvCode = list.get(0).tpvCode();
        String signature = sign(order + cents + tpvCode);
        orders.put(order, new Order(list, cents, signature));
        JsonArray codes = new JsonArray();
        list.forEach(b -> codes.add(b.raw().get("code")));
        JsonObject holder = o(list.get(0).raw(), "bookingHolder");
        return obj("bookingCodes", codes, "paymentMethod", paymentMethod, "paymentOperationMode", "REDIRECTION",
                "paymentResponse", obj("totalAmount", money(total), "orderNumber", order, "currencyTpvCode", tpvCode,
                        "totalAmountInCents", cents, "merchantSignature", signature, "clientSignature", sign(order),
                        "language", lang.toLowerCase().startsWith("en") ? "002" : "001",
                        "confirmUrl", base + "booking/payment-order/confirm", "dispatchUrl", base.replace("/crs-api/", "/tpv/pay"),
                        "paymentHolder", (Objects.toString(s(holder, "firstName"), "") + " " + Objects.toString(s(holder, "lastName"), "")).trim(), "merchantName", data.get("merchantName")));
    }

    /** The gateway took the money for an order: its bookings become paid and confirmed. False for an unknown or altered order. */
    synchronized boolean settle(String order, String cents, String signature) {
        Order o = orders.get(order);
        if (o == null || !o.cents().equals(cents) || !o.signature().equals(signature)) return false;
        orders.remove(order);
        for (Booking b : o.bookings()) {
            b.raw().addProperty("paid", true);
            b.raw().addProperty("bookingState", "CONFIRMED");
            a(b.raw(), "bookedRooms").forEach(r -> r.getAsJsonObject().addProperty("bookedRoomStatus", "CONFIRMED"));
        }
        return true;
    }

    /** Cancels a stored booking (hotel/booking/cancel {id}): its rooms go back on sale and its open payment order lapses. */
    synchronized JsonObject cancel(JsonObject request) {
        Booking b = bookings.stream().filter(x -> s(x.raw(), "id").equals(s(request, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "no booking " + s(request, "id")));
        if ("CANCELED".equals(s(b.raw(), "bookingState"))) throw new Fail(409, "booking " + s(request, "id") + " is already cancelled");
        b.raw().addProperty("bookingState", "CANCELED");
        a(b.raw(), "bookedRooms").forEach(r -> r.getAsJsonObject().addProperty("bookedRoomStatus", "CANCELED"));
        orders.values().removeIf(order -> order.bookings().contains(b));
        return b.raw().deepCopy();
    }

    synchronized List<JsonElement> bookingsOf(long customerId) {
        return bookings.stream().filter(b -> b.customer() == customerId).map(b -> (JsonElement) b.raw().deepCopy()).toList();
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- direct customers -----

    /** Registers an AccountRaw; the password is kept only as a bcrypt ($2a$) hash. */
    synchronized JsonObject createCustomer(JsonObject account) {
        String email = email(account), password = s(o(account, "userAccount"), "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty()) throw new Fail(400, "email and password are required");
        if (customerByEmail(email) != null) throw new Fail(409, "email already registered: " + email);
        return store(++customerSeq, account, BCrypt.hashpw(password, BCrypt.gensalt()));
    }

    /** Replaces a customer's data; a missing password, or the stored hash sent back, keeps the old password. */
    synchronized JsonObject updateCustomer(long id, JsonObject account) {
        JsonObject old = customers.get(id);
        if (old == null) throw new Fail(404, "no customer " + id);
        JsonObject other = customerByEmail(email(account));
        if (other != null && other != old) throw new Fail(409, "email already registered: " + email(account));
        String password = s(o(account, "userAccount"), "password"), hash = s(o(old, "userAccount"), "password");
        return store(id, account, password == null || password.isEmpty() || password.equals(hash) ? hash : BCrypt.hashpw(password, BCrypt.gensalt()));
    }

    private JsonObject store(long id, JsonObject account, String hash) {
        JsonObject c = account.deepCopy();
        c.addProperty("id", id);
        JsonObject user = o(c, "userAccount");
        if (!user.has("username")) user.addProperty("username", email(account));
        user.addProperty("password", hash);
        c.add("userAccount", user);
        customers.put(id, c);
        return c.deepCopy();
    }

    synchronized JsonObject customerByEmail(String email) {
        return customers.values().stream().filter(c -> email != null && email.equalsIgnoreCase(email(c))).findFirst().orElse(null);
    }

    /** The old API's Account for GET customers?email=&token=, or JSON null when the email is not registered. */
    synchronized JsonElement oldAccount(String email, String token) {
        if (token == null || token.isBlank()) throw new Fail(400, "token is required");
        JsonObject c = customerByEmail(email);
        if (c == null) return JsonNull.INSTANCE;
        return obj("id", c.get("id"), "name", c.get("firstName"), "lastname", c.get("lastName"), "email", email(c),
                "password", o(c, "userAccount").get("password"), "address", c.get("address"),
                "country", o(c, "country").get("id"), "language", c.get("locale"));
    }

    /** The first contact of type Email, else the user name. */
    private static String email(JsonObject account) {
        for (JsonObject c : objects(account, "contacts")) if ("Email".equals(s(c, "type"))) return s(c, "value");
        return s(o(account, "userAccount"), "username");
    }

    // ----- JSON shapes -----

    private JsonObject hotelRaw(JsonObject h) {
        JsonObject r = new JsonObject();
        for (String k : List.of("id", "code", "name", "shortDescription", "description", "address", "latitude", "longitude",
                "checkInTime", "checkOutTime", "priority", "rating", "popular"))
            if (h.has(k)) r.add(k, h.get(k));
        r.addProperty("maxStay", i(config(), "maxStay"));
        r.addProperty("minStay", 1);
        r.addProperty("maxOccupancy", objects(h, "rooms").stream().mapToInt(x -> i(x, "max")).max().orElse(0));
        r.addProperty("roomQuantity", objects(h, "rooms").stream().mapToInt(x -> i(x, "count")).sum());
        r.addProperty("openForSale", true);
        r.addProperty("enabled", true);
        r.add("brand", byId(data, "brands", i(h, "brand"), "brand"));
        r.add("category", category(h));
        r.add("touristicDestiny", obj("id", h.get("destiny"), "name", byId(data, "destinies", i(h, "destiny"), "destiny").get("name")));
        r.add("country", byId(data, "countries", i(h, "country"), "country"));
        JsonArray contacts = new JsonArray();
        for (String type : List.of("Phone", "Fax")) if (h.has(type.toLowerCase())) contacts.add(obj("type", type, "value", h.get(type.toLowerCase())));
        r.add("contacts", contacts);
        JsonArray plans = new JsonArray();
        objects(h, "mealPlans").forEach(p -> plans.add(mealPlan(p)));
        r.add("mealPlans", plans);
        JsonArray images = images(h);
        if (!images.isEmpty()) r.add("mainImage", images.get(0));
        r.add("images", images);
        return r;
    }

    private JsonObject roomRaw(JsonObject h, JsonObject room) {
        return obj("id", room.get("id"), "name", room.get("name"), "roomCount", room.get("count"), "maxAdultOccupancy", room.get("maxAdults"),
                "maxChildOccupancy", room.get("maxChildren"), "maxOccupancy", room.get("max"), "adultsOnly", i(room, "maxChildren") == 0,
                "childrenAlone", false, "images", new JsonArray(), "hotel", obj("id", h.get("id"), "name", h.get("name")));
    }

    private JsonObject offerRaw(JsonObject o) {
        JsonObject h = byId(data, "hotels", i(o, "hotel"), "hotel");
        JsonArray rooms = new JsonArray();
        objects(h, "rooms").stream().filter(r -> a(o, "rooms").isEmpty() || a(o, "rooms").contains(r.get("id"))).forEach(r -> rooms.add(roomRaw(h, r)));
        JsonObject r = obj("id", o.get("id"), "name", o.get("name"), "description", o.get("description"), "startDate", o.get("startDate"),
                "endDate", o.get("endDate"), "publicationStartDate", o.get("published"), "publicationEndDate", o.get("endDate"),
                "discount", o.get("discount"), "minStay", o.get("minStay"), "offerType", obj("id", o.get("offerType")),
                "enabled", true, "useInNewsLetter", false, "notRefund", false, "offerDiscountType", "PERCENT",
                "image", image(s(o, "image"), s(o, "name"), 0), "hotel", obj("id", h.get("id"), "name", h.get("name")), "hotelRoomTypes", rooms);
        if (o.has("daysBeforeCheckIn")) r.add("daysBeforeCheckIn", o.get("daysBeforeCheckIn"));
        return r;
    }

    private JsonObject mealPlan(JsonObject plan) {
        return obj("id", plan.get("id"), "code", data.getAsJsonObject("mealPlans").get(s(plan, "id")));
    }

    private static JsonObject category(JsonObject h) {
        return obj("id", h.get("stars"), "name", i(h, "stars") + " stars", "starsQuantity", h.get("stars"));
    }

    private JsonObject withImages(JsonObject item) {
        JsonObject r = item.deepCopy();
        r.add("images", images(item));
        return r;
    }

    /** ImageRaw list for an item whose "images" names pictures served by this server. */
    private JsonArray images(JsonObject item) {
        JsonArray out = new JsonArray();
        List<JsonElement> names = a(item, "images").asList();
        for (int k = 0; k < names.size(); k++) out.add(image(names.get(k).getAsString(), s(item, "name"), k));
        return out;
    }

    private JsonObject image(String name, String title, int priority) {
        return obj("url", base + "img/" + name + ".png", "title", title, "priority", priority);
    }

    private List<JsonObject> hotelServices(JsonObject h) {
        return objects(data, "services").stream().filter(s -> a(h, "services").contains(s.get("id"))).toList();
    }

    private List<JsonObject> hotelData() {
        return objects(data, "hotels");
    }

    /** The currency of this id; 0 (not sent) means the first one. */
    private JsonObject currency(int id) {
        return objects(data, "currencies").stream().filter(c -> id == 0 || i(c, "id") == id).findFirst()
                .orElseThrow(() -> new Fail(400, "unknown currency " + id));
    }

    /** True when every id list of the request that is not empty holds the hotel's value, or one of its themes and services. */
    private static boolean matches(JsonObject h, JsonObject request) {
        return holds(request, "touristicDestinyIds", h.get("destiny")) && holds(request, "brandIds", h.get("brand"))
                && holds(request, "hotelIds", h.get("id")) && holds(request, "hotelCategoryIds", h.get("stars"))
                && holdsAny(request, "touristicThematicIds", a(h, "themes")) && holdsAny(request, "hotelServicesIds", a(h, "services"));
    }

    private static boolean holds(JsonObject request, String key, JsonElement value) {
        JsonArray ids = a(request, key);
        return ids.isEmpty() || ids.asList().stream().anyMatch(x -> x.getAsLong() == value.getAsLong());
    }

    private static boolean holdsAny(JsonObject request, String key, JsonArray values) {
        return a(request, key).isEmpty() || values.asList().stream().anyMatch(v -> holds(request, key, v));
    }

    // ----- small JSON helpers -----

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keysAndValues.length; k += 2)
            if (keysAndValues[k + 1] != null) o.add((String) keysAndValues[k], GSON.toJsonTree(keysAndValues[k + 1]));
        return o;
    }

    private static JsonObject byId(JsonObject parent, String key, int id, String what) {
        return objects(parent, key).stream().filter(x -> i(x, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "no " + what + " " + id));
    }

    private static List<JsonObject> objects(JsonObject parent, String key) {
        return a(parent, key).asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    static JsonObject o(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonObject() ? parent.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray a(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonArray() ? parent.getAsJsonArray(key) : new JsonArray();
    }

    static String s(JsonObject parent, String key) {
        return parent != null && parent.has(key) && !parent.get(key).isJsonNull() ? parent.get(key).getAsString() : null;
    }

    private static int i(JsonObject parent, String key) {
        return parent.has(key) && !parent.get(key).isJsonNull() ? parent.get(key).getAsInt() : 0;
    }

    private static double d(JsonObject parent, String key) {
        return parent.has(key) && !parent.get(key).isJsonNull() ? parent.get(key).getAsDouble() : 0;
    }

    private static LocalDate date(JsonObject parent, String key) {
        try {
            return LocalDate.parse(Objects.requireNonNull(s(parent, key)));
        } catch (RuntimeException e) {
            throw new Fail(400, key + " must be a yyyy-MM-dd date");
        }
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
