/*
 * Stands in for the app's back end, which can't be had: the services behind ApiService,
 * PlusyouclubApiService and ShayariApiService (com.aldevan.solsavel.remote). A small working
 * HTTP/1.1 server on a plain server socket (the app sends JSON unescaped in query strings, which
 * the JDK's own HTTP server refuses), on the loopback address and a free port. It serves
 * the catalogue of videos, tags, audio tracks, banners and campaigns in catalogue.json beside this
 * file (images and videos, also through the image-resize path, are the small solid-colour
 * placeholder.png and placeholder.mp4 beside it, audio tracks the short tone placeholder.mp3, a video's
 * HLS link a one-segment playlist of that MP4; other media a few bytes of text), the plain pages in
 * pages/ (the feedback form, whose posts it keeps, the referral help and terms, the short-video
 * how-to, the AI text samples and the help page) and a user's Refer & Win dashboard, keeps the
 * likes, events, spam reports, referrals and ratings it is sent, checks the OTPs it issued, and
 * shortens links and resolves them. Sign-in without an OTP and the social-network profile answer
 * as a plain stand-in (refused); purchase verification answers unpaid; ads are house banners from
 * the catalogue. Start it with ReplacementServer.start() and point the app at
 * baseUrl() through the setting BaseUrls.PROPERTY ("solsavel.server").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ReplacementServer {

    /** The data file it ships, relative to the project directory. */
    public static final String CATALOGUE = "stubs/backend/catalogue.json";

    /** One request it was sent and kept: an event, an ad callback, a call record, a token, ... */
    public static final class Event {
        public final String method;
        public final String userId;
        public final String name;
        public final String data;

        Event(String method, String userId, String name, String data) {
            this.method = method;
            this.userId = userId;
            this.name = name;
            this.data = data;
        }
    }

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });
    private final JsonObject catalogue;
    /** The folder of the data file, which also holds the placeholder media and the pages. */
    private final Path folder;
    private final SecureRandom random = new SecureRandom();

    // the state it keeps
    private final Map<String, Set<String>> likesByUser = new LinkedHashMap<>();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> spamReports = new LinkedHashMap<>();
    private final Map<String, JsonObject> referrals = new LinkedHashMap<>();
    private final Map<String, JsonObject> ratings = new LinkedHashMap<>();
    private final Map<String, String> issuedOtps = new LinkedHashMap<>();
    private final Map<String, Long> firstSeen = new LinkedHashMap<>();
    private final Map<String, String> shortLinks = new LinkedHashMap<>();
    private final Map<String, String> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, Integer> redeemed = new LinkedHashMap<>();
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    private ReplacementServer(JsonObject catalogue, Path folder) throws IOException {
        this.catalogue = catalogue;
        this.folder = folder;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server with the shipped catalogue on a free loopback port. */
    public static ReplacementServer start() throws IOException {
        Path file = Paths.get(CATALOGUE);
        if (!Files.exists(file)) file = Paths.get(System.getProperty("user.dir"), CATALOGUE);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        ReplacementServer server = new ReplacementServer(data, file.getParent());
        server.workers.execute(server::accept);
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    /** The events, ad callbacks and records it was sent, in order. */
    public List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The referral (ADD_SOLSAVEL_REFERRAL) it holds for a user, or null. */
    public synchronized JsonObject referral(String userId) {
        return referrals.get(userId);
    }

    /** The referrals it holds, in the order they were first sent. */
    public synchronized List<JsonObject> referrals() {
        return new ArrayList<>(referrals.values());
    }

    /** The device registrations (ADD_USER) it was sent, each with its parameters, in order. */
    public synchronized List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    /** What the feedback form posted (its multipart bodies, a char a byte), in order. */
    public List<String> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** The last OTP it issued to a mobile number or e-mail address (it sends no SMS or mail). */
    public synchronized String issuedOtp(String mobileOrEmail) {
        return issuedOtps.get(mobileOrEmail);
    }

    // ---------------------------------------------------------------- dispatch

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException | RuntimeException e) {
                // closed by stop(), or a connection that failed
            }
        }
    }

    /** One request a connection: the request line, headers and a Content-Length body; then close. */
    private void serve(Socket client) {
        try (Socket c = client; InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream()) {
            String requestLine = line(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body = new byte[number(headers.get("content-length"), 0)];
            for (int read = 0; read < body.length; ) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) break;
                read += n;
            }
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) body = chunked(in);
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            handle(new Exchange(q < 0 ? target : target.substring(0, q), q < 0 ? null : target.substring(q + 1),
                    headers.get("content-type"), body, out));
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private void handle(Exchange exchange) throws IOException {
        try {
            String path = exchange.path;
            byte[] body = exchange.body;
            Map<String, String> p = params(exchange.rawQuery);
            String contentType = exchange.contentType;
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".html") && Files.exists(folder.resolve("pages").resolve(name))) {
                page(exchange, name, body);
            } else if (path.startsWith("/media/")) {
                media(exchange, path.substring(1));
            } else if (name.equals("resize_img.php")) {
                // the image-resize service: the catalogue image named by url, as a placeholder
                String url = p.getOrDefault("url", "");
                media(exchange, url.startsWith(baseUrl()) ? url.substring(baseUrl().length()) : url);
            } else if (path.startsWith("/s/")) {
                resolveShortLink(exchange, path.substring(3));
            } else if (path.contains("drive/v3/files")) {
                drive(exchange, path, p);
            } else if (name.equals("share_earn_dashboard.php") || name.equals("dashboard.php")) {
                String page;
                synchronized (this) {
                    page = name.equals("dashboard.php") ? referralPage(p.get("USER_ID")) : earningsPage(p.get("USER_ID"));
                }
                exchange.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
            } else if (path.startsWith("/calendar/v3/calendars/") && path.endsWith("/events")) {
                calendarEvents(exchange, p);
            } else {
                JsonElement answer;
                synchronized (this) {
                    answer = answer(name, p, body);
                }
                if (answer == null) {
                    exchange.send(404, "text/plain", ("no such service: " + path).getBytes(StandardCharsets.UTF_8), null);
                } else if (answer instanceof JsonPrimitive) {
                    exchange.send(200, "text/plain; charset=utf-8", answer.getAsString().getBytes(StandardCharsets.UTF_8), null);
                } else {
                    exchange.send(200, "application/json; charset=utf-8", absolute(answer).toString().getBytes(StandardCharsets.UTF_8), null);
                }
            }
        } catch (RuntimeException e) {
            exchange.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** A request read off a connection, and the way to answer it. */
    private static final class Exchange {
        final String path;
        final String rawQuery;
        final String contentType;
        final byte[] body;
        final OutputStream out;

        Exchange(String path, String rawQuery, String contentType, byte[] body, OutputStream out) {
            this.path = path;
            this.rawQuery = rawQuery;
            this.contentType = contentType;
            this.body = body;
            this.out = out;
        }

        void send(int code, String type, byte[] body, String location) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code < 300 ? " OK" : code < 400 ? " Found" : " Error").append("\r\n");
            head.append("Content-Type: ").append(type).append("\r\n");
            if (location != null) head.append("Location: ").append(location).append("\r\n");
            head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b >= 0; b = in.read()) {
            if (b == '\n') return line.toString();
            if (b != '\r') line.append((char) b);
        }
        return line.length() == 0 ? null : line.toString();
    }

    private JsonElement answer(String name, Map<String, String> p, byte[] body) {
        switch (name) {
            case "papi_service_162v.php": return solsavel(p);
            case "get_video_content_url.php": return contentUrlText(p.get("share_url"));
            case "process_request.php": return countries(p.get("do_action"));
            case "me": return facebookUser(p);
            case "plusyouclub_brands.php": return giftCards(p);
            case "solsavel_adcb.php": return record("AD_CLICK", p.get("google_ad_id"), p.get("ad_id"), p);
            case "solsavel_adpx.php": return record("AD_PIXEL", p.get("google_ad_id"), p.get("ad_id"), p);
            case "shayari.php": return verse(p);
            case "plusyouclub_otp.php": return otp(p);
            case "plusyouclub_customer.php": return customer(p);
            case "plusyouclub_redeem.php": return redeem(p);
            case "shorten.php": return shorten(p.get("long_url"));
            case "verify_purchase.php": return verifyPurchase(body);
            default: return null;
        }
    }

    /** The shared endpoint: the METHOD names the call, the parameters tell the rest apart. */
    private JsonElement solsavel(Map<String, String> p) {
        String method = p.getOrDefault("METHOD", "");
        String user = p.get("USERID");
        if (!blank(user)) firstSeen.putIfAbsent(user, System.currentTimeMillis());
        if ("GET_BLOCK_LIST".equals(method)) return blockList(method);
        if (p.containsKey("q") && p.containsKey("t")) return spamReport(method, p);
        if (p.containsKey("tag_type")) return tags(method, p);
        if (p.containsKey("video_api_method") && p.containsKey("uniq_id")) return videoByCategory(method, p.get("uniq_id"));
        if (p.containsKey("video_api_method")) return videos(method, p);
        if ("ADD_LIKE".equals(method) || "DELETE_LIKE".equals(method)) return like(method, user, p.get("uniq_id"));
        if (p.containsKey("start_from") && p.containsKey("video_language")) return likedVideos(method, user, p);
        if (p.containsKey("referer")) return addReferral(method, user, p);
        if (p.containsKey("referral_id")) return remindReferral(method, user, p);
        if (p.containsKey("event_name")) return record(method, user, p.get("event_name"), p);
        if (p.containsKey("event_data")) return offlineEvents(method, user, p);
        if (p.containsKey("ad_type")) return bannerStatus(method, p);
        if (p.containsKey("pos_id")) return performanceAd(method, p);
        if (p.containsKey("ad_request")) return record(method, user, p.get("ad_tag"), p);
        if (p.containsKey("notification_id") || p.containsKey("call_length") || p.containsKey("viewed_video_length")) {
            return record(method, user, p.get("uniq_id") != null ? p.get("uniq_id") : p.get("video_id"), p);
        }
        if (p.containsKey("share_url")) return shareLink(method, p.get("share_url"));
        if (p.containsKey("uuid") || p.containsKey("serial")) return addUser(method, p);
        if (p.containsKey("doaction")) return setRating(method, user, p);
        if (p.containsKey("search")) return campaigns(method, p.get("search"));
        if (p.containsKey("build_version")) return list(method, array("import_options"));
        if (p.containsKey("build")) return rewards(method, user);
        if (method.contains("AUDIO")) return list(method, array("audio"));
        if (method.contains("RATING")) return rating(method, user);
        return list(method, array("buttons"));
    }

    // ---------------------------------------------------------------- catalogue

    private JsonElement videos(String method, Map<String, String> p) {
        String family = p.get("video_api_method");
        String language = p.get("video_language");
        String search = lower(p.get("search_tag"));
        String tag = p.get("primary_tag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (family != null && !family.isEmpty() && !family.equals(v.get("api_method").getAsString())) continue;
            if (language != null && !language.isEmpty() && !contains(v.getAsJsonArray("language"), language)) continue;
            if (tag != null && !tag.isEmpty() && !contains(v.getAsJsonArray("primary_tags"), tag)) continue;
            if (search != null && !search.isEmpty() && !lower(v.get("name").getAsString()).contains(search)
                    && !contains(v.getAsJsonArray("primary_tags"), search) && !contains(v.getAsJsonArray("secondary_tags"), search)) continue;
            found.add(withLikes(v));
        }
        int from = number(p.get("start_from"), 0);
        int max = number(p.get("max_results"), 10);
        return list(method, page(found, from, max));
    }

    private JsonElement videoByCategory(String method, String uniqId) {
        JsonObject v = video(uniqId);
        if (v == null) return failure(method, "no video " + uniqId);
        JsonObject out = withLikes(v);
        out.addProperty("video_tags", String.join(",", strings(v.getAsJsonArray("primary_tags"))));
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement tags(String method, Map<String, String> p) {
        String family = p.get("video_api_method");
        String language = p.get("video_language");
        String kind = "secondary_tags".equals(p.get("tag_type")) ? "secondary_tags" : "primary_tags";
        Set<String> tags = new LinkedHashSet<>();
        for (JsonElement e : array("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (family != null && !family.isEmpty() && !family.equals(v.get("api_method").getAsString())) continue;
            if (language != null && !language.isEmpty() && !contains(v.getAsJsonArray("language"), language)) continue;
            tags.addAll(strings(v.getAsJsonArray(kind)));
        }
        JsonArray out = new JsonArray();
        tags.forEach(out::add);
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement contentUrlText(String shareUrl) {
        JsonObject v = videoByShareUrl(shareUrl);
        return new JsonPrimitive(v == null ? "" : baseUrl() + v.get("hls_link").getAsString());
    }

    private JsonElement shareLink(String method, String shareUrl) {
        JsonObject v = videoByShareUrl(shareUrl);
        if (v == null) return failure(method, "no video at " + shareUrl);
        return envelope(method, "SUCCESS", new JsonPrimitive(baseUrl() + v.get("hls_link").getAsString()));
    }

    private JsonElement campaigns(String method, String search) {
        JsonArray out = new JsonArray();
        String s = lower(search);
        for (JsonElement e : array("campaigns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (s != null && !s.isEmpty() && !lower(c.get("title").getAsString()).contains(s)
                    && !lower(c.get("brand_name").getAsString()).contains(s)) continue;
            c.addProperty("bookmark", 0);
            out.add(c);
        }
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement giftCards(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!blank(p.get("brand_category")) && !contains(b.getAsJsonArray("brand_category"), p.get("brand_category"))) continue;
            if (!blank(p.get("brand_discount")) && !p.get("brand_discount").equalsIgnoreCase(b.get("discount").getAsString())) continue;
            if (!blank(p.get("brand_redeem")) && !p.get("brand_redeem").equalsIgnoreCase(b.get("redeem_type").getAsString())) continue;
            if (!blank(p.get("language")) && !p.get("language").equalsIgnoreCase(b.get("language").getAsString())) continue;
            found.add(b);
        }
        return list(p.getOrDefault("do_action", ""), page(found, number(p.get("start_from"), 0), number(p.get("max_results"), 10)));
    }

    private JsonElement countries(String action) {
        return list(action == null ? "" : action, array("countries"));
    }

    private JsonElement rewards(String method, String user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array("rewards")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            // whole days since the server first saw this user
            long since = System.currentTimeMillis() - firstSeen.getOrDefault(user, System.currentTimeMillis());
            r.addProperty("Days_Installed", since / 86_400_000L);
            out.add(r);
        }
        return envelope(method, "SUCCESS", out);
    }

    /** House banners from the catalogue: the one for the ad type asked, else no fill. */
    private JsonElement bannerStatus(String method, Map<String, String> p) {
        for (JsonElement e : array("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("ad_type").getAsString().equals(p.get("ad_type"))) {
                JsonObject out = new JsonObject();
                out.add("ad_request", b.get("ad_request"));
                out.add("default_banner_url", b.get("default_banner_url"));
                out.add("default_banner_link", b.get("default_banner_link"));
                return envelope(method, "SUCCESS", out);
            }
        }
        return failure(method, "no banner for " + p.get("ad_type"));
    }

    private JsonElement performanceAd(String method, Map<String, String> p) {
        for (JsonElement e : array("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("pos_id").getAsString().equals(p.get("pos_id")) || b.get("pos_id").getAsString().equals(p.get("ad_tag"))) {
                JsonObject out = b.deepCopy();
                out.remove("ad_type");
                out.remove("pos_id");
                out.addProperty("pixel_url", "solsavel_adpx.php?ad_id=" + b.get("ad_id").getAsString());
                out.addProperty("callback_url", "solsavel_adcb.php?ad_id=" + b.get("ad_id").getAsString());
                return envelope(method, "SUCCESS", out);
            }
        }
        return failure(method, "no ad for " + p.get("pos_id"));
    }

    // ---------------------------------------------------------------- likes, events, spam, referrals, ratings

    private JsonElement like(String method, String user, String uniqId) {
        JsonObject v = video(uniqId);
        if (user == null || v == null) return failure(method, "unknown user or video");
        Set<String> liked = likesByUser.computeIfAbsent(user, k -> new LinkedHashSet<>());
        boolean changed = "ADD_LIKE".equals(method) ? liked.add(uniqId) : liked.remove(uniqId);
        if (!changed) return failure(method, "ADD_LIKE".equals(method) ? "already liked" : "not liked");
        JsonArray out = new JsonArray();
        out.add(withLikes(v));
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement likedVideos(String method, String user, Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : likesByUser.getOrDefault(user, Collections.emptySet())) {
            JsonObject v = video(id);
            if (v != null) found.add(liked(withLikes(v)));
        }
        return list(method, page(found, number(p.get("start_from"), 0), 10));
    }

    private JsonElement record(String method, String user, String name, Map<String, String> p) {
        String data = p.containsKey("event_data") ? p.get("event_data") : new Gson().toJson(p);
        events.add(new Event(method, user, name, data));
        if (method.contains("SPAM")) countSpamReport(data);
        JsonObject out = new JsonObject();
        out.addProperty("recorded", events.size());
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement offlineEvents(String method, String user, Map<String, String> p) {
        JsonArray batch;
        try {
            batch = JsonParser.parseString(p.get("event_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return failure(method, "event_data is no JSON array");
        }
        for (JsonElement e : batch) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            // the app's queued rows (LogEventsModel) carry eventName and event_data as a JSON text
            String name = o.has("event_name") ? o.get("event_name").getAsString()
                    : o.has("eventName") ? o.get("eventName").getAsString() : null;
            JsonElement given = o.get("event_data");
            String data = given == null ? e.toString() : given.isJsonPrimitive() ? given.getAsString() : given.toString();
            events.add(new Event(method, user, name, data));
            if (method.contains("SPAM")) countSpamReport(data);
        }
        JsonObject out = new JsonObject();
        out.addProperty("recorded", batch.size());
        if (p.containsKey("total_contacts")) out.addProperty("total_contacts", number(p.get("total_contacts"), 0));
        return envelope(method, "SUCCESS", out);
    }

    /**
     * The key texts the app's spam-report senders encrypt the number with (key = SHA-256(text + t)):
     * the post-call screen, the call log's report helper and the report form. The app holds them as
     * these placeholders, and so does the server.
     */
    private static final String[] SPAM_REPORT_KEYS = {
            "SPAM_REPORT_KEY_PLACEHOLDER", "KEY_PREFIX_PLACEHOLDER", "SPAM_REPORT_SECRET_PLACEHOLDER"};

    /** A spam event carries the number encrypted as q with its time t; the tally is per number. */
    private void countSpamReport(String eventData) {
        try {
            JsonObject o = JsonParser.parseString(eventData).getAsJsonObject();
            if (!o.has("q") || !o.has("t")) return;
            for (String key : SPAM_REPORT_KEYS) {
                String number;
                try {
                    number = decrypt(key, o.get("q").getAsString(), o.get("t").getAsString());
                } catch (IllegalArgumentException otherKey) {
                    continue;
                }
                // a wrong key that happens to leave valid padding gives no dialable number
                if (!number.matches("[+0-9*#]+")) continue;
                spamReports.merge(number, 1, Integer::sum);
                return;
            }
        } catch (RuntimeException ignored) {
            // an event of another shape or a number it cannot read: kept as an event only
        }
    }

    /** The numbers it blocks as spam: the catalogue's and those users reported, with their report counts. */
    private JsonElement blockList(String method) {
        Map<String, Integer> reports = new LinkedHashMap<>(spamReports);
        for (JsonElement e : array("spam_numbers")) {
            reports.merge(e.getAsJsonObject().get("number").getAsString(), e.getAsJsonObject().get("reports").getAsInt(), Integer::sum);
        }
        JsonArray out = new JsonArray();
        reports.forEach((number, count) -> {
            JsonObject n = new JsonObject();
            n.addProperty("number", number);
            n.addProperty("blocked", 1);
            n.addProperty("30_day_spam_reports", count);
            out.add(n);
        });
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement spamReport(String method, Map<String, String> p) {
        String number;
        try {
            number = decrypt(p.get("APIKEY"), p.get("q"), p.get("t"));
        } catch (RuntimeException e) {
            return failure(method, "cannot read q");
        }
        int reports = spamReports.getOrDefault(number, 0);
        String name = "";
        String category = "";
        for (JsonElement e : array("spam_numbers")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("number").getAsString().equals(number)) {
                reports += s.get("reports").getAsInt();
                name = s.get("name").getAsString();
                category = s.get("category").getAsString();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("number", number);
        out.addProperty("name", name);
        out.addProperty("category", category);
        out.addProperty("description", reports + " spam reports");
        out.addProperty("blocked", reports > 0 ? 1 : 0);
        out.addProperty("30_day_spam_reports", reports);
        out.addProperty("60_day_spam_reports", reports);
        out.addProperty("spam_probability", Math.min(100, reports * 10));
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement addReferral(String method, String user, Map<String, String> p) {
        // a first launch sends its referral before registration gave it a user id: each is kept, under a key of its own
        if (blank(user)) user = "#" + referrals.size();
        JsonObject r = new JsonObject();
        p.forEach(r::addProperty);
        boolean first = !referrals.containsKey(user);
        referrals.put(user, r);
        JsonObject out = new JsonObject();
        out.addProperty("status", first ? "added" : "updated");
        return envelope(method, "SUCCESS", out);
    }

    private JsonElement remindReferral(String method, String user, Map<String, String> p) {
        String id = p.get("referral_id");
        for (Map.Entry<String, JsonObject> e : referrals.entrySet()) {
            if (e.getKey().equals(id) || id != null && id.equals(e.getValue().has("referer") ? e.getValue().get("referer").getAsString() : null)) {
                events.add(new Event(method, user, "remind " + id, p.getOrDefault("remind_text", "")));
                JsonObject out = new JsonObject();
                out.addProperty("ad_name", "reminder sent to " + id);
                out.addProperty("ad_request", 1);
                return envelope(method, "SUCCESS", out);
            }
        }
        return failure(method, "no referral " + id);
    }

    private JsonElement setRating(String method, String user, Map<String, String> p) {
        if (blank(user)) return failure(method, "no USERID");
        JsonObject r = new JsonObject();
        r.addProperty("status", "set_rating".equals(p.get("doaction")) ? "rated" : String.valueOf(p.get("doaction")));
        r.addProperty("rating", String.valueOf(p.get("rating")));
        r.addProperty("submit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        ratings.put(user, r);
        return envelope(method, "SUCCESS", r);
    }

    private JsonElement rating(String method, String user) {
        JsonObject r = ratings.get(user);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("status", "pending");
            r.addProperty("rating", "");
            r.addProperty("submit_time", "");
        }
        return envelope(method, "SUCCESS", r);
    }

    private JsonElement addUser(String method, Map<String, String> p) {
        // a device that sends the id it was given keeps it; a new one gets an id per device (uuid)
        String given = p.getOrDefault("USERID", "");
        String id = users.containsValue(given) ? given : users.computeIfAbsent(p.getOrDefault("uuid", ""), k -> "U" + (1000 + users.size()));
        registrations.add(new LinkedHashMap<>(p));
        JsonObject out = new JsonObject();
        out.addProperty("user_id", id);
        return envelope(method, "SUCCESS", out);
    }

    // ---------------------------------------------------------------- OTP, sign-in, links, purchases, text

    private JsonElement otp(Map<String, String> p) {
        String method = p.getOrDefault("METHOD", "");
        String to = !blank(p.get("mobile")) ? p.get("mobile") : p.get("email");
        if (blank(to)) return envelope(method, "FAILURE", new JsonPrimitive("no mobile or e-mail"));
        if (method.startsWith("SEND_OTP") || method.startsWith("RETRY_OTP")) {
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            issuedOtps.put(to, code);
            return envelope(method, "SUCCESS", new JsonPrimitive("OTP sent to " + mask(to)));
        }
        if (code(to, p.get("otp"))) {
            if ("ADD_OTP".equals(method)) {
                JsonObject out = new JsonObject();
                out.addProperty("mobile", to);
                return envelope(method, "SUCCESS", out);
            }
            return envelope(method, "SUCCESS", new JsonPrimitive("OTP verified"));
        }
        // the OTP calls other than ADD_OTP carry their message as RESPONSE text
        return "ADD_OTP".equals(method) ? failure(method, "wrong OTP") : envelope(method, "FAILURE", new JsonPrimitive("wrong OTP"));
    }

    private boolean code(String to, String given) {
        String issued = issuedOtps.get(to);
        return issued != null && issued.equals(given);
    }

    /** Sign-in with an OTP it issued; sign-in without one (by password) answers as a plain stand-in: refused. */
    private JsonElement customer(Map<String, String> p) {
        String method = p.getOrDefault("METHOD", "");
        String id = p.get("USERID");
        if (blank(p.get("otp"))) return failure(method, "sign-in is not available");
        String mobile = issuedOtps.containsKey(id) ? id : p.get("mobile");
        if (blank(mobile) || !code(mobile, p.get("otp"))) return failure(method, "wrong OTP");
        JsonObject out = new JsonObject();
        String id2 = users.computeIfAbsent("mobile/" + mobile, k -> "U" + (1000 + users.size()));
        String session = Integer.toHexString((mobile + issuedOtps.get(mobile)).hashCode());
        sessions.put(id2, session);
        out.addProperty("id", id2);
        out.addProperty("name", blank(p.get("name")) ? mask(mobile) : p.get("name"));
        out.addProperty("session_id", session);
        out.addProperty("kyc", "pending");
        out.addProperty("msg", "signed in");
        out.addProperty("country", mobile.startsWith("91") || mobile.startsWith("+91") ? "IN" : "");
        return envelope(method, "SUCCESS", out);
    }

    /** Redeems a signed-in user's earnings at one brand, once, when what they earned less what they redeemed covers its commission: a coupon code or the brand's coins. */
    private JsonElement redeem(Map<String, String> p) {
        String uid = p.get("uid");
        if (blank(uid) || blank(p.get("session_value")) || !p.get("session_value").equals(sessions.get(uid))) {
            // the app reads a refused session from RESPONSE.msg, in these words
            JsonObject why = new JsonObject();
            why.addProperty("msg", "not valid session");
            return envelope("REDEEM", "FAILURE", why);
        }
        for (JsonElement e : array("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("brand_name").getAsString().equalsIgnoreCase(String.valueOf(p.get("brand_name")))) continue;
            String key = uid + "/" + b.get("brand_name").getAsString();
            if (redeemed.containsKey(key)) return failure("REDEEM", "already redeemed");
            int spent = redeemed.entrySet().stream().filter(r -> r.getKey().startsWith(uid + "/")).mapToInt(Map.Entry::getValue).sum();
            if (earned(uid) - spent < b.get("commission").getAsInt()) return failure("REDEEM", "the earnings do not cover it");
            JsonObject out = new JsonObject();
            String type = b.get("redeem_type").getAsString();
            out.addProperty("redeem_type", type);
            if (type.equals("coupon")) {
                out.addProperty("coupon_code", b.get("brand_tag").getAsString().toUpperCase(Locale.ROOT) + "-"
                        + String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
            } else {
                out.addProperty("coins", b.get("commission").getAsInt());
            }
            out.addProperty("msg", "redeemed at " + b.get("brand_name").getAsString());
            redeemed.put(key, b.get("commission").getAsInt());
            return envelope("REDEEM", "SUCCESS", out);
        }
        return failure("REDEEM", "no such brand");
    }

    /**
     * The share-and-earn dashboard page of a user: its script reports to the app (window.android)
     * the total earned, the approved count (brands redeemed) and the pending count (tracked shares).
     */
    private String earningsPage(String uid) {
        int pending = 0;
        for (String url : shortLinks.values()) {
            if (!blank(uid) && url.contains("sub1=" + uid)) pending++;
        }
        int approved = 0;
        for (String key : redeemed.keySet()) {
            if (key.startsWith(uid + "/")) approved++;
        }
        return "<html><body><h3>Share &amp; earn</h3><script>\n"
                + "android.total_earning('" + earned(uid) + "');\n"
                + "android.approvedCount('" + approved + "');\n"
                + "android.pendingCount('" + pending + "');\n"
                + "</script></body></html>";
    }

    /**
     * The Refer & Win dashboard of a user: one row for each referral it keeps that names them as the referrer, with its
     * Remind and Redeem buttons (the referral's id is its key, as the remind request names it), then Copy and Continue.
     */
    private String referralPage(String uid) {
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, JsonObject> r : referrals.entrySet()) {
            if (blank(uid) || !r.getValue().has("referer") || !uid.equals(r.getValue().get("referer").getAsString())) continue;
            String id = html(r.getKey());
            String name = r.getValue().has("name") && !blank(r.getValue().get("name").getAsString()) ? r.getValue().get("name").getAsString() : r.getKey();
            rows.append("<tr><td>").append(html(name)).append("</td><td><button onclick=\"android.remind_btn('").append(id)
                    .append("')\">Remind</button> <button onclick=\"android.redeem_btn('").append(id).append("')\">Redeem</button></td></tr>\n");
        }
        return "<html><body><h3>Your referrals</h3><table>\n" + (rows.length() == 0 ? "<tr><td>No referrals yet</td></tr>\n" : rows)
                + "</table><p><button onclick=\"android.copy_btn()\">Copy link</button> "
                + "<button onclick=\"android.continue_btn()\">Continue</button></p></body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** What a user earned: the commission of each campaign brand they shared a tracked link of (&sub1=uid). */
    private int earned(String uid) {
        int total = 0;
        for (String url : shortLinks.values()) {
            if (blank(uid) || !url.contains("sub1=" + uid)) continue;
            for (JsonElement c : array("campaigns")) {
                if (!url.contains(c.getAsJsonObject().get("url").getAsString())) continue;
                for (JsonElement b : array("brands")) {
                    if (b.getAsJsonObject().get("brand_name").equals(c.getAsJsonObject().get("brand_name"))) {
                        total += b.getAsJsonObject().get("commission").getAsInt();
                    }
                }
            }
        }
        return total;
    }

    private JsonElement shorten(String longUrl) {
        if (blank(longUrl)) return failure("SHORTEN", "no url");
        String url = decodeAll(longUrl);
        String code = null;
        for (Map.Entry<String, String> e : shortLinks.entrySet()) {
            if (e.getValue().equals(url)) code = e.getKey();
        }
        if (code == null) {
            code = Integer.toString(shortLinks.size() + 1, 36) + Integer.toString(Math.abs(url.hashCode()) % 1296, 36);
            shortLinks.put(code, url);
        }
        JsonObject out = new JsonObject();
        out.addProperty("short_url", baseUrl() + "s/" + code);
        return out;
    }

    private void resolveShortLink(Exchange exchange, String code) throws IOException {
        String url;
        synchronized (this) {
            url = shortLinks.get(code);
        }
        if (url == null) {
            exchange.send(404, "text/plain", ("no short link " + code).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        exchange.send(302, "text/plain", new byte[0], url);
    }

    /** Purchase verification answers unpaid: it holds no purchases. */
    private JsonElement verifyPurchase(byte[] body) {
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        JsonObject out = new JsonObject();
        out.addProperty("valid", false);
        if (request.has("productId")) out.add("productId", request.get("productId"));
        if (request.has("purchaseToken")) out.add("purchaseToken", request.get("purchaseToken"));
        out.addProperty("error", "no purchase with this token");
        return out;
    }

    /** The social-network profile answers as a plain stand-in: the token is refused. */
    private JsonElement facebookUser(Map<String, String> p) {
        JsonObject error = new JsonObject();
        error.addProperty("message", blank(p.get("access_token")) ? "An access token is required" : "Invalid OAuth access token");
        error.addProperty("type", "OAuthException");
        JsonObject out = new JsonObject();
        out.add("error", error);
        return out;
    }

    /** Lines of verse on the topic, in the mood asked, from the catalogue's verse lines. */
    private JsonElement verse(Map<String, String> p) {
        JsonObject verses = catalogue.getAsJsonObject("verse");
        String mood = lower(p.get("mood"));
        JsonArray lines = verses.has(mood == null ? "" : mood) ? verses.getAsJsonArray(mood) : verses.getAsJsonArray("default");
        String topic = blank(p.get("topic")) ? "you" : p.get("topic");
        int count = Math.max(1, Math.min(number(p.get("lines"), 1), 12));
        StringBuilder text = new StringBuilder();
        int start = Math.abs(topic.hashCode()) % lines.size();
        for (int i = 0; i < count; i++) {
            if (i > 0) text.append('\n');
            text.append(lines.get((start + i) % lines.size()).getAsString().replace("{topic}", topic));
        }
        return new JsonPrimitive(text.toString());
    }

    /** The calendar events' times count from here. */
    private final long startedAt = System.currentTimeMillis();

    /**
     * The Google Calendar API's events list (the calendar import): the catalogue's calendar events,
     * each starting its hours after this server started, from timeMin on, by start time, at most
     * maxResults, with their popup reminders.
     */
    private void calendarEvents(Exchange exchange, Map<String, String> p) throws IOException {
        long from = p.containsKey("timeMin") ? java.time.OffsetDateTime.parse(p.get("timeMin")).toInstant().toEpochMilli() : 0;
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : array("calendar_events")) {
            JsonObject held = e.getAsJsonObject();
            long start = startedAt + held.get("starts_in_hours").getAsLong() * 3_600_000L;
            if (start < from) continue;
            JsonObject event = new JsonObject();
            event.addProperty("id", held.get("id").getAsString());
            event.addProperty("summary", held.get("summary").getAsString());
            event.addProperty("description", held.get("description").getAsString());
            event.add("start", calendarTime(start));
            event.add("end", calendarTime(start + held.get("hours").getAsLong() * 3_600_000L));
            JsonObject reminder = new JsonObject();
            reminder.addProperty("method", "popup");
            reminder.addProperty("minutes", held.get("reminder_minutes").getAsInt());
            JsonObject reminders = new JsonObject();
            reminders.addProperty("useDefault", false);
            reminders.add("overrides", new JsonArray());
            reminders.getAsJsonArray("overrides").add(reminder);
            event.add("reminders", reminders);
            events.add(event);
        }
        events.sort((a, b) -> a.getAsJsonObject("start").get("dateTime").getAsString().compareTo(b.getAsJsonObject("start").get("dateTime").getAsString()));
        JsonObject out = new JsonObject();
        out.addProperty("kind", "calendar#events");
        JsonArray items = new JsonArray();
        for (JsonObject event : page(events, 0, number(p.get("maxResults"), events.size()))) items.add(event);
        out.add("items", items);
        exchange.send(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static JsonObject calendarTime(long millis) {
        JsonObject time = new JsonObject();
        time.addProperty("dateTime", java.time.Instant.ofEpochMilli(millis).toString());
        return time;
    }

    /**
     * Placeholder media: any media path the catalogue names; images, videos and audio tracks as the solid-colour PNG, the
     * MP4 and the 2 s tone MP3 beside this file, the rest as a few bytes of text. A video's HLS link (vNNNN.m3u8) is a
     * VOD media playlist whose one segment, vNNNN.mp4 beside it, is the placeholder (fragmented, as HLS players read an .mp4 segment; 2 s long).
     */
    private void media(Exchange exchange, String path) throws IOException {
        String known = catalogue.toString();
        if (!known.contains("\"" + path + "\"") && !known.contains("\"" + path.replaceFirst("\\.mp4$", ".m3u8") + "\"")) {
            exchange.send(404, "text/plain", ("no media " + path).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (path.endsWith(".m3u8")) {
            String segment = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", ".mp4");
            exchange.send(200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:2.0,\n"
                    + segment + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") || path.endsWith(".jpg") ? "image/png"
                : path.endsWith(".mp3") ? "audio/mpeg" : null;
        if (type != null) {
            String file = type.equals("video/mp4") ? "placeholder.mp4" : type.equals("audio/mpeg") ? "placeholder.mp3" : "placeholder.png";
            exchange.send(200, type, Files.readAllBytes(folder.resolve(file)), null);
        } else {
            exchange.send(200, "application/octet-stream", ("placeholder for " + path).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** The plain pages the app opens (pages/ beside this file); what the feedback form posts back is kept. */
    private void page(Exchange exchange, String name, byte[] body) throws IOException {
        boolean posted = name.equals("feedback.html") && body.length > 0;
        if (posted) feedback.add(new String(body, StandardCharsets.ISO_8859_1));
        exchange.send(200, "text/html; charset=utf-8", posted ? "<html><body><p>Thank you for your feedback.</p></body></html>"
                .getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(folder.resolve("pages").resolve(name)), null);
    }

    // ---------------------------------------------------------------- Google Drive

    // The Drive files it holds (id -> metadata), their contents, and the resumable uploads begun.
    private final Map<String, JsonObject> driveFiles = new LinkedHashMap<>();
    private final Map<String, byte[]> driveContents = new LinkedHashMap<>();
    private final Map<String, JsonObject> driveUploads = new LinkedHashMap<>();

    /**
     * The Drive v3 calls the app's backup makes (its client's root URL is this server): files.list
     * with a mimeType query, files.create of a folder (metadata only), and files.create with content
     * as a resumable upload (a POST that opens it, then a PUT of the bytes). The client gzips bodies.
     */
    private synchronized void drive(Exchange exchange, String path, Map<String, String> p) throws IOException {
        byte[] body = exchange.body;
        if (body.length > 1 && body[0] == (byte) 0x1f && body[1] == (byte) 0x8b) {
            body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
        }
        JsonObject answer;
        if (p.containsKey("upload_id")) {
            JsonObject file = driveUploads.remove(p.get("upload_id"));
            if (file == null) {
                exchange.send(404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            driveContents.put(file.get("id").getAsString(), body);
            answer = file;
        } else if (body.length > 0) {
            JsonObject file = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            file.addProperty("id", "drive-" + (driveFiles.size() + driveUploads.size() + 1));
            if (!"resumable".equals(p.get("uploadType"))) {
                driveFiles.put(file.get("id").getAsString(), file);
                answer = file;
            } else {
                String id = "upload-" + file.get("id").getAsString();
                driveUploads.put(id, file);
                driveFiles.put(file.get("id").getAsString(), file);
                exchange.send(200, "application/json; charset=utf-8", new byte[0],
                        baseUrl() + path.substring(1) + "?uploadType=resumable&upload_id=" + id);
                return;
            }
        } else {
            // files.list: the files whose mimeType the query names (all when it names none)
            String q = p.getOrDefault("q", "");
            int at = q.indexOf("mimeType='");
            String mimeType = at < 0 ? null : q.substring(at + 10, q.indexOf('\'', at + 10));
            JsonArray files = new JsonArray();
            for (JsonObject file : driveFiles.values()) {
                if (mimeType == null || file.has("mimeType") && mimeType.equals(file.get("mimeType").getAsString())) files.add(file);
            }
            answer = new JsonObject();
            answer.add("files", files);
        }
        exchange.send(200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    /** A body sent in chunks (the Drive client's gzipped bodies come so): size lines in hex, each chunk, a last empty one. */
    private static byte[] chunked(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (String size = line(in); size != null; size = line(in)) {
            int length = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (length == 0) break;
            out.write(in.readNBytes(length));
            line(in);
        }
        return out.toByteArray();
    }

    /** The content uploaded to Drive under a name that starts so, or null. */
    public synchronized byte[] driveFile(String name) {
        for (Map.Entry<String, JsonObject> file : driveFiles.entrySet()) {
            if (file.getValue().get("name").getAsString().startsWith(name) && driveContents.containsKey(file.getKey())) {
                return driveContents.get(file.getKey());
            }
        }
        return null;
    }

    /** The name of the Drive folder holding the file whose name starts so, or null. */
    public synchronized String driveFolder(String name) {
        for (JsonObject file : driveFiles.values()) {
            if (file.get("name").getAsString().startsWith(name) && file.has("parents") && !file.get("parents").isJsonNull()) {
                JsonObject parent = driveFiles.get(file.getAsJsonArray("parents").get(0).getAsString());
                return parent == null ? null : parent.get("name").getAsString();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** A row of the user's own liked list: it is liked. */
    private static JsonObject liked(JsonObject video) {
        video.addProperty("isLiked", true);
        return video;
    }

    private JsonObject withLikes(JsonObject video) {
        JsonObject v = video.deepCopy();
        String id = v.get("uniq_id").getAsString();
        int extra = 0;
        for (Set<String> liked : likesByUser.values()) {
            if (liked.contains(id)) extra++;
        }
        v.addProperty("likes", String.valueOf(number(v.get("likes").getAsString(), 0) + extra));
        return v;
    }

    private JsonObject video(String uniqId) {
        for (JsonElement e : array("videos")) {
            if (e.getAsJsonObject().get("uniq_id").getAsString().equals(uniqId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject videoByShareUrl(String shareUrl) {
        if (blank(shareUrl)) return null;
        for (JsonElement e : array("videos")) {
            JsonObject v = e.getAsJsonObject();
            String watch = v.get("watch_url").getAsString();
            if (shareUrl.equals(watch) || shareUrl.equals(baseUrl() + watch) || shareUrl.endsWith("/" + v.get("uniq_id").getAsString())) return v;
        }
        return null;
    }

    private JsonArray array(String name) {
        return catalogue.getAsJsonArray(name);
    }

    private static JsonObject envelope(String method, String result, JsonElement response) {
        JsonObject out = new JsonObject();
        out.addProperty("REQUEST", method);
        out.addProperty("RESULT", result);
        out.add("RESPONSE", response);
        return out;
    }

    /** A refusal: RESPONSE is null (its type differs by call) and MESSAGE tells why. */
    private static JsonObject failure(String method, String why) {
        JsonObject out = envelope(method, "FAILURE", JsonNull.INSTANCE);
        out.addProperty("MESSAGE", why);
        return out;
    }

    private static JsonObject list(String method, Iterable<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e);
        return envelope(method, "SUCCESS", out);
    }

    private static List<JsonObject> page(List<JsonObject> all, int from, int max) {
        if (from >= all.size() || max <= 0) return Collections.emptyList();
        return all.subList(Math.max(0, from), Math.min(all.size(), Math.max(0, from) + max));
    }

    /** Catalogue paths ("media/...") become URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("media/") || s.startsWith("solsavel_ad") ? new JsonPrimitive(baseUrl() + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(absolute(item));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) out.add(entry.getKey(), absolute(entry.getValue()));
            return out;
        }
        return e;
    }

    /**
     * The app's encryption of a number: AES-256-CBC, key SHA-256(key text + t), zero IV, Base64 (whose
     * '+' arrives as a space when the event data is sent unescaped in a query string).
     */
    private static String decrypt(String keyText, String q, String t) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] key = digest.digest((keyText + t).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(q.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (String s : strings(array)) {
            if (s.equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static String mask(String to) {
        return to.length() <= 4 ? to : "****" + to.substring(to.length() - 4);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String decodeAll(String s) {
        String out = s;
        for (int i = 0; i < 3 && out.contains("%"); i++) out = decode(out);
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            out.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }
}
