// Stand-in for the event's backend API (the real server cannot be had here): serves one event from
// event.json and keeps accounts, tokens, profiles, schedules, seats and survey answers in memory.
package com.ixroro.stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class EventServer {

    private static final List<String> ROLES = Arrays.asList("attendee", "speaker", "artist", "exhibitor", "moderator", "sponsor");
    private static final List<String> RATINGS = Arrays.asList("YES", "NEUTRAL", "NO");
    private static final String ATTENDING = "attending", WAITLISTED = "waitlisted", NOT_ATTENDING = "not_attending";
    private static final String GUEST = "guest:";

    private final int requestedPort;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private HttpServer server;

    private final Map<String, Object> event, config, customPage;
    private final Map<String, Object> pages;
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    /** Everyone listed by GET roles, by username. An account whose person is missing here is not on the event's guest list. */
    private final Map<String, Map<String, Object>> people = new LinkedHashMap<>();
    /** username -> {email, password, person} */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** token -> username, or "guest:N" for a passwall token */
    private final Map<String, String> tokens = new HashMap<>();
    /** session id -> [user, status] in the order people took a seat or joined the waitlist */
    private final Map<String, List<String[]>> takers = new HashMap<>();
    /** user + "\n" + session id -> {rating, message} */
    private final Map<String, Map<String, String>> answers = new HashMap<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    private String passwall = "";
    private int guests;
    private byte[] venueMap;

    @SuppressWarnings("unchecked")
    public EventServer(int port) {
        this.requestedPort = port;
        Map<String, Object> data;
        try (InputStream in = EventServer.class.getResourceAsStream("event.json")) {
            data = (Map<String, Object>) normalize(json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        event = (Map<String, Object>) data.get("event");
        config = (Map<String, Object>) data.get("config");
        customPage = (Map<String, Object>) data.get("customPage");
        pages = (Map<String, Object>) data.get("pages");
        for (Object o : (List<Object>) data.get("sessions")) {
            Map<String, Object> s = (Map<String, Object>) o;
            sessions.put((String) s.get("id"), s);
            takers.put((String) s.get("id"), new ArrayList<>());
        }
        for (Object o : (List<Object>) data.get("people")) {
            Map<String, Object> p = (Map<String, Object>) o;
            people.put((String) p.get("username"), p);
            // An attendee's "sessions" in the data file are seats already taken.
            for (Object id : (List<Object>) p.getOrDefault("sessions", Collections.emptyList())) {
                addTaker((String) id, (String) p.get("username"));
            }
            p.remove("sessions");
        }
        for (Object o : (List<Object>) data.get("accounts")) {
            Map<String, Object> a = (Map<String, Object>) o;
            Map<String, Object> person = newPerson((String) a.get("username"), (String) a.get("name"), (String) a.get("email"));
            person.put("position", a.get("position"));
            person.put("company", a.get("company"));
            person.put("optIns", a.get("optIns"));
            addAccount(a, person, true);
        }
        for (Object o : (List<Object>) data.get("notifications")) notifications.add((Map<String, Object>) o);
    }

    // ---- options and accessors for tests ----

    /** Makes the event private: every event call needs the token of an account on the guest list. */
    public synchronized EventServer requireLogin() {
        privacy().put("requiresLogin", true);
        return this;
    }

    /** Protects the event with a passwall: every event call needs a token, which POST auth/passwall gives for this password. */
    public synchronized EventServer requirePasswall(String passwall) {
        privacy().put("requiresPasswall", true);
        this.passwall = passwall;
        return this;
    }

    /** Freezes the schedule: adding and removing sessions are refused. */
    public synchronized EventServer freezeSchedule() {
        privacy().put("freezeSchedule", true);
        return this;
    }

    public EventServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server, e.g. "http://127.0.0.1:8765/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The stored person of an account or listed user as GET user would show it (null when unknown). */
    public synchronized Map<String, Object> person(String username) {
        Map<String, Object> a = accounts.get(username);
        Map<String, Object> p = a != null ? person(a) : people.get(username);
        return p == null ? null : personJson(p, true);
    }

    /** {rating, message} the user saved for a session's survey, or null. */
    public synchronized Map<String, String> surveyAnswer(String username, String sessionId) {
        Map<String, String> answer = answers.get(username + "\n" + sessionId);
        return answer == null ? null : new LinkedHashMap<>(answer);
    }

    /** "attending", "waitlisted" or "not_attending". */
    public synchronized String scheduleStatus(String username, String sessionId) {
        return statusOf(sessionId, username);
    }

    // ---- HTTP ----

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object reply;
            synchronized (this) {
                reply = route(ex, parseForm(form));
                if (reply instanceof String) {
                    type = "text/html; charset=utf-8";
                    body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                } else if (reply instanceof byte[]) {
                    type = "image/png";
                    body = (byte[]) reply;
                } else {
                    body = json.toJson(Collections.singletonMap("result", reply)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            code = e.code;
            body = json.toJson(Collections.singletonMap("message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = json.toJson(Collections.singletonMap("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(HttpExchange ex, Map<String, String> form) {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        String eventId = (String) event.get("id");
        if (path.startsWith("e/")) {
            String[] parts = path.split("/", 3);
            if (!parts[1].equals(eventId)) throw new ApiError(404, "No such event.");
            path = parts.length > 2 ? parts[2] : "";
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/e/" + eventId + "/";
        String user = caller(ex);
        String[] seg = path.split("/");
        String call = ex.getRequestMethod() + " " + path;

        switch (call) {
            case "GET events": return Collections.singletonList(eventJson(base));
            case "GET config": checkAccess(user); return configJson(base);
            case "GET custom_page":
                checkAccess(user);
                if (customPage == null) throw new ApiError(404, "This event has no custom page.");
                return customPage;
            case "GET roles": checkAccess(user); return roles(user);
            case "GET sessions": checkAccess(user); return sessionList(user);
            case "GET notifications": checkAccess(user); return notificationList();
            case "GET user": return personJson(person(account(user)), true);
            case "POST user": return updateProfile(person(account(user)), form);
            case "POST user/settings": return updateSettings(person(account(user)), form);
            case "POST auth/sign_in": return signIn(form.get("email"), form.get("password"));
            case "POST auth/passwall": return validatePasswall(form.get("passwall"));
            case "POST auth/sign_out":
                tokens.remove(form.getOrDefault("token", ""));
                return Collections.singletonMap("message", "Signed out.");
            case "POST auth/sign_up": return signUp(form.get("name"), form.get("email"), form.get("password"));
            case "POST auth/forgot_password": return forgotPassword(form.get("email"), form.get("username"));
            case "GET my_sessions": checkAccess(signedIn(user)); return mySessions(user);
            case "GET contact": return page("contact");
            case "GET files/venue_map.png": return venueMap();
            default:
        }
        if (seg.length == 2 && seg[0].equals("my_sessions")) {
            checkAccess(signedIn(user));
            if (ex.getRequestMethod().equals("POST")) return addMySession(user, seg[1]);
            if (ex.getRequestMethod().equals("DELETE")) return removeMySession(user, seg[1]);
        }
        if (seg.length == 3 && seg[0].equals("sessions") && seg[2].equals("survey")) {
            checkAccess(signedIn(user));
            if (ex.getRequestMethod().equals("GET")) return survey(user, seg[1]);
            if (ex.getRequestMethod().equals("POST")) return saveSurvey(user, seg[1], form.get("rating"), form.get("message"));
        }
        if (call.startsWith("GET pages/") && seg.length == 2) return page(seg[1]);
        throw new ApiError(404, "No such endpoint: " + call);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---- access ----

    /** The user of a valid bearer token (a username or "guest:N"), else null. */
    private String caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return tokens.get(auth.substring("Bearer ".length()).trim());
    }

    private static String signedIn(String user) {
        if (user == null) throw new ApiError(401, "Please sign in.");
        return user;
    }

    private Map<String, Object> account(String user) {
        Map<String, Object> a = user == null ? null : accounts.get(user);
        if (a == null) throw new ApiError(401, "Please sign in.");
        return a;
    }

    private void checkAccess(String user) {
        if (flag("requiresLogin")) {
            if (user == null || user.startsWith(GUEST)) throw new ApiError(401, "Please sign in.");
            if (!people.containsKey(user)) throw new ApiError(403, "This event is invite only.");
        } else if (flag("requiresPasswall") && user == null) {
            throw new ApiError(401, "Please enter the event password.");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> privacy() {
        return (Map<String, Object>) event.get("privacy");
    }

    private boolean flag(String name) {
        return Boolean.TRUE.equals(privacy().get(name));
    }

    // ---- auth ----

    private Object signIn(String login, String password) {
        Map<String, Object> a = findAccount(login);
        if (a == null || !a.get("password").equals(password)) throw new ApiError(401, "Invalid email or password.");
        return Collections.singletonMap("token", newToken((String) a.get("username")));
    }

    private Object validatePasswall(String given) {
        if (passwall.isEmpty() || !passwall.equals(given)) throw new ApiError(401, "Incorrect password.");
        return Collections.singletonMap("token", newToken(GUEST + (++guests)));
    }

    private Object signUp(String name, String email, String password) {
        if (isBlank(name) || isBlank(email) || isBlank(password)) throw new ApiError(400, "Name, email and password are required.");
        email = email.trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Please enter a valid email.");
        for (Map<String, Object> a : accounts.values()) {
            if (((String) a.get("email")).equalsIgnoreCase(email)) throw new ApiError(409, "An account with this email already exists.");
        }
        String stem = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        String username = stem;
        for (int n = 2; accounts.containsKey(username) || people.containsKey(username); n++) username = stem + n;
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("username", username);
        a.put("email", email);
        a.put("password", password);
        Map<String, Object> person = newPerson(username, name.trim(), email);
        person.put("optIns", optIns(true, false));
        // A private event is invite only: a new account is not put on its guest list.
        addAccount(a, person, !flag("requiresLogin"));
        return Collections.singletonMap("message", "Account created.");
    }

    private Object forgotPassword(String email, String username) {
        String given = !isBlank(email) ? email.trim() : username == null ? "" : username.trim();
        if (given.isEmpty()) throw new ApiError(400, "Please enter your email or username.");
        Map<String, Object> a = findAccount(given);
        if (a == null) throw new ApiError(503, "We could not find an account for " + given + ".");
        return Collections.singletonMap("message", "A reset link was sent to " + a.get("email") + ".");
    }

    private Map<String, Object> findAccount(String login) {
        if (login == null) return null;
        for (Map<String, Object> a : accounts.values()) {
            if (((String) a.get("email")).equalsIgnoreCase(login.trim()) || ((String) a.get("username")).equalsIgnoreCase(login.trim())) return a;
        }
        return null;
    }

    private String newToken(String user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    private void addAccount(Map<String, Object> account, Map<String, Object> person, boolean listed) {
        account.put("person", person);
        accounts.put((String) account.get("username"), account);
        if (listed) people.put((String) account.get("username"), person);
    }

    // ---- user ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> person(Map<String, Object> account) {
        return (Map<String, Object>) account.get("person");
    }

    private static Map<String, Object> newPerson(String username, String name, String email) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("username", username);
        p.put("name", name);
        p.put("email", email);
        p.put("role", "attendee");
        return p;
    }

    private static Map<String, Object> optIns(boolean emailNotifications, boolean individualEmails) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("emailNotifications", emailNotifications);
        o.put("individualEmails", individualEmails);
        return o;
    }

    private Object updateProfile(Map<String, Object> person, Map<String, String> form) {
        if (form.containsKey("name") && isBlank(form.get("name"))) throw new ApiError(400, "Name cannot be blank.");
        for (String key : Arrays.asList("name", "position", "company")) {
            if (form.containsKey(key)) person.put(key, form.get(key).trim());
        }
        return personJson(person, true);
    }

    private Object updateSettings(Map<String, Object> person, Map<String, String> form) {
        Boolean priv = bool(form, "private"), notify = bool(form, "emailNotifications"), individual = bool(form, "individualEmails");
        if (priv != null) person.put("private", priv);
        Map<?, ?> old = (Map<?, ?>) person.getOrDefault("optIns", Collections.emptyMap());
        person.put("optIns", optIns(notify != null ? notify : Boolean.TRUE.equals(old.get("emailNotifications")),
                individual != null ? individual : Boolean.TRUE.equals(old.get("individualEmails"))));
        return personJson(person, true);
    }

    private static Boolean bool(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null) return null;
        if (!value.equals("true") && !value.equals("false")) throw new ApiError(400, key + " must be true or false.");
        return Boolean.valueOf(value);
    }

    /** A Person as the app reads it; own = the caller's own record (email and opt-ins shown). */
    private Map<String, Object> personJson(Map<String, Object> p, boolean own) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : Arrays.asList("username", "name", "email", "company", "position", "bio", "avatarUrl", "role")) {
            out.put(key, p.getOrDefault(key, ""));
        }
        out.put("private", Boolean.TRUE.equals(p.get("private")));
        out.put("featured", Boolean.TRUE.equals(p.get("featured")));
        if (p.get("level") != null) out.put("level", p.get("level"));
        out.put("sessions", sessionsOf(p));
        Object stored = p.get("optIns");
        out.put("optIns", own && stored != null ? new LinkedHashMap<>((Map<?, ?>) stored) : optIns(false, false));
        if (!own) out.put("email", "");
        return out;
    }

    /** An attendee's seats; for other roles the sessions that list them under their role. */
    private List<String> sessionsOf(Map<String, Object> p) {
        String username = (String) p.get("username"), role = (String) p.get("role");
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> s : sessions.values()) {
            String id = (String) s.get("id");
            boolean in = role.equals("attendee") ? statusOf(id, username).equals(ATTENDING)
                    : ((List<?>) s.getOrDefault(role + "s", Collections.emptyList())).contains(username);
            if (in) ids.add(id);
        }
        return ids;
    }

    private Object roles(String user) {
        Map<String, List<Object>> byRole = new LinkedHashMap<>();
        for (String role : ROLES) byRole.put(role, new ArrayList<>());
        for (Map<String, Object> p : people.values()) {
            byRole.computeIfAbsent((String) p.get("role"), r -> new ArrayList<>()).add(personJson(p, p.get("username").equals(user)));
        }
        return byRole;
    }

    // ---- event ----

    private Map<String, Object> eventJson(String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", event.get("id"));
        out.put("title", event.get("title"));
        out.put("baseUrl", base.substring(0, base.length() - 1));
        out.put("dateRange", event.get("dateRange"));
        out.put("privacy", privacy());
        out.put("thumbnails", event.getOrDefault("thumbnails", Collections.emptyList()));
        return out;
    }

    private Map<String, Object> configJson(String base) {
        Map<String, Object> out = new LinkedHashMap<>(config);
        for (String key : Arrays.asList("bannerUrl", "fileMapUrl", "sponsorBannerImageUrl", "sponsorBannerUrl")) {
            String url = (String) out.getOrDefault(key, "");
            if (!url.isEmpty() && !url.contains("://")) out.put(key, base + url);
        }
        out.put("privacy", privacy());
        return out;
    }

    private Object notificationList() {
        List<Map<String, Object>> list = new ArrayList<>(notifications);
        list.sort(Comparator.comparing((Map<String, Object> n) -> Instant.parse((String) n.get("sentAt"))).reversed());
        return list;
    }

    private String page(String name) {
        Object body = pages.get(name);
        if (body == null) throw new ApiError(404, "No such page.");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + event.get("title") + "</title></head><body>"
                + body + "</body></html>";
    }

    private byte[] venueMap() {
        if (venueMap == null) {
            // A plain placeholder: one solid grey rectangle.
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, new Color(0x90A4AE).getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            venueMap = out.toByteArray();
        }
        return venueMap;
    }

    // ---- sessions and seats ----

    private Map<String, Object> session(String id) {
        Map<String, Object> s = sessions.get(id);
        if (s == null) throw new ApiError(404, "No such session.");
        return s;
    }

    private static int capacity(Map<String, Object> s) {
        return ((Number) s.getOrDefault("capacity", 0)).intValue();
    }

    private int attending(String sessionId) {
        int n = 0;
        for (String[] t : takers.get(sessionId)) if (t[1].equals(ATTENDING)) n++;
        return n;
    }

    private String statusOf(String sessionId, String user) {
        for (String[] t : takers.getOrDefault(sessionId, Collections.emptyList())) if (t[0].equals(user)) return t[1];
        return NOT_ATTENDING;
    }

    private String addTaker(String sessionId, String user) {
        Map<String, Object> s = session(sessionId);
        String status = capacity(s) == 0 || attending(sessionId) < capacity(s) ? ATTENDING : WAITLISTED;
        takers.get(sessionId).add(new String[] {user, status});
        return status;
    }

    private Object sessionList(String user) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : sessions.values()) {
            Map<String, Object> out = new LinkedHashMap<>(s);
            out.remove("capacity");
            out.remove("survey");
            for (String role : ROLES.subList(1, ROLES.size())) {
                List<Object> named = new ArrayList<>();
                for (Object username : (List<?>) s.getOrDefault(role + "s", Collections.emptyList())) {
                    Map<String, Object> p = people.get(username);
                    Map<String, Object> sp = new LinkedHashMap<>();
                    sp.put("username", username);
                    sp.put("name", p != null ? p.get("name") : username);
                    named.add(sp);
                }
                out.put(role + "s", named);
            }
            int capacity = capacity(s), left = capacity - attending((String) s.get("id"));
            out.put("seatStatus", capacity == 0 || left > 3 ? "Free" : left > 0 ? "Limited" : "Full");
            out.put("availableSeats", capacity == 0 ? 999 : left);
            Map<String, Object> status = new LinkedHashMap<>();
            Map<String, Object> p = user == null ? null : accounts.containsKey(user) ? person(accounts.get(user)) : null;
            status.put("username", p != null ? user : "");
            status.put("privacy", p != null && Boolean.TRUE.equals(p.get("private")));
            status.put("status", user == null ? NOT_ATTENDING : statusOf((String) s.get("id"), user));
            status.put("title", p != null ? p.getOrDefault("position", "") : "");
            status.put("plusOnes", 0);
            out.put("status", status);
            list.add(out);
        }
        return list;
    }

    private Map<String, Object> mySchedItem(String user, String sessionId, String session, String status) {
        Map<String, Object> p = accounts.containsKey(user) ? person(accounts.get(user)) : Collections.emptyMap();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", sessionId);
        item.put("session", session);
        item.put("status", status);
        item.put("username", user.startsWith(GUEST) ? "" : user);
        item.put("private", Boolean.TRUE.equals(p.get("private")));
        item.put("title", p.getOrDefault("position", ""));
        item.put("plusOnes", 0);
        return item;
    }

    private Object mySessions(String user) {
        List<Object> list = new ArrayList<>();
        for (String id : sessions.keySet()) {
            String status = statusOf(id, user);
            if (!status.equals(NOT_ATTENDING)) list.add(mySchedItem(user, id, "added", status));
        }
        return list;
    }

    private Object addMySession(String user, String sessionId) {
        session(sessionId);
        if (flag("freezeSchedule")) throw new ApiError(403, "Scheduling for this event has been frozen.");
        String status = statusOf(sessionId, user);
        if (status.equals(NOT_ATTENDING)) status = addTaker(sessionId, user);
        return mySchedItem(user, sessionId, "added", status);
    }

    private Object removeMySession(String user, String sessionId) {
        Map<String, Object> s = session(sessionId);
        if (flag("freezeSchedule")) throw new ApiError(403, "Scheduling for this event has been frozen.");
        List<String[]> list = takers.get(sessionId);
        String[] mine = null;
        for (String[] t : list) if (t[0].equals(user)) mine = t;
        if (mine != null && list.remove(mine) && mine[1].equals(ATTENDING) && capacity(s) > 0) {
            // The freed seat goes to the first one on the waitlist.
            for (String[] t : list) {
                if (t[1].equals(WAITLISTED)) {
                    t[1] = ATTENDING;
                    break;
                }
            }
        }
        return mySchedItem(user, sessionId, "removed", NOT_ATTENDING);
    }

    // ---- surveys ----

    @SuppressWarnings("unchecked")
    private Object survey(String user, String sessionId) {
        Map<String, Object> survey = (Map<String, Object>) session(sessionId).get("survey");
        Map<String, String> answer = answers.getOrDefault(user + "\n" + sessionId, Collections.emptyMap());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("renderState", survey != null ? "Default" : "Hidden");
        out.put("header", Collections.singletonMap("label", survey != null ? survey.get("header") : ""));
        out.put("rating", Collections.singletonMap("value", answer.getOrDefault("rating", "NONE")));
        if (survey != null) {
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("message", answer.getOrDefault("message", ""));
            feedback.put("placeholder", survey.get("placeholder"));
            out.put("feedback", feedback);
        }
        return out;
    }

    private Object saveSurvey(String user, String sessionId, String rating, String message) {
        if (session(sessionId).get("survey") == null) throw new ApiError(400, "This session has no survey.");
        if (rating == null || !RATINGS.contains(rating)) throw new ApiError(400, "Please choose a rating.");
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("rating", rating);
        answer.put("message", message == null ? "" : message);
        answers.put(user + "\n" + sessionId, answer);
        return Collections.singletonMap("message", "OK");
    }

    // ---- helpers ----

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Moshi reads every number as a Double; whole ones become Integers so they are written back as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return ((Double) o).intValue();
        if (o instanceof List) {
            List<Object> list = (List<Object>) o;
            for (int i = 0; i < list.size(); i++) list.set(i, normalize(list.get(i)));
        }
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> normalize(v));
        return o;
    }

    /** Starts the stand-in by hand: [port (default 8765)] [--login] [--passwall PASSWORD] [--frozen]. */
    public static void main(String[] args) {
        int port = 8765;
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        if (!rest.isEmpty() && rest.get(0).matches("\\d+")) port = Integer.parseInt(rest.remove(0));
        EventServer server = new EventServer(port);
        for (int i = 0; i < rest.size(); i++) {
            switch (rest.get(i)) {
                case "--login": server.requireLogin(); break;
                case "--passwall": server.requirePasswall(rest.get(++i)); break;
                case "--frozen": server.freezeSchedule(); break;
                default: throw new IllegalArgumentException("Unknown option " + rest.get(i));
            }
        }
        server.start();
        System.out.println("Event backend stand-in listening on " + server.baseUrl());
    }
}
