/*
 * Stands in for the fund's REST API, which the four Retrofit interfaces in
 * android/app/com/cbus/network (AuthApi, AccountApi, TransactionsApi, InsuranceApi) call. It listens on
 * 127.0.0.1 only (the JDK's HttpServer) and computes every answer from the members in members.json (on
 * the class path beside this class). Dates in that file are moved on by the whole months between its
 * "asOf" and today (a month's last day stays a last day), so the data stays recent.
 */
package api.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class FundApiServer {
    private static final long EXPIRES_IN = 900;
    private static final int DEFAULT_LIMIT = 20;
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}(T.*)?");
    private static final Set<String> REQUEST_TYPES = Set.of("MBR_UNDERWRITING", "MBR_CLAIM");

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "fund-api");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Session> byAccess = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefresh = new ConcurrentHashMap<>();

    private record Session(JsonObject member, String access, long expires) {
    }

    /** An answer other than 200: status and the error body's code. */
    private static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private FundApiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(FundApiServer.class.getResourceAsStream("members.json"), UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        shift(data, ChronoUnit.MONTHS.between(LocalDate.parse(data.remove("asOf").getAsString()), LocalDate.now()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static FundApiServer start(int port) {
        try {
            return new FundApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            body = route(ex);
        } catch (Fail f) {
            status = f.status;
            body = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body = error("BadRequest", String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange ex) {
        String[] p = ex.getRequestURI().getPath().substring(1).split("/");
        String method = ex.getRequestMethod();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (method.equals("POST") && p.length == 1 && (p[0].equals("logins") || p[0].equals("logouts"))) {
            JsonObject in = body(ex);
            if (p[0].equals("logouts")) {
                return logout(str(in, "refreshToken"));
            }
            return in.has("refreshToken") ? refresh(str(in, "refreshToken")) : login(str(in, "username"), str(in, "password"));
        }
        if (method.equals("GET") && String.join("/", p).equals("sso/insurance") && REQUEST_TYPES.contains(q.get("requestType"))) {
            return "<html><body><h1>Insurance cover: " + q.get("requestType") + "</h1></body></html>";
        }
        if (!p[0].equals("member-accounts") && !p[0].equals("reference-data")) {
            throw notFound();
        }
        JsonObject member = member(ex.getRequestHeaders().getFirst("Authorization"));
        if (method.equals("GET") && String.join("/", p).equals("reference-data/codesets")) {
            return codesets(q.get("codesets"), q.get("system"));
        }
        if (method.equals("GET") && String.join("/", p).equals("member-accounts/me/balances")) {
            return balanceRecords(member);
        }
        if (p.length != 3 || !p[0].equals("member-accounts") || !p[1].endsWith(":me")) {
            throw notFound();
        }
        String type = p[1].substring(0, p[1].length() - 3);
        JsonObject account = member.getAsJsonObject("accounts").getAsJsonObject(type);
        if (account == null) {
            throw new Fail(404, "NotFound", "The member has no " + type + " account");
        }
        switch (method + " " + p[2]) {
            case "GET account-overview":
                return overview(account);
            case "GET member-details":
                return obj("memberAccountId", str(account, "id"), "name", str(member, "name"), "superProduct", str(account, "product"));
            case "GET contributions":
                return contributions(member, account, q);
            case "GET transactions":
                return transactions(account, q);
            case "GET current-insurance":
                if (!account.has("insurance")) {
                    throw new Fail(404, "NotFound", "No insurance on this account");
                }
                return account.get("insurance");
            case "POST sso-redirects":
                JsonObject target = body(ex);
                String requestType = str(target, "requestType");
                if (!REQUEST_TYPES.contains(requestType)) {
                    throw new Fail(400, "BadRequest", "Unknown requestType " + requestType);
                }
                String applicationType = Objects.requireNonNullElse(str(target, "applicationType"), "NEW");
                return obj("url", url() + "sso/insurance?requestType=" + requestType + "&applicationType=" + applicationType);
            default:
                throw notFound();
        }
    }

    private JsonObject login(String username, String password) {
        JsonObject member = null;
        for (JsonElement e : data.getAsJsonArray("members")) {
            if (Objects.equals(str(e.getAsJsonObject(), "username"), username)) {
                member = e.getAsJsonObject();
            }
        }
        if (member != null && member.has("locked") && member.get("locked").getAsBoolean()) {
            throw new Fail(401, "LockedOut", "The account is locked");
        }
        if (member == null || !Objects.equals(str(member, "password"), password)) {
            throw unauthorized("Member number or password is incorrect");
        }
        return issue(member);
    }

    /** A refresh token is good for one refresh: the answer carries the next one. */
    private JsonObject refresh(String refreshToken) {
        Session s = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (s == null) {
            throw unauthorized("The refresh token is invalid or revoked");
        }
        return issue(s.member());
    }

    private JsonObject logout(String refreshToken) {
        Session s = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (s == null) {
            throw unauthorized("The refresh token is invalid or revoked");
        }
        byAccess.remove(s.access());
        return new JsonObject();
    }

    private JsonObject issue(JsonObject member) {
        Session s = new Session(member, UUID.randomUUID().toString(), System.currentTimeMillis() + EXPIRES_IN * 1000);
        String refreshToken = UUID.randomUUID().toString();
        byAccess.put(s.access(), s);
        byRefresh.put(refreshToken, s);
        JsonObject t = obj("accessToken", s.access(), "accessTokenType", "Bearer", "idToken", UUID.randomUUID().toString(), "refreshToken", refreshToken);
        t.addProperty("expiresIn", EXPIRES_IN);
        t.add("accountDetails", member.get("accountDetails"));
        return t;
    }

    private JsonObject member(String authorization) {
        Session s = authorization != null && authorization.startsWith("Bearer ") ? byAccess.get(authorization.substring(7)) : null;
        if (s == null || s.expires() < System.currentTimeMillis()) {
            throw unauthorized("The access token is missing, invalid or expired");
        }
        return s.member();
    }

    /** Balances by fiscal year (July to June), oldest first; the last one is "current". */
    private static JsonArray balances(JsonObject account) {
        JsonArray amounts = account.getAsJsonArray("balances");
        JsonArray out = new JsonArray();
        LocalDate now = LocalDate.now();
        int fiscalYear = now.getMonthValue() > 6 ? now.getYear() + 1 : now.getYear();
        for (int i = 0; i < amounts.size(); i++) {
            String year = i == amounts.size() - 1 ? "current" : String.valueOf(fiscalYear - amounts.size() + 1 + i);
            out.add(obj("effectiveYear", year, "amount", amounts.get(i).getAsString()));
        }
        return out;
    }

    private JsonObject balanceRecords(JsonObject member) {
        JsonArray records = new JsonArray();
        for (Map.Entry<String, JsonElement> e : member.getAsJsonObject("accounts").entrySet()) {
            JsonArray amounts = e.getValue().getAsJsonObject().getAsJsonArray("balances");
            records.add(with(obj("effectiveDate", LocalDate.now().toString()), "account",
                    obj("type", e.getKey(), "id", str(e.getValue().getAsJsonObject(), "id"), "amount", amounts.get(amounts.size() - 1).getAsString())));
        }
        return with(new JsonObject(), "records", records);
    }

    private JsonObject overview(JsonObject account) {
        JsonObject o = new JsonObject();
        o.add("balances", balances(account));
        for (JsonArray t : sorted(account)) {
            if (t.size() > 4) {
                JsonObject latest = obj("effectiveDate", t.get(0).getAsString());
                latest.addProperty("amount", t.get(2).getAsDouble());
                JsonObject contribution = employer(t);
                contribution.remove("periodStartDate");
                contribution.remove("periodEndDate");
                o.add("latestContribution", with(latest, "contribution", contribution));
                break;
            }
        }
        if (account.has("nextPayment")) {
            o.add("nextPayment", account.get("nextPayment"));
        }
        return o;
    }

    private JsonObject transactions(JsonObject account, Map<String, String> q) {
        String from = date(q.get("fromDate"));
        String to = date(q.get("toDate"));
        Set<String> types = new HashSet<>();
        String wanted = q.get("transactionTypes");
        if (wanted != null && !wanted.isBlank()) {
            for (String type : wanted.split(",")) {
                types.add(type.trim().toLowerCase());
            }
        }
        int offset = number(q.get("offset"), 0);
        int limit = number(q.get("limit"), DEFAULT_LIMIT);
        JsonArray out = new JsonArray();
        for (JsonArray t : sorted(account)) {
            if (!inRange(t, from, to) || !(types.isEmpty() || types.contains(t.get(1).getAsString().toLowerCase()))) {
                continue;
            }
            if (offset-- > 0) {
                continue;
            }
            if (out.size() == limit) {
                break;
            }
            JsonObject o = obj("transactionType", t.get(1).getAsString(), "effectiveDate", t.get(0).getAsString());
            o.addProperty("amount", t.get(2).getAsDouble());
            out.add(t.size() > 4 ? with(o, "contribution", employer(t)) : o);
        }
        return with(new JsonObject(), "transactions", out);
    }

    /** The contribution part of a transaction: the employer's names and the period. */
    private JsonObject employer(JsonArray t) {
        JsonArray names = data.getAsJsonObject("employers").getAsJsonArray(t.get(4).getAsString());
        return obj("registeredName", names.get(0).getAsString(), "tradingName", names.get(1).getAsString(),
                "periodStartDate", t.get(5).getAsString(), "periodEndDate", t.get(6).getAsString());
    }

    /** The contributions (transactions with a contribution type code) between fromDate and toDate, and their totals by type. */
    private JsonObject contributions(JsonObject member, JsonObject account, Map<String, String> q) {
        String from = date(q.get("fromDate"));
        String to = date(q.get("toDate"));
        JsonArray details = new JsonArray();
        Map<String, Double> totals = new LinkedHashMap<>();
        int id = 0;
        for (JsonArray t : sorted(account)) {
            id++;
            if (t.size() < 4 || !inRange(t, from, to)) {
                continue;
            }
            String code = t.get(3).getAsString();
            JsonObject d = obj("effectiveDate", t.get(0).getAsString());
            d.addProperty("amount", t.get(2).getAsDouble());
            d.addProperty("transactionId", id);
            d.add("contributionType", contributionType(code));
            details.add(d);
            totals.merge(code, t.get(2).getAsDouble(), Double::sum);
        }
        JsonArray summary = new JsonArray();
        for (Map.Entry<String, Double> e : totals.entrySet()) {
            JsonObject s = with(new JsonObject(), "contributionType", contributionType(e.getKey()));
            s.addProperty("contributionTypeTotalAmount", Math.round(e.getValue() * 100) / 100.0);
            summary.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("memberId", Integer.parseInt(str(member, "username")));
        o.add("concessionalCap", data.getAsJsonObject("caps").get("concessional"));
        o.add("nonConcessionalCap", data.getAsJsonObject("caps").get("nonConcessional"));
        o.add("memberDailyMATSDetails", details);
        o.add("memberDailyMATSSummary", summary);
        return o;
    }

    private JsonObject contributionType(String code) {
        JsonArray names = data.getAsJsonObject("contributionTypes").getAsJsonArray(code);
        return with(obj("code", code), "description", obj("longDescription", names.get(0).getAsString(), "shortDescription", names.get(1).getAsString()));
    }

    /** The app may send the name percent-encoded twice ("Pension%20Transaction..."): %20 counts as a space. */
    private JsonObject codesets(String name, String system) {
        if (name == null) {
            throw new Fail(400, "BadRequest", "codesets is required");
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("codesets")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "name").equals(name.replace("%20", " ")) && (system == null || str(c, "system").equals(system.replace("%20", " ")))) {
                JsonArray values = new JsonArray();
                for (JsonElement v : c.getAsJsonArray("values")) {
                    values.add(obj("cbusValue", v.getAsString()));
                }
                records.add(with(obj("codesetName", str(c, "name")), "codeset", values));
            }
        }
        return with(new JsonObject(), "records", records);
    }

    /** The account's transactions, newest first: [date, type, amount, contribution code?, employer?, period start?, period end?]. */
    private static List<JsonArray> sorted(JsonObject account) {
        List<JsonArray> list = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray("transactions")) {
            list.add(e.getAsJsonArray());
        }
        list.sort((a, b) -> b.get(0).getAsString().compareTo(a.get(0).getAsString()));
        return list;
    }

    private static boolean inRange(JsonArray t, String from, String to) {
        String d = t.get(0).getAsString();
        return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0);
    }

    /** yyyy-MM-dd (what the app sends) or dd/MM/yyyy, as yyyy-MM-dd; null when absent. */
    private static String date(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        return (s.contains("/") ? LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy")) : LocalDate.parse(s)).toString();
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonElement shift(JsonElement e, long months) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(shift(en.getValue(), months));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, shift(a.get(i), months));
            }
        } else if (e.isJsonPrimitive() && DATE.matcher(e.getAsString()).matches()) {
            LocalDate d = LocalDate.parse(e.getAsString().substring(0, 10));
            LocalDate moved = d.plusMonths(months);
            moved = d.getDayOfMonth() == d.lengthOfMonth() ? moved.withDayOfMonth(moved.lengthOfMonth()) : moved;
            return new JsonPrimitive(moved + e.getAsString().substring(10));
        }
        return e;
    }

    private static JsonObject body(HttpExchange ex) {
        return new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
        }
        return q;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** The error body the app's ApiErrorParser reads: code (LockedOut, Unauthorized, ...), message, details. */
    private static JsonObject error(String code, String message) {
        JsonArray details = new JsonArray();
        details.add(obj("code", code, "message", message));
        return with(obj("code", code, "message", message), "details", details);
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static Fail unauthorized(String message) {
        return new Fail(401, "Unauthorized", message);
    }

    private static Fail notFound() {
        return new Fail(404, "NotFound", "No such endpoint");
    }
}
