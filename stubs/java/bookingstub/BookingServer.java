/*
 * Stands in for the company's booking server: serves the paths of the app's Retrofit Api, Config
 * and Volley calls, keeps customers, sessions and enquiries in memory, and reads its place data
 * (countries, states, cities, cars, packages, hotel locations, seed customers) from stubs/places.json.
 */
package bookingstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BookingServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final List<String> ENQUIRIES = Arrays.asList("app/flight_inquiries", "app/hotel_inquiries",
            "app/car_inquiries", "app/visa_inquiries", "app/insurance_inquiries", "app/currency_inquiries",
            "app/holiday_package_inquiries", "contact_us_inquiries");
    private static final String MEMBERSHIPS = "app/my_memberships";

    private final HttpServer http;
    private final Map<String, List<Map<String, String>>> seed = new HashMap<>();
    private final List<Map<String, String>> customers = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<Map<String, String>>> store = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    private BookingServer(HttpServer http) throws IOException {
        this.http = http;
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(
                System.getProperty("places", "stubs/places.json"))), StandardCharsets.UTF_8), JsonObject.class);
        Type rows = new TypeToken<List<Map<String, String>>>() { }.getType();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray()) {
                seed.put(e.getKey(), GSON.fromJson(e.getValue(), rows));
            }
        }
        for (Map<String, String> c : seed.remove("customers")) {
            addCustomer(c);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public static BookingServer start(int port) {
        try {
            return new BookingServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized List<Map<String, String>> enquiries(String kind) {
        return copies(store.getOrDefault(kind, Collections.emptyList()));
    }

    public synchronized String mailedPassword(String email) {
        return mails.get(email);
    }

    public synchronized Map<String, String> customer(String email) {
        Map<String, String> c = find(customers, "email", email);
        return c == null ? null : new LinkedHashMap<>(c);
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] target = ex.getRequestURI().toString().split("\\?", 2);
        String path = URLDecoder.decode(target[0], "UTF-8").replaceAll("\\s", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
        byte[] body;
        int code = 200;
        if (path.startsWith("uploads/")) {
            body = png(path.hashCode());
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> in = form(target.length > 1 ? target[1] : null);
            in.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Object reply;
            synchronized (this) {
                Map<String, String> me = session(ex.getRequestHeaders().getFirst("access-key"),
                        ex.getRequestHeaders().getFirst("access-token"));
                boolean open = path.startsWith("base_controller/")
                        || Arrays.asList("login", "registration", "login/forgotPassword", "contact_us_inquiries").contains(path);
                reply = me == null && !open ? null : route(ex.getRequestMethod() + " " + path, in, me);
            }
            if (reply == null) {
                code = 401;
                reply = map("invalid_token", "Invalid access token.", "statusCode", 401, "errorMessage", "Invalid access token.");
            } else if (reply instanceof Integer) {
                code = (Integer) reply;
                reply = map("status", false, "message", "No such path: " + ex.getRequestMethod() + " /" + path);
            }
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply for one call; null when the session is missing, an Integer for an HTTP error. */
    private Object route(String call, Map<String, String> in, Map<String, String> me) {
        switch (call) {
            case "POST login":
                return login(in);
            case "POST registration":
                return register(in);
            case "POST login/forgotPassword": {
                Map<String, String> c = find(customers, "email", in.get("email"));
                if (c == null) {
                    return refuse("No account is registered with this e-mail address.");
                }
                mail(c, "Your password");
                return reply("Your password has been sent to " + c.get("email") + ".", null);
            }
            case "GET base_controller/getCountries":
                return list("countries", matching(seed.get("countries"), "name", in.get("qcountries"), in.get("records")));
            case "GET base_controller/getStates":
                return list("states", where(seed.get("states"), "country_id", in.get("country_id")));
            case "GET base_controller/getCities":
                return list("cities", where(seed.get("cities"), "state_id", in.get("state_id")));
            case "GET base_controller/searchCities":
                return list("cities", matching(seed.get("cities"), "name", in.get("qcities"), in.get("records")));
            case "GET base_controller/getCars":
                return list("cars", seed.get("cars"));
            case "GET base_controller/getActivePackages":
                return list("packages", seed.get("packages"));
            case "GET app/dashboard":
                return dashboard(me);
            case "GET login/myProfile":
                return reply("Profile", map("profile", profile(me)));
            case "PUT login/updateMyProfile":
                return updateProfile(me, in);
            case "PUT login/updatePassword":
                return updatePassword(me, in);
            case "GET app/hotels/locations":
                return reply("Hotel locations", map("locations", matching(seed.get("hotel_locations"), "name", null, in.get("records"))));
            case "GET app/holiday_package_inquiries/holiday_packages":
                return reply("Holiday packages", map("packages",
                        page(matching(seed.get("holiday_packages"), "title", in.get("query_packages"), null), in)));
            case "GET app/holiday_package_inquiries/holiday_package_details": {
                Map<String, String> p = find(seed.get("holiday_packages"), "id", in.get("package_id"));
                return p == null ? refuse("No such holiday package.") : reply("Holiday package", map("details", p));
            }
            case "GET app/my_memberships":
                return reply("My memberships", map("memberships", page(views(mine(MEMBERSHIPS, me)), in)));
            case "GET app/my_memberships/details": {
                Map<String, String> m = find(mine(MEMBERSHIPS, me), "id", in.get("membership_id"));
                return m == null ? refuse("No such membership for this customer.") : reply("Membership", map("details", view(m)));
            }
            case "GET app/hotels":
                return reply("Hotels", map("hotels", where(seed.get("hotels"), "location_id", in.get("location_id"))));
            case "GET app/my_memberships/getcustomerdetails":
                return membershipDetails(me);
            default:
        }
        String[] methodAndPath = call.split(" ", 2);
        if (methodAndPath[0].equals("POST") && ENQUIRIES.contains(methodAndPath[1])) {
            return enquire(methodAndPath[1], in, me);
        }
        if (methodAndPath[0].equals("GET") && ENQUIRIES.subList(0, 3).contains(methodAndPath[1])) {
            return reply("Enquiries", map("inquiries", page(views(mine(methodAndPath[1], me)), in)));
        }
        if (methodAndPath[0].equals("GET") && methodAndPath[1].endsWith("/inquiryDetails")
                && ENQUIRIES.subList(0, 3).contains(methodAndPath[1].replace("/inquiryDetails", ""))) {
            Map<String, String> e = find(mine(methodAndPath[1].replace("/inquiryDetails", ""), me), "id", in.get("inquiry_id"));
            return e == null ? refuse("No such enquiry for this customer.") : reply("Enquiry details", map("details", view(e)));
        }
        return 404;
    }

    private Object login(Map<String, String> in) {
        Map<String, String> c = find(customers, "email", in.get("username"));
        if (c == null || !c.get("password").equals(in.get("password"))) {
            return refuse("Invalid e-mail or password.");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, c.get("id"));
        return reply("Login successful.", map("id", c.get("id"), "token", token, "name", c.get("name"),
                "email", c.get("email"), "mobile", c.get("mobile"), "customer_gen_id", c.get("customer_gen_id")));
    }

    private Map<String, String> session(String key, String token) {
        String id = token == null ? null : sessions.get(token);
        return id != null && ("2-" + id).equals(key) ? find(customers, "id", id) : null;
    }

    private Object register(Map<String, String> in) {
        if (blank(in.get("email")) || blank(in.get("name"))) {
            return refuse("Name and e-mail are required.");
        }
        if (find(customers, "email", in.get("email")) != null) {
            return refuse("This e-mail address is already registered.");
        }
        Map<String, String> c = new LinkedHashMap<>(in);
        c.put("id", String.valueOf(++lastId));
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append("ABCDEFGHJKMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(54)));
        }
        c.put("password", password.toString());
        addCustomer(c);
        mail(c, "Welcome! Your password");
        return reply("Registered successfully; the password was sent to " + c.get("email") + ".", null);
    }

    private Map<String, String> addCustomer(Map<String, String> c) {
        c.put("customer_gen_id", String.format("AAS%05d", Integer.parseInt(c.get("id"))));
        customers.add(c);
        Map<String, String> p = find(seed.get("packages"), "id", c.get("package_id"));
        if (p != null && !"0".equals(c.getOrDefault("is_member", "1"))) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(++lastId));
            m.put("customer_id", c.get("id"));
            m.put("package_id", p.get("id"));
            m.put("total_days", c.getOrDefault("total_days", p.get("total_days")));
            m.put("total_nights", c.getOrDefault("total_nights", p.get("total_nights")));
            m.put("date", LocalDate.now().format(DISPLAY_DATE));
            m.put("start_date", LocalDate.now().toString());
            m.put("status_id", "1");
            store.computeIfAbsent(MEMBERSHIPS, k -> new ArrayList<>()).add(m);
        }
        return c;
    }

    private void mail(Map<String, String> c, String subject) {
        mails.put(c.get("email"), c.get("password"));
        System.out.println("[booking stand-in] mail to " + c.get("email") + ": " + subject + " is " + c.get("password"));
    }

    private Object dashboard(Map<String, String> me) {
        List<Map<String, String>> ms = views(mine(MEMBERSHIPS, me));
        Map<String, Object> d = map("flight_inquiries", count("app/flight_inquiries", me),
                "hotel_inquiries", count("app/hotel_inquiries", me), "car_inquiries", count("app/car_inquiries", me),
                "membership_details", ms.isEmpty() ? map() : ms.get(ms.size() - 1));
        return reply("Dashboard", d);
    }

    private Object membershipDetails(Map<String, String> me) {
        List<Map<String, String>> ms = views(mine(MEMBERSHIPS, me));
        if (ms.isEmpty()) {
            return refuse("You have no membership.");
        }
        Map<String, String> m = ms.get(ms.size() - 1);
        Map<String, String> d = profile(me);
        d.put("membership_number", m.get("package_gen_id"));
        d.put("membership_amount", m.get("payable_price"));
        d.put("no_of_days", m.get("total_days") + " Days/" + m.get("total_nights") + " Nights, "
                + m.get("remaining_days") + "/" + m.get("remaining_nights") + " left");
        d.put("totale_paid_amount", "0");
        d.put("balance", m.get("payable_price"));
        return reply("Membership details", map("details", d));
    }

    private Map<String, String> profile(Map<String, String> me) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String k : Arrays.asList("id", "customer_gen_id", "name", "email", "mobile", "dob", "gender_id", "address",
                "country_id", "state_id", "city_id", "zipcode")) {
            p.put(k, me.getOrDefault(k, ""));
        }
        p.put("country", name("countries", me.get("country_id")));
        p.put("state", name("states", me.get("state_id")));
        p.put("city", name("cities", me.get("city_id")));
        return p;
    }

    private Object updateProfile(Map<String, String> me, Map<String, String> in) {
        for (String k : Arrays.asList("name", "email", "mobile", "address", "city_id", "state_id", "country_id", "zipcode")) {
            if (blank(in.get(k))) {
                return refuse("The " + k.replace('_', ' ') + " is required.");
            }
        }
        Map<String, String> other = find(customers, "email", in.get("email"));
        if (other != null && other != me) {
            return refuse("This e-mail address is already registered.");
        }
        for (String k : Arrays.asList("name", "email", "mobile", "dob", "gender_id", "address", "city_id", "state_id",
                "country_id", "zipcode")) {
            if (in.containsKey(k)) {
                me.put(k, in.get(k));
            }
        }
        return reply("Profile updated.", map("profile", profile(me)));
    }

    private Object updatePassword(Map<String, String> me, Map<String, String> in) {
        if (!me.get("password").equals(in.get("current_password"))) {
            return refuse("The current password is wrong.");
        }
        if (blank(in.get("new_password")) || !in.get("new_password").equals(in.get("confirm_password"))) {
            return refuse("The new password and its confirmation differ.");
        }
        me.put("password", in.get("new_password"));
        return reply("Password changed.", null);
    }

    private Object enquire(String kind, Map<String, String> in, Map<String, String> me) {
        Map<String, String> e = new LinkedHashMap<>(in);
        if (me == null) {
            me = find(customers, "email", in.get("email"));
        }
        e.put("customer_id", me == null ? "" : me.get("id"));
        e.put("id", String.valueOf(++lastId));
        e.put("inquiry_id", e.get("id"));
        e.put("inquiry_gen_id", kind.replaceAll(".*/|_.*", "").substring(0, 3).toUpperCase(Locale.ROOT) + e.get("id"));
        e.put(kind.replaceAll(".*/", "").replace("_inquiries", "_inquiry_gen_id"), e.get("inquiry_gen_id"));
        e.put("date_added", LocalDate.now().toString());
        e.put("status_id", "4");
        store.computeIfAbsent(kind, k -> new ArrayList<>()).add(e);
        return reply("Your enquiry " + e.get("inquiry_gen_id") + " has been sent.", map("inquiry_id", e.get("id"),
                "inquiry_gen_id", e.get("inquiry_gen_id")));
    }

    /** A stored enquiry or membership with the names and figures its readers show. */
    private Map<String, String> view(Map<String, String> e) {
        Map<String, String> v = new LinkedHashMap<>(e);
        v.put("from_city", name("cities", e.get("from_city_id")));
        v.put("to_city", name("cities", e.get("to_city_id")));
        v.put("car", seedValue("cars", e.get("car_id"), "carname"));
        v.put("location", name("hotel_locations", e.get("location_id")));
        v.put("hotel", e.get("hotel_id") == null || find(seed.get("hotels"), "id", e.get("hotel_id")) == null
                ? v.get("location") : seedValue("hotels", e.get("hotel_id"), "name"));
        v.put("country", name("countries", e.get("country_id")));
        Map<String, String> p = find(seed.get("packages"), "id", e.get("package_id"));
        if (p != null) {
            long used = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(e.get("start_date")), LocalDate.now()));
            int days = Integer.parseInt(e.get("total_days"));
            int nights = Integer.parseInt(e.get("total_nights"));
            v.put("package_title", p.get("title"));
            v.put("package_gen_id", "MEM" + e.get("id"));
            v.put("customer_membership_id", e.get("id"));
            for (String k : Arrays.asList("price", "discount_type", "discount_amount", "payable_price")) {
                v.put(k, p.get(k));
            }
            v.put("used_days", String.valueOf(Math.min(used, days)));
            v.put("used_nights", String.valueOf(Math.min(used, nights)));
            v.put("remaining_days", String.valueOf(Math.max(0, days - used)));
            v.put("remaining_nights", String.valueOf(Math.max(0, nights - used)));
        }
        return v;
    }

    private List<Map<String, String>> views(List<Map<String, String>> rows) {
        return rows.stream().map(this::view).collect(Collectors.toList());
    }

    private List<Map<String, String>> mine(String kind, Map<String, String> me) {
        return where(store.getOrDefault(kind, Collections.emptyList()), "customer_id", me.get("id"));
    }

    private String count(String kind, Map<String, String> me) {
        return String.valueOf(mine(kind, me).size());
    }

    private String name(String table, String id) {
        return seedValue(table, id, "name");
    }

    private String seedValue(String table, String id, String key) {
        Map<String, String> row = find(seed.get(table), "id", id);
        return row == null ? null : row.get(key);
    }

    /** Sorted by sort (default id) in order (default desc), then page (from 1) of records (default 10). */
    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> in) {
        String sort = blank(in.get("sort")) ? "id" : in.get("sort");
        Comparator<Map<String, String>> by = Comparator.comparing(r -> r.getOrDefault(sort, ""),
                Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        sorted.sort("asc".equalsIgnoreCase(in.get("order")) ? by : by.reversed());
        int size = number(in.get("records"), 10);
        int from = (number(in.get("page"), 1) - 1) * size;
        return copies(sorted.subList(Math.min(from, sorted.size()), Math.min(from + size, sorted.size())));
    }

    private static List<Map<String, String>> matching(List<Map<String, String>> rows, String key, String q, String records) {
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        return rows.stream().filter(r -> r.get(key).toLowerCase(Locale.ROOT).contains(query))
                .limit(number(records, Integer.MAX_VALUE)).collect(Collectors.toList());
    }

    private static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        return rows.stream().filter(r -> r.get(key) != null && r.get(key).equals(value)).collect(Collectors.toList());
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> found = where(rows, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Map<String, String>> copies(List<Map<String, String>> rows) {
        return rows.stream().map(LinkedHashMap::new).collect(Collectors.toList());
    }

    private static int number(String s, int otherwise) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> reply(String message, Object data) {
        return map("status", true, "message", message, "data", data == null ? map() : data);
    }

    private static Map<String, Object> refuse(String message) {
        return map("status", false, "message", message);
    }

    private static Map<String, Object> list(String key, List<Map<String, String>> rows) {
        return reply(key, map(key, rows));
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 16x16 PNG in one RGB colour. */
    private static byte[] png(int colour) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) {
                    z.write(new byte[] {(byte) (colour >> 16), (byte) (colour >> 8), (byte) colour});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typed = (type + new String(data, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.writeInt(data.length);
        out.write(typed);
        out.writeInt((int) crc.getValue());
    }
}
