// Stand-in for the app's web backend (the real one is not available). It keeps all state in
// memory, seeded from seed.txt (format documented at its top), and serves placeholder images
// from files/. Run from the project root:  java stubs/server/BackendServer.java [--port 8080] [--dir stubs/server]
// Tests may compile this file and drive it directly (start/stop/reset/subscribe/backdate).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP server on the loopback interface backed only by in-memory maps and lists. handle()
 * routes paths beginning with api/ to api() under the instance lock and every other path to
 * serveFile(). Answers are built as nested Maps and Lists with obj(), result() and wrap(), then
 * turned into text by write(). The public hooks reset, subscribe and backdate take the same lock,
 * so a test can change state between requests without overlapping one.
 */
public class BackendServer {

    /**
     * Parses seed transaction times and formats every outgoing date, always in the system's
     * default zone.
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * 86,400,000 ms, the length of the rolling check-in cooldown; it is measured from the last
     * check-in, not from midnight.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * These exact strings are stored as Txn.type, and latest() and today() compare types with
     * equals, so a client asking about a type must send the same text.
     */
    private static final String CHECKIN = "Daily Checkin Credit";
    private static final String SCRATCH = "Scratch Card Credit";
    private static final String WELCOME = "Welcome Bonus Credit";

    /**
     * Field values are returned to clients as they are stored. isActive must be "1" for ranked()
     * to include the user, and expireDate is read by paid() as yyyy-MM-dd.
     */
    private static final class User {
        String username, firstName, lastName, email, countryCode, phoneNo, profPic;
        String subscribeDate, expireDate, isActive, referredBy, joined;
        int coins;
    }

    /**
     * Ids come from nextTxnId, so seed transactions take the lowest ids in file order and credited
     * ones follow.
     */
    private static final class Txn {
        int id;
        String username, type, remark;
        int coins;
        long ts; // epoch millis; the "date" field is derived from it
    }

    /**
     * Holds seed.txt and the files/ folder that serveFile() reads from.
     */
    private final Path dir;
    /**
     * Both stay null until start() and go back to null after stop().
     */
    private HttpServer server;
    private ExecutorService executor;

    // In-memory state, rebuilt by reset().
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final List<Map<String, Object>> sliders = new ArrayList<>();
    private final List<Map<String, Object>> offers = new ArrayList<>();
    private Map<String, String> welcome; // null when there is no welcome message
    private final List<Txn> txns = new ArrayList<>();
    private final Map<String, String> welcomeSeen = new HashMap<>();    // username -> date seen
    private final Map<String, String> offerStatus = new HashMap<>();    // mrkt_id|username -> status
    /**
     * add() returns false when the entry is already present, which is how offer_add pays at most
     * once per status, offer and user.
     */
    private final Set<String> offerCredited = new HashSet<>();          // status|mrkt_id|username
    private final Map<String, byte[]> proofs = new HashMap<>();         // mrkt_id|username -> PNG bytes
    private final List<String[]> feedback = new ArrayList<>();          // {username, message, date}
    /**
     * Restarts at 1 on every reset, so ids are only unique until the next reset.
     */
    private int nextTxnId;

    /**
     * Loading the seed in the constructor means a missing or malformed seed.txt fails construction
     * with an exception.
     */
    public BackendServer(Path dir) {
        this.dir = dir;
        reset();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String dir = "stubs/server";
        // Options are read in pairs; a lone option at the end, with no value after it, is skipped
        // by the i + 1 < length test.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--dir")) dir = args[i + 1];
            else throw new IllegalArgumentException("Unknown option " + args[i] + " (use --port N, --dir D)");
        }
        // Port 0 lets the system choose a free port, so the port printed is the one actually
        // bound, which start() returns.
        int real = new BackendServer(Path.of(dir)).start(port);
        System.out.println("BackendServer listening on http://127.0.0.1:" + real + "/");
    }

    /**
     * Four pool threads read requests, but api() runs under the instance lock, so only one API
     * call changes state at a time.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The null checks let this run before start() or a second time; state is kept, so a later
     * start() serves the same data.
     */
    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    // ---------------------------------------------------------------- test hooks

    /** Reloads seed.txt, dropping every change made since. */
    public synchronized void reset() {
        // Everything is emptied first so that no record survives from before the reload.
        users.clear(); settings.clear(); sliders.clear(); offers.clear(); txns.clear();
        welcomeSeen.clear(); offerStatus.clear(); offerCredited.clear(); proofs.clear(); feedback.clear();
        welcome = null;
        nextTxnId = 1;
        List<String> lines;
        try {
            lines = Files.readAllLines(dir.resolve("seed.txt"), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String line : lines) {
            // Lines that are blank or start with # are comments in the seed format.
            if (line.isBlank() || line.startsWith("#")) continue;
            // The -1 limit keeps trailing empty fields, so "setting|a|" gives three fields with an
            // empty value; the literal text null becomes a Java null and later a JSON null.
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) if (f[i].equals("null")) f[i] = null;
            // The first field names the record kind; any other kind throws, which stops the reload
            // partway.
            switch (f[0]) {
                case "user": {
                    User u = new User();
                    // A user line has 14 fields after the kind in this fixed order; coins must be
                    // an integer or parseInt throws.
                    u.username = f[1]; u.firstName = f[2]; u.lastName = f[3]; u.email = f[4];
                    u.countryCode = f[5]; u.phoneNo = f[6]; u.profPic = f[7]; u.coins = Integer.parseInt(f[8]);
                    u.subscribeDate = f[9]; u.expireDate = f[10]; u.isActive = f[11]; u.referredBy = f[12];
                    u.joined = f[13];
                    users.put(u.username, u);
                    break;
                }
                case "setting": settings.put(f[1], f[2]); break;
                // Sliders keep seed order, which is the order api/slider returns them in.
                case "slider": sliders.add(obj("banner", f[1], "link", f[2], "title", f[3])); break;
                case "welcome": {
                    // A later welcome line replaces an earlier one, so at most one welcome message
                    // exists.
                    welcome = new LinkedHashMap<>();
                    String[] keys = {"id", "icon", "title", "description", "external_link", "button_text", "coins"};
                    // keys[i] takes field i + 1, because field 0 is the record kind.
                    for (int i = 0; i < keys.length; i++) welcome.put(keys[i], f[i + 1]);
                    break;
                }
                case "offer":
                    // Every offer value stays a String; download_coin and reg_coin are parsed only
                    // when offer_add credits them.
                    offers.add(obj("mrkt_id", f[1], "mrkt_type", f[2], "title", f[3], "subtitle", f[4],
                            "mrkt_desc", f[5], "icon", f[6], "url", f[7], "download_coin", f[8],
                            "reg_coin", f[9], "is_reg", f[10]));
                    break;
                case "txn": {
                    Txn t = new Txn();
                    t.id = nextTxnId++; t.username = f[1]; t.type = f[2]; t.remark = f[3];
                    t.coins = Integer.parseInt(f[4]);
                    // The seed time has no zone, so it is read in the system zone, matching how
                    // format() writes it back.
                    t.ts = LocalDateTime.parse(f[5], DATE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    txns.add(t);
                    break;
                }
                default: throw new IllegalStateException("seed.txt: unknown record " + line);
            }
        }
    }

    /** Test-only: sets the user's expire_date (yyyy-MM-dd, or null to clear). */
    public synchronized void subscribe(String username, String expireDate) {
        User u = requireUser(username);
        // Parsing first means a badly formatted date throws before the user is changed.
        if (expireDate != null) LocalDate.parse(expireDate); // validates the format
        u.expireDate = expireDate;
        // Clearing the expiry also clears the subscribe date; setting one stamps today as the
        // subscribe date.
        u.subscribeDate = expireDate == null ? null : LocalDate.now().toString();
    }

    /** Test-only: moves the user's latest transaction of that type back in time. */
    public synchronized void backdate(String username, String type, long seconds) {
        // For example, backdate(user, "Daily Checkin Credit", 86400) moves the last check-in a
        // full day back, so the next api/checkin is accepted at once.
        requireUser(username);
        Txn t = latest(username, type);
        if (t == null) throw new IllegalArgumentException("No " + type + " transaction for " + username);
        t.ts -= seconds * 1000;
    }

    private User requireUser(String username) {
        User u = users.get(username);
        if (u == null) throw new IllegalArgumentException("Unknown user " + username);
        return u;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        // The try-with-resources closes the exchange on every path, including the file and 404
        // returns.
        try (ex) {
            // Leading and trailing slashes are stripped, so "/api/profile/" becomes "api/profile".
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (!path.startsWith("api/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            // The query is parsed first and a POST body second, so a body value replaces a query
            // value with the same key.
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            Object answer;
            // The body is read before the lock is taken, so a slow upload does not hold up other
            // requests.
            synchronized (this) {
                try {
                    // substring(4) drops the "api/" prefix, leaving the endpoint name.
                    answer = api(path.substring(4), p);
                } catch (RuntimeException e) {
                    // Runtime failures, for example a non-numeric setting, become a success "0"
                    // answer with status 200 instead of failing the request.
                    answer = result("0", "Server error: " + e);
                }
            }
            // A null answer means an unknown endpoint; it gets the standard result body with
            // status 404.
            byte[] body = json(answer == null ? result("0", "Not found") : answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    /**
     * A pair without '=' gives the key an empty value, URLDecoder turns '+' into a space, and a
     * repeated key keeps its last value.
     */
    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path root = dir.resolve("files").toAbsolutePath().normalize();
        // After normalize(), any ".." segments are collapsed, so the startsWith check below
        // returns 404 for any path that resolves outside files/.
        Path file = root.resolve(path).normalize();
        if (path.isEmpty() || !file.startsWith(root) || !Files.isRegularFile(file)) {
            byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(404, body.length);
            ex.getResponseBody().write(body);
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        // The type is chosen from the lower-cased extension; anything unlisted is sent as
        // octet-stream.
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".webp") ? "image/webp"
                : "application/octet-stream";
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- API

    /** Returns the answer for api/NAME, or null for an unknown name (404). Caller holds the lock. */
    private Object api(String name, Map<String, String> p) {
        // username is looked up first and user_id only when username is absent; u is null when
        // neither names a known user.
        User u = users.get(p.getOrDefault("username", p.getOrDefault("user_id", "")));
        switch (name) {
            case "profile":
                if (u == null) return result("0", "User not found");
                return result("1", "OK", "first_name", u.firstName, "last_name", u.lastName, "email", u.email,
                        "country_code", u.countryCode, "phone_no", u.phoneNo, "prof_pic", u.profPic,
                        "coin_total", u.coins, "subscribe_date", u.subscribeDate, "expire_date", u.expireDate,
                        "is_active", u.isActive);
            case "settings": {
                // For each of the six names, both the plain value and its _sub value are returned;
                // a setting missing from the seed comes back as JSON null.
                Map<String, Object> r = obj("success", "1", "msg", "OK");
                for (String k : new String[]{"spin_limit", "scratch_limit", "checkin_coin", "slot_limit", "dice_limit", "watch_limit"}) {
                    r.put("daily_" + k, settings.get("daily_" + k));
                    r.put("daily_" + k + "_sub", settings.get("daily_" + k + "_sub"));
                }
                return wrap(r);
            }
            case "checkin": {
                // Unknown users get success "2" here, as in scratch, while other endpoints use
                // "0".
                if (u == null) return result("2", "User not found");
                Txn last = latest(u.username, CHECKIN);
                long now = System.currentTimeMillis();
                // The wait is reported as seconds in msg. For example, a check-in at 10:00 and a
                // retry at 16:00 leave 18 hours, so msg is "64800"; Math.max keeps it at least 1.
                if (last != null && now - last.ts < DAY_MS) {
                    return result("0", String.valueOf(Math.max(1, (last.ts + DAY_MS - now) / 1000)));
                }
                // Subscribers get the _sub amount; a missing setting credits 0 coins, yet still
                // records a transaction and starts a new cooldown.
                credit(u, setting(paid(u) ? "daily_checkin_coin_sub" : "daily_checkin_coin"), CHECKIN, "Daily checkin bonus");
                return result("1", "Checkin coins added");
            }
            // Each call returns a new List holding the same maps, so the caller gets its own list
            // but not copies of the entries.
            case "slider": return new ArrayList<>(sliders);
            case "offers": return new ArrayList<>(offers);
            case "welcome": {
                // A missing welcome message is reported before an unknown user is.
                if (welcome == null) return result("0", "No welcome message");
                if (u == null) return result("0", "User not found");
                return result("1", "OK", "id", welcome.get("id"), "icon", welcome.get("icon"),
                        "title", welcome.get("title"), "description", welcome.get("description"),
                        "external_link", welcome.get("external_link"), "button_text", welcome.get("button_text"),
                        "coins", Integer.parseInt(welcome.get("coins")), "is_seen", welcomeSeen.get(u.username));
            }
            case "welcome_seen": {
                // wlcm_id must equal the stored id exactly as text.
                if (welcome == null || !welcome.get("id").equals(p.get("wlcm_id"))) return result("0", "Welcome message not found");
                if (u == null) return result("0", "User not found");
                // The bonus is paid once per user until the next reset.
                if (welcomeSeen.containsKey(u.username)) return result("0", "Already seen");
                welcomeSeen.put(u.username, now());
                credit(u, Integer.parseInt(welcome.get("coins")), WELCOME, "Welcome bonus");
                return result("1", "Welcome bonus added");
            }
            case "offer_check": {
                Map<String, Object> offer = offer(p.get("mrkt_id"));
                if (u == null) return result("0", "User not found", "status", "0");
                if (offer == null) return result("0", "Offer not found", "status", "0");
                // A user who never touched the offer gets status "0".
                return result("1", "OK", "status", offerStatus.getOrDefault(offer.get("mrkt_id") + "|" + u.username, "0"));
            }
            case "offer_add": {
                Map<String, Object> offer = offer(p.get("mrkt_id"));
                String status = p.getOrDefault("status", "").trim();
                if (u == null) return result("0", "User not found");
                if (offer == null) return result("0", "Offer not found");
                if (status.isEmpty()) return result("0", "Missing status");
                String key = offer.get("mrkt_id") + "|" + u.username;
                // The status is stored whatever its value, even when it earns no coins.
                offerStatus.put(key, status);
                // A blank or missing type falls back to "Offer Credit", so the transaction type is
                // chosen by the client.
                String type = p.getOrDefault("type", "").isBlank() ? "Offer Credit" : p.get("type");
                // Status "2" pays download_coin and status "4" pays reg_coin only for offers whose
                // is_reg is "1". Each is tracked separately, so sending "2" twice pays once, while
                // "2" then "4" pays both.
                if (status.equals("2") && offerCredited.add("2|" + key)) {
                    credit(u, Integer.parseInt((String) offer.get("download_coin")), type, "Offer: " + offer.get("title"));
                } else if (status.equals("4") && "1".equals(offer.get("is_reg")) && offerCredited.add("4|" + key)) {
                    credit(u, Integer.parseInt((String) offer.get("reg_coin")), type, "Offer registration: " + offer.get("title"));
                }
                return result("1", "Status updated");
            }
            case "offer_upload": {
                Map<String, Object> offer = offer(p.get("mrkt_id"));
                if (u == null) return result("0", "User not found");
                if (offer == null) return result("0", "Offer not found");
                // A null result covers both a missing parameter and text that is not valid base64.
                byte[] png = decodeBase64(p.get("screenshot"));
                if (png == null || png.length == 0) return result("0", "No screenshot");
                String key = offer.get("mrkt_id") + "|" + u.username;
                proofs.put(key, png);
                // An upload sets status "3" over any earlier status but credits nothing.
                offerStatus.put(key, "3");
                return result("1", "Proof uploaded, under verification");
            }
            case "scratch": {
                if (u == null) return result("2", "User not found");
                int coins;
                try {
                    // The amount comes from the client; trimmed non-numbers and negatives are
                    // refused with "2".
                    coins = Integer.parseInt(p.getOrDefault("coins", "").trim());
                } catch (NumberFormatException e) {
                    return result("2", "Invalid coins");
                }
                if (coins < 0) return result("2", "Invalid coins");
                int limit = setting(paid(u) ? "daily_scratch_limit_sub" : "daily_scratch_limit");
                // The limit counts today's scratch transactions by local calendar day. With a
                // limit of 3 and three already today, the fourth gets success "0" and the seconds
                // left until local midnight; a limit of 0, as when the setting is missing, refuses
                // every scratch.
                if (today(u.username, SCRATCH).size() >= limit) return result("0", String.valueOf(secondsToMidnight()));
                credit(u, coins, SCRATCH, "Scratch card reward");
                return result("1", "Scratch coins added");
            }
            case "limit": {
                if (u == null) return result("0", "User not found", "count", "0", "coins", "0");
                // The type must match a stored transaction type exactly, such as "Scratch Card
                // Credit"; a missing type matches no transaction.
                List<Txn> list = today(u.username, p.getOrDefault("type", ""));
                int sum = list.stream().mapToInt(t -> t.coins).sum();
                // Count and sum are sent as strings, unlike coin_total in profile, which is a
                // number.
                return result("1", "OK", "count", String.valueOf(list.size()), "coins", String.valueOf(sum));
            }
            case "top_users": {
                List<Object> out = new ArrayList<>();
                for (User a : ranked()) out.add(obj("username", a.username, "coins", a.coins));
                return out;
            }
            case "leaderboard": {
                List<Object> out = new ArrayList<>();
                for (User a : ranked()) {
                    out.add(obj("username", a.username, "first_name", a.firstName, "last_name", a.lastName, "coins", a.coins));
                }
                return out;
            }
            case "transactions": {
                List<Object> out = new ArrayList<>();
                // An unknown user gets an empty list rather than an error object.
                if (u == null) return out;
                List<Txn> mine = new ArrayList<>();
                for (Txn t : txns) if (t.username.equals(u.username)) mine.add(t);
                // reversed() applies to the whole comparator, so the newest come first and equal
                // times put the higher id first.
                mine.sort(Comparator.comparingLong((Txn t) -> t.ts).thenComparingInt(t -> t.id).reversed());
                for (Txn t : mine) {
                    // Fields without data here are always null and status is always "1".
                    out.add(obj("id", String.valueOf(t.id), "order_id", null, "payment_id", null, "amount", null,
                            "remark", t.remark, "type", t.type, "date", format(t.ts), "wallet", null,
                            "coins", String.valueOf(t.coins), "validity", null, "status", "1",
                            "account_holder_name", null, "account_holder_id", null));
                }
                return out;
            }
            case "referrals": {
                List<Object> out = new ArrayList<>();
                if (u == null) return out;
                for (User r : users.values()) {
                    // Referrals are users whose referredBy equals this username, listed in seed
                    // order.
                    if (u.username.equals(r.referredBy)) {
                        out.add(obj("username", r.username, "first_name", r.firstName, "last_name", r.lastName, "date", r.joined));
                    }
                }
                return out;
            }
            case "feedback": {
                // Feedback needs no known user; the username parameter, or an empty string, is
                // stored as sent.
                String msg = p.getOrDefault("message", "");
                if (msg.isBlank()) return result("0", "Please enter your message");
                feedback.add(new String[]{p.getOrDefault("username", ""), msg, now()});
                return result("1", "Thank you for your feedback");
            }
            default:
                // Returning null makes handle() answer 404.
                return null;
        }
    }

    // ---------------------------------------------------------------- state helpers

    private void credit(User u, int coins, String type, String remark) {
        // Every credit both appends a transaction and changes the user's total, so the history and
        // coin_total move together.
        Txn t = new Txn();
        t.id = nextTxnId++; t.username = u.username; t.type = type; t.remark = remark; t.coins = coins;
        t.ts = System.currentTimeMillis();
        txns.add(t);
        u.coins += coins;
    }

    private Txn latest(String username, String type) {
        Txn best = null;
        for (Txn t : txns) {
            // With >=, of two transactions with the same time the later one in the list wins.
            if (t.username.equals(username) && t.type.equals(type) && (best == null || t.ts >= best.ts)) best = t;
        }
        return best;
    }

    private List<Txn> today(String username, String type) {
        // Today is computed once, so every transaction in one call is compared against the same
        // date.
        LocalDate today = LocalDate.now();
        List<Txn> out = new ArrayList<>();
        for (Txn t : txns) {
            if (t.username.equals(username) && t.type.equals(type)
                    && Instant.ofEpochMilli(t.ts).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) out.add(t);
        }
        return out;
    }

    private List<User> ranked() {
        List<User> out = new ArrayList<>();
        // Only users with isActive "1" are ranked, sorted by coins high to low and then by
        // username.
        for (User u : users.values()) if ("1".equals(u.isActive)) out.add(u);
        out.sort(Comparator.comparingInt((User u) -> -u.coins).thenComparing(u -> u.username));
        return out;
    }

    private static boolean paid(User u) {
        try {
            // An expiry equal to today still counts as paid; a null or unparseable date counts as
            // not paid.
            return u.expireDate != null && !LocalDate.parse(u.expireDate).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Map<String, Object> offer(String id) {
        // A null id matches nothing, and the first offer with that id is returned.
        for (Map<String, Object> o : offers) if (o.get("mrkt_id").equals(id)) return o;
        return null;
    }

    private int setting(String name) {
        // A missing setting reads as 0; a non-numeric value throws, which handle() reports as a
        // server error.
        return Integer.parseInt(settings.getOrDefault(name, "0"));
    }

    private static byte[] decodeBase64(String s) {
        if (s == null) return null;
        s = s.trim().replace(' ', '+'); // a '+' sent unencoded arrives as a space
        // A data URL prefix is dropped up to and including the first comma.
        if (s.startsWith("data:")) s = s.substring(s.indexOf(',') + 1);
        try {
            // The MIME decoder skips characters outside the base64 alphabet, such as line breaks.
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static long secondsToMidnight() {
        ZoneId zone = ZoneId.systemDefault();
        // The start of tomorrow in the system zone; Math.max keeps the reported wait at least one
        // second.
        long midnight = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        return Math.max(1, (midnight - System.currentTimeMillis()) / 1000);
    }

    private static String format(long ts) {
        return DATE_TIME.format(Instant.ofEpochMilli(ts).atZone(ZoneId.systemDefault()));
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- JSON

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value; each key must be a String.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {"result":[{"success":..,"msg":..,extra..}]} */
    private static Map<String, Object> result(String success, String msg, Object... extra) {
        // Extra pairs come after success and msg, in the order given.
        Map<String, Object> m = obj("success", success, "msg", msg);
        m.putAll(obj(extra));
        return wrap(m);
    }

    private static Map<String, Object> wrap(Map<String, Object> inner) {
        // The single answer is placed in a one-element list under "result", which is the shape
        // clients read.
        return obj("result", List.of(inner));
    }

    private static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                // Keys go through the string branch, so they are quoted and escaped like values.
                write(sb, e.getKey().toString());
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                sb.append(sep);
                write(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else {
            // Any other object is written as its toString() in quotes.
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
