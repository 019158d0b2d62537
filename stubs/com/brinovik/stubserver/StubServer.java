// Replacement for the app's backends (lesson API, flash packs, web-in-app, keys/error report, S3, content files),
// serving every host's paths on one port from its own data (data.json) and from what the app sends.
package com.brinovik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.regex.Pattern;

public final class StubServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String S3NS = " xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();              // generated content by file name
    private final Map<String, Integer> agcTokens = new HashMap<>(), webTokens = new HashMap<>();
    private final Map<String, JsonObject> answers = new LinkedHashMap<>();  // user/lesson/course/roll/name/element -> UserResponse
    private final Map<String, JsonObject> webAnswers = new HashMap<>();     // user/course/lesson/element -> UserResponse
    private final Map<String, Integer> completion = new HashMap<>();        // user/course/lesson -> lesson_completion_status
    private final Map<Integer, Integer> changed = new HashMap<>();          // user -> time of the last stored answer
    private final Map<String, JsonObject> feedbacks = new HashMap<>();      // user/lesson/form -> FeedbackResponse
    private final List<JsonObject> reports = new ArrayList<>(), resets = new ArrayList<>();
    private final Map<String, int[]> responsePacks = new HashMap<>();       // pack id -> {user, lesson}
    private final Map<String, byte[]> objects = new HashMap<>();            // S3 objects by path
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();

    private StubServer(String host, int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) in = Files.newInputStream(new File("stubs/com/brinovik/stubserver/data.json").toPath());
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement f : data.getAsJsonArray("files")) files.put(f.getAsString(), Blobs.make(f.getAsString()));
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start() throws IOException {
        return start("127.0.0.1", 0);
    }

    public static StubServer start(String host, int port) throws IOException {
        return new StubServer(host, port);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 1 ? args[1] : "127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on " + s.baseUrl());
        for (JsonElement u : s.data.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            System.out.println("  user " + o.get("id") + ": " + o.get("email").getAsString() + " / " + o.get("password").getAsString());
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Missing extends RuntimeException {
        Missing(String what) {
            super(what);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded") && ex.getRequestURI().getPath().startsWith("/webapp/")) p.putAll(params(new String(body, StandardCharsets.UTF_8)));
            synchronized (this) {
                r = route(ex, ex.getRequestURI().getPath(), p, body);
            }
        } catch (Missing m) {
            r = json(env(400, "Missing data: " + m.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(env(500, "Internal error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach(ex.getResponseHeaders()::set);
        boolean noBody = r.body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(r.code, noBody ? -1 : r.body.length);
        if (!noBody) try (OutputStream o = ex.getResponseBody()) {
            o.write(r.body);
        }
        ex.close();
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) m.put(dec(kv), ""); // e.g. S3's "?uploads"
            else if (i > 0) m.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int num(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Missing(key);
        return Integer.parseInt(v);
    }

    private static JsonObject body(byte[] b) {
        JsonElement e = b.length == 0 ? null : JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
        if (e == null || !e.isJsonObject()) throw new Missing("body");
        return e.getAsJsonObject();
    }

    private static Reply json(JsonObject o) {
        return new Reply(200, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject env(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = env(200, "Success");
        if (data != null) o.add("data", data);
        return o;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> p, byte[] body) {
        Headers h = ex.getRequestHeaders();
        String base = "http://" + h.getFirst("Host");
        JsonObject o = null;
        if (path.startsWith("/Lessonapi/")) o = lessonApi(path.substring(11), agcTokens.get(h.getFirst("token")), p, body, base);
        else if (path.startsWith("/api_flash_pack/")) o = flashApi(path.substring(16), h, p);
        else if (path.startsWith("/webapp/")) o = webApi(path.substring(8), h, p, body);
        else if (path.startsWith("/lessonpacks/lessonpack_") && path.endsWith(".zip")) {
            JsonObject l = find("lessons", "lesson_id", Integer.parseInt(path.substring(24, path.length() - 4)));
            return l == null ? notFound() : ranged(h.getFirst("Range"), lessonPack(l, base), "application/zip");
        } else if (path.startsWith("/responsepacks/")) {
            int[] ul = responsePacks.get(path.substring(15));
            return ul == null ? notFound() : ranged(h.getFirst("Range"), responsePack(ul[0], ul[1]), "application/zip");
        } else if (path.startsWith("/mobileapp_content/") || path.startsWith("/flashpack/")) {
            byte[] f = files.get(path.substring(path.indexOf('/', 1) + 1));
            return f == null ? notFound() : ranged(h.getFirst("Range"), f, Blobs.type(path));
        } else if (path.startsWith("/vi/") && path.endsWith(".jpg")) { // YouTube's thumbnail of any video id
            return new Reply(200, "image/jpeg", Blobs.make(path.substring(4)));
        } else return s3(ex, path, p, body, base);
        return o == null ? notFound() : json(o);
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    // honours "Range: bytes=<from>-[<to>]" as ProgressDownloader sends it
    private static Reply ranged(String range, byte[] all, String type) {
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.find()) return new Reply(200, type, all);
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
        if (from >= all.length) {
            Reply r = new Reply(416, "text/plain", new byte[0]);
            r.headers.put("Content-Range", "bytes */" + all.length);
            return r;
        }
        Reply r = new Reply(206, type, java.util.Arrays.copyOfRange(all, from, to + 1));
        r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        return r;
    }

    // ---------------------------------------------------------------- data helpers

    private JsonObject find(String list, String key, int id) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    private static int intOf(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private JsonObject assignment(int user, int course) {
        for (JsonObject a : list(find("users", "id", user), "assignments")) if (intOf(a, "course_id") == course) return a;
        return null;
    }

    private List<Integer> lessonIds(JsonObject course) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject s : list(course, "sections")) for (JsonElement l : s.getAsJsonArray("lessons")) ids.add(l.getAsInt());
        return ids;
    }

    // the lesson when the user may have it through this course (course 0: a free lesson), else null
    private JsonObject lessonFor(int user, int course, int lessonId) {
        JsonObject l = find("lessons", "lesson_id", lessonId);
        if (l == null) return null;
        if (course == 0) return l.has("free") && l.get("free").getAsBoolean() ? l : null;
        return assignment(user, course) != null && lessonIds(find("courses", "course_id", course)).contains(lessonId) ? l : null;
    }

    private boolean visibleLesson(int user, int lessonId) {
        if (lessonFor(user, 0, lessonId) != null) return true;
        for (JsonObject a : list(find("users", "id", user), "assignments"))
            if (lessonFor(user, intOf(a, "course_id"), lessonId) != null) return true;
        return false;
    }

    private JsonObject courseMaster(JsonObject c) {
        return pick(c, "course_id", "course_name", "course_thumbnail", "isfullcourse", "issequential", "course_type");
    }

    private JsonObject lessonMaster(JsonObject l) {
        JsonObject o = pick(l, "lesson_id", "lesson_name", "lesson_thumbnail", "version", "status");
        o.addProperty("element_count", l.getAsJsonArray("elements").size());
        return o;
    }

    private JsonObject packSummary(JsonObject f) {
        return pick(f, "pack_id", "is_random", "pack_name", "pack_type", "class_ids", "version", "status");
    }

    // element as the app reads it: the flash pack named by flashpack_id is expanded into "flashpack"
    private JsonObject element(JsonObject e, boolean withSlides) {
        JsonObject o = e.deepCopy();
        o.remove("flashpack_id");
        if (!withSlides) o.remove("slides");
        if (e.has("flashpack_id")) o.add("flashpack", packSummary(find("flashpacks", "pack_id", intOf(e, "flashpack_id"))));
        return o;
    }

    private JsonObject lessonJson(JsonObject l) {
        JsonObject o = lessonMaster(l);
        List<JsonObject> els = new ArrayList<>();
        for (JsonObject e : list(l, "elements")) els.add(element(e, true));
        o.add("elements", array(els));
        return o;
    }

    // sections of a course, each with its lessons and the user's assignment and completion for them
    private JsonArray sectionLessons(int user, JsonObject course, boolean masters, boolean web) {
        JsonObject a = assignment(user, intOf(course, "course_id"));
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject s : list(course, "sections")) {
            JsonObject sl = pick(find("sections", "section_id", intOf(s, "section_id")), "section_id", "section_name");
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement id : s.getAsJsonArray("lessons")) {
                JsonObject l = find("lessons", "lesson_id", id.getAsInt());
                JsonObject o = masters ? lessonMaster(l) : pick(l, "lesson_id");
                if (web) o.remove("status"); // a web lesson is never downloaded: no local status
                o.add("max_users", a.get("max_users"));
                o.add("expiry_date", a.get("expiry_date"));
                o.add("assigned_status", a.get("assigned_status"));
                int c = web ? webLessonCompletion(user, intOf(course, "course_id"), l)
                        : completion.getOrDefault(user + "/" + intOf(course, "course_id") + "/" + id.getAsInt(), 1);
                o.addProperty("lesson_completion_status", c);
                lessons.add(o);
            }
            sl.add("lessons", array(lessons));
            sections.add(sl);
        }
        return array(sections);
    }

    // ---------------------------------------------------------------- lesson API (/Lessonapi, header "token")

    private JsonObject lessonApi(String name, Integer user, Map<String, String> p, byte[] b, String base) {
        if (user == null) return env(401, "Token mismatch. Please login again.");
        switch (name) {
            case "getMyLessons.json": return myLessons(user, num(p, "last_updated"));
            case "getLesson.json": {
                JsonObject l = lessonFor(user, num(p, "course_id"), num(p, "lesson_id"));
                if (l == null) return env(412, "Invalid lesson id");
                JsonObject d = new JsonObject();
                d.addProperty("pack", base + "/lessonpacks/lessonpack_" + intOf(l, "lesson_id") + ".zip");
                d.addProperty("responseAvailable", answers.keySet().stream().anyMatch(k -> k.startsWith(user + "/" + intOf(l, "lesson_id") + "/")) ? 1 : 0);
                JsonObject form = find("feedback_forms", "form_id", intOf(l, "feedback_form_id"));
                if (form != null) d.add("feedback_form", form);
                return ok(d);
            }
            case "getMyResponse.json": {
                int lessonId = num(p, "lesson_id");
                if (!visibleLesson(user, lessonId)) return env(412, "Invalid lesson id");
                String id = UUID.randomUUID().toString();
                responsePacks.put(id, new int[]{user, lessonId});
                JsonObject d = new JsonObject();
                d.addProperty("responsepack", base + "/responsepacks/" + id);
                return ok(d);
            }
            case "sendLessonResponse.json": return storeAnswers(user, body(b), false);
            case "getFeedbackForm.json": return feedbackForm(user, num(p, "type"), num(p, "course_id"), num(p, "lesson_id"));
            case "getPendingFeedback.json": return pendingFeedback(user);
            case "sendFeedBackResponse.json": return sendFeedback(user, body(b));
            case "getSectionDetailsByID.json": {
                int id = num(p, "section_id");
                for (JsonObject a : list(find("users", "id", user), "assignments"))
                    for (JsonObject s : list(find("courses", "course_id", intOf(a, "course_id")), "sections"))
                        if (intOf(s, "section_id") == id) return ok(pick(find("sections", "section_id", id), "section_id", "section_name"));
                return env(412, "Invalid section id");
            }
            case "getLessonDetailsByID.json": {
                int id = num(p, "lesson_id");
                return visibleLesson(user, id) ? ok(lessonMaster(find("lessons", "lesson_id", id))) : env(412, "Invalid lesson id");
            }
            case "getCourseDetailsByID.json": {
                int id = num(p, "course_id");
                return assignment(user, id) != null ? ok(courseMaster(find("courses", "course_id", id))) : env(412, "Invalid course id");
            }
            case "getLessonInfo.json": {
                int id = num(p, "lesson_id"), last = num(p, "last_updated");
                if (!visibleLesson(user, id)) return env(412, "Invalid lesson id");
                JsonObject l = find("lessons", "lesson_id", id), info = l.getAsJsonObject("info");
                JsonObject o = ok(info != null && intOf(l, "updated") >= last ? JsonParser.parseString(GSON.toJson(info).replace("https://lessons.example/", base + "/")) : null);
                o.addProperty("last_updated", now());
                return o;
            }
            default: return null;
        }
    }

    private JsonObject myLessons(int user, int last) {
        List<JsonObject> courses = new ArrayList<>(), sections = new ArrayList<>(), lessons = new ArrayList<>(), cs = new ArrayList<>();
        int stamp = changed.getOrDefault(user, 0);
        for (JsonObject a : list(find("users", "id", user), "assignments")) {
            JsonObject c = find("courses", "course_id", intOf(a, "course_id"));
            if (intOf(c, "course_type") == 11) continue; // web-in-app courses are served by /webapp
            stamp = Math.max(stamp, Math.max(intOf(a, "updated"), intOf(c, "updated")));
            if (intOf(c, "updated") >= last) courses.add(courseMaster(c));
            for (JsonObject s : list(c, "sections")) {
                JsonObject sec = find("sections", "section_id", intOf(s, "section_id"));
                if (intOf(sec, "updated") >= last && !sections.contains(sec)) sections.add(sec);
                stamp = Math.max(stamp, intOf(sec, "updated"));
            }
            for (int id : lessonIds(c)) {
                JsonObject l = find("lessons", "lesson_id", id);
                stamp = Math.max(stamp, intOf(l, "updated"));
                if (intOf(l, "updated") >= last && !lessons.contains(l)) lessons.add(l);
            }
            JsonObject sec = pick(c, "course_id", "isfullcourse", "issequential");
            sec.add("section_lesson", sectionLessons(user, c, false, false));
            cs.add(sec);
        }
        JsonObject d = new JsonObject();
        d.add("courses", array(courses));
        d.add("sections", array(sections.stream().map(s -> pick(s, "section_id", "section_name")).collect(Collectors.toList())));
        d.add("lessons", array(lessons.stream().map(this::lessonMaster).collect(Collectors.toList())));
        d.add("course_sections", array(stamp >= last ? cs : new ArrayList<>()));
        d.addProperty("last_updated", now());
        return ok(d);
    }

    // merges the sent UserResponses into the store (slides by slide_id) and returns the rows to mark as synced
    private JsonObject storeAnswers(int user, JsonObject sent, boolean web) {
        if (!sent.has("user_responses") || !sent.get("user_responses").isJsonArray()) throw new Missing("user_responses");
        List<JsonObject> synced = new ArrayList<>();
        for (JsonObject ur : list(sent, "user_responses")) {
            int course = intOf(ur, "course_id"), lesson = intOf(ur, "lesson_id"), el = intOf(ur, "element_id");
            JsonObject l = lessonFor(user, course, lesson);
            if (l == null || list(l, "elements").stream().noneMatch(e -> intOf(e, "element_id") == el)) {
                JsonObject o = env(412, "Invalid lesson or element id");
                o.add("sync_data_array", ur.get("sync_counter_to_return"));
                return o;
            }
            String key = web ? user + "/" + course + "/" + lesson + "/" + el
                    : user + "/" + lesson + "/" + course + "/" + intOf(ur, "roll_no") + "/" + ur.get("student_name") + "/" + el;
            Map<String, JsonObject> store = web ? webAnswers : answers;
            Map<Integer, JsonObject> slides = new LinkedHashMap<>();
            for (JsonObject r : list(store.get(key), "student_response")) slides.put(intOf(r, "slide_id"), r);
            boolean test = list(l, "elements").stream().anyMatch(e -> intOf(e, "element_id") == el && (intOf(e, "element_type") == 4 || intOf(e, "element_type") == 7));
            for (JsonObject r : list(ur, "student_response")) {
                JsonObject old = slides.get(intOf(r, "slide_id"));
                JsonObject oldResponse = old == null ? null : old.getAsJsonObject("slide_response");
                int was = intOf(oldResponse, "attempt_count");
                // an answered slide is final, but for a wrong first attempt outside a test (a test has no "Try again")
                if (web && was > 0 && (test || was > 1 || intOf(oldResponse, "user_score") > 0)) {
                    JsonObject o = env(409, "You have already answered this question.");
                    o.add("slide_response", old.get("slide_response"));
                    o.add("sync_data_array", ur.get("sync_counter_to_return"));
                    return o;
                }
                slides.put(intOf(r, "slide_id"), pick(r, "slide_id", "slide_response"));
            }
            JsonObject copy = ur.deepCopy();
            copy.remove("sync_counter_to_return");
            copy.add("student_response", array(slides.values()));
            if (intOf(store.get(key), "test_completion_status") == 1) copy.addProperty("test_completion_status", 1); // a submitted test stays submitted
            store.put(key, copy);
            if (!web) completion.put(user + "/" + course + "/" + lesson, intOf(ur, "lesson_completion_status"));
            synced.addAll(list(ur, "sync_counter_to_return"));
        }
        changed.put(user, now());
        JsonObject o = env(200, "Responses saved");
        o.add("sync_data_array", array(synced));
        return o;
    }

    // content download URLs in the pack point at this server
    private byte[] lessonPack(JsonObject l, String base) {
        String dir = "lessonpack_" + intOf(l, "lesson_id") + "/";
        JsonObject lesson = lessonJson(l);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(dir + "lesson_json.txt", GSON.toJson(lesson).replace("https://lessons.example/", base + "/").getBytes(StandardCharsets.UTF_8));
        collectFiles(lesson, dir, entries);
        return Blobs.zip(entries);
    }

    // every string in the lesson that names a stored file goes into the pack
    private void collectFiles(JsonElement e, String dir, Map<String, byte[]> entries) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> collectFiles(x.getValue(), dir, entries));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collectFiles(x, dir, entries));
        else if (e.isJsonPrimitive() && files.containsKey(e.getAsString())) entries.put(dir + e.getAsString(), files.get(e.getAsString()));
    }

    private byte[] responsePack(int user, int lesson) {
        String dir = "MyResponse_" + user + lesson + "/";
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(dir, null);
        int n = 0;
        for (Map.Entry<String, JsonObject> a : answers.entrySet()) {
            if (!a.getKey().startsWith(user + "/" + lesson + "/")) continue;
            JsonObject file = new JsonObject();
            file.add("user_responses", array(List.of(a.getValue())));
            entries.put(dir + "MyResponse_" + (++n) + ".txt", GSON.toJson(file).getBytes(StandardCharsets.UTF_8));
        }
        return Blobs.zip(entries);
    }

    // ---------------------------------------------------------------- feedback

    private JsonObject feedbackForm(int user, int type, int course, int lesson) {
        JsonObject l = lessonFor(user, course, lesson);
        if (l == null) return env(412, "Invalid lesson id");
        int formId = type == 1 ? intOf(l, "feedback_form_id") : type == 2 ? intOf(find("courses", "course_id", course), "feedback_form_id") : 0;
        JsonObject form = find("feedback_forms", "form_id", formId);
        if (form == null || feedbacks.containsKey(user + "/" + lesson + "/" + formId)) return env(204, "No feedback form");
        JsonObject o = env(200, "Success");
        o.addProperty("course_id", course);
        o.addProperty("lesson_id", lesson);
        o.add("feedback_form", form);
        return o;
    }

    private JsonObject pendingFeedback(int user) {
        JsonObject o = env(200, "Success");
        for (Map.Entry<String, Integer> c : completion.entrySet()) {
            String[] k = c.getKey().split("/");
            if (c.getValue() != 3 || Integer.parseInt(k[0]) != user) continue;
            JsonObject l = find("lessons", "lesson_id", Integer.parseInt(k[2]));
            JsonObject form = find("feedback_forms", "form_id", intOf(l, "feedback_form_id"));
            if (form == null || feedbacks.containsKey(user + "/" + k[2] + "/" + intOf(form, "form_id"))) continue;
            o.addProperty("course_id", Integer.parseInt(k[1]));
            o.addProperty("lesson_id", Integer.parseInt(k[2]));
            o.add("feedback_form", form);
            return o;
        }
        o.addProperty("course_id", 0); // nothing pending
        o.addProperty("lesson_id", 0);
        return o;
    }

    private JsonObject sendFeedback(int user, JsonObject fr) {
        int lesson = intOf(fr, "lesson_id"), formId = intOf(fr, "form_id");
        JsonObject form = find("feedback_forms", "form_id", formId);
        if (lessonFor(user, intOf(fr, "course_id"), lesson) == null || form == null) return env(412, "Invalid lesson or form id");
        for (JsonObject q : list(form, "fb_questions")) {
            if (!q.get("is_mandatory").getAsBoolean()) continue;
            boolean answered = list(fr, "fb_question_responses").stream().anyMatch(r -> intOf(r, "question_id") == intOf(q, "question_id")
                    && r.has("user_feedback") && r.getAsJsonObject("user_feedback").has("user_response"));
            if (!answered) return env(400, "Mandatory question " + intOf(q, "question_id") + " not answered");
        }
        feedbacks.put(user + "/" + lesson + "/" + formId, fr);
        JsonObject o = env(200, "Feedback saved");
        o.addProperty("syncd_row_id", intOf(fr, "app_row_id"));
        return o;
    }

    // ---------------------------------------------------------------- flash packs (/api_flash_pack)

    private JsonObject flashApi(String name, Headers h, Map<String, String> p) {
        Integer user = agcTokens.get(h.getFirst(name.equals("getFlashPack.json") ? "agc_token" : "token"));
        if (user == null) return env(401, "Token mismatch. Please login again.");
        JsonObject d = new JsonObject();
        switch (name) {
            case "getMyModule.json": {
                int last = num(p, "last_updated");
                List<JsonObject> subjects = new ArrayList<>();
                Map<Integer, List<JsonElement>> byClass = new TreeMap<>();
                for (JsonObject s : list(data, "subjects")) {
                    if (intOf(s, "updated") >= last) subjects.add(pick(s, "subject_id", "subject_thumbnail", "subject_name", "seq_no"));
                    for (JsonElement c : s.getAsJsonArray("class_ids")) byClass.computeIfAbsent(c.getAsInt(), k -> new ArrayList<>()).add(s.get("subject_id"));
                }
                d.add("subjects", array(subjects));
                if (!subjects.isEmpty()) {
                    List<JsonObject> cs = new ArrayList<>();
                    byClass.forEach((c, ids) -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("class_id", c);
                        o.add("subject_ids", array(ids));
                        cs.add(o);
                    });
                    d.add("class_subjects", array(cs));
                }
                d.addProperty("last_updated", now());
                return ok(d);
            }
            case "getFlashPackList.json": {
                int subject = num(p, "subject_id"), last = num(p, "last_updated");
                if (find("subjects", "subject_id", subject) == null) return env(412, "Invalid subject id");
                Map<String, List<JsonObject>> sections = new LinkedHashMap<>();
                boolean updated = false;
                for (JsonObject f : list(data, "flashpacks")) {
                    if (intOf(f, "subject_id") != subject) continue;
                    updated |= intOf(f, "updated") >= last;
                    sections.computeIfAbsent(f.get("section_name").getAsString(), k -> new ArrayList<>()).add(packSummary(f));
                }
                List<JsonObject> out = new ArrayList<>();
                if (updated) sections.forEach((n, packs) -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("section_name", n);
                    s.add("flashpacks", array(packs));
                    out.add(s);
                });
                d.addProperty("last_updated", now());
                d.add("sections", array(out));
                return ok(d);
            }
            case "getFlashPack.json": {
                int id = num(p, "pack_id");
                JsonObject f = find("flashpacks", "pack_id", id);
                int status = f == null ? -1 : intOf(f, "status");
                if (status != 2) {
                    d.addProperty("pack_id", id);
                    d.addProperty("pack_status", status);
                    JsonObject o = env(412, status == 3 ? "This pack has been discontinued by the author" : "Invalid pack id");
                    o.add("data", d);
                    return o;
                }
                d = pick(f, "cards", "pack_id", "instructionCard", "is_random", "pack_type", "matrix_data",
                        "question_background", "answer_background", "version");
                d.addProperty("last_updated", intOf(f, "updated"));
                d.addProperty("pack_status", status);
                int type = intOf(f, "pack_type");
                d.addProperty("pack_size", type == 2 || type == 3 ? f.getAsJsonObject("matrix_data").getAsJsonArray("input_matrix").size()
                        : f.getAsJsonArray("cards").size());
                return ok(d);
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- web-in-app (/webapp, headers agc_token + web_token)

    private JsonObject webApi(String name, Headers h, Map<String, String> p, byte[] b) {
        switch (name) {
            case "login.json": {
                String email = p.get("email"), password = p.get("password");
                if (email == null || password == null) throw new Missing("email/password");
                for (JsonObject u : list(data, "users"))
                    if (u.get("email").getAsString().equalsIgnoreCase(email.trim()) && u.get("password").getAsString().equals(password)) {
                        int id = intOf(u, "id");
                        agcTokens.values().removeIf(v -> v == id); // a new login ends the user's older sessions
                        webTokens.values().removeIf(v -> v == id);
                        agcTokens.put("agc-" + UUID.randomUUID(), id);
                        webTokens.put("web-" + UUID.randomUUID(), id);
                        return ok(loginData(id));
                    }
                return env(406, "Invalid email or password");
            }
            case "forgotPassword.json": {
                String email = p.get("email");
                if (email == null || email.isEmpty()) throw new Missing("email");
                for (JsonObject u : list(data, "users"))
                    if (u.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                        JsonObject r = new JsonObject();
                        r.add("user_id", u.get("id"));
                        r.addProperty("requested_at", now());
                        resets.add(r);
                        return env(200, "Password reset instructions have been sent to " + email.trim());
                    }
                return env(412, "This email is not registered");
            }
            default:
        }
        Integer user = agcTokens.get(h.getFirst("agc_token"));
        if (user == null) return env(401, "Token mismatch. Please login again.");
        switch (name) {
            case "getKeys.json": {
                int type = num(p, "key_type");
                JsonObject keys = data.getAsJsonObject("keys"), k = new JsonObject();
                if (type == 0 || type == 1) k.add("awskeys", keys.get("awskeys"));
                if (type == 0 || type == 2) k.add("youtube_api_key", keys.get("youtube_api_key"));
                JsonObject o = env(200, "Success");
                o.add("keys", k);
                return o;
            }
            case "submitErrorReport.json": {
                JsonObject r = body(b);
                if (!r.has("issue_reported") || r.get("issue_reported").getAsString().isEmpty()) throw new Missing("issue_reported");
                r.addProperty("reported_by", user);
                reports.add(r);
                JsonObject o = env(200, "Issue reported"), u = new JsonObject();
                u.addProperty("approwid", r.has("approwid") ? r.get("approwid").getAsLong() : 0);
                o.add("user", u);
                return o;
            }
            default:
        }
        String web = h.getFirst("web_token");
        if (!user.equals(webTokens.get(web))) return env(406, "Your session has expired. Please login again.");
        switch (name) {
            case "validateToken.json": {
                JsonObject d = loginData(user);
                d.addProperty("agc_token", h.getFirst("agc_token"));
                d.addProperty("web_token", web);
                return ok(d);
            }
            case "logout.json":
                webTokens.remove(web);
                if ("1".equals(p.get("logout_type"))) agcTokens.values().removeIf(v -> v.equals(user));
                return env(200, "Logged out");
            case "getLessons.json": {
                JsonObject c = find("courses", "course_id", num(p, "course_id"));
                if (c == null || assignment(user, intOf(c, "course_id")) == null) return env(412, "Invalid course id");
                JsonObject d = new JsonObject();
                d.add("section", sectionLessons(user, c, true, true));
                return ok(d);
            }
            case "getElementsforLesson.json": {
                int course = num(p, "course_id");
                JsonObject l = lessonFor(user, course, num(p, "lesson_id"));
                if (l == null) return env(412, "Invalid lesson id");
                List<JsonObject> els = new ArrayList<>();
                for (JsonObject e : list(l, "elements")) {
                    JsonObject o = element(e, false);
                    JsonObject done = webAnswers.get(user + "/" + course + "/" + intOf(l, "lesson_id") + "/" + intOf(e, "element_id"));
                    int score = 0, max = maxScore(e), type = intOf(e, "element_type");
                    for (JsonObject r : list(done, "student_response")) score += intOf(r.getAsJsonObject("slide_response"), "user_score");
                    o.addProperty("score", max > 0 && (type == 0 || type == 2 || type == 3 || type == 4) ? score * 100 / max : 0);
                    o.addProperty("completion_level", webElementCompletion(e, done));
                    els.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("elements", array(els));
                return ok(d);
            }
            case "getSlides.json": {
                int course = num(p, "course_id"), lesson = num(p, "lesson_id"), el = num(p, "element_id");
                JsonObject l = lessonFor(user, course, lesson);
                JsonObject e = l == null ? null : list(l, "elements").stream().filter(x -> intOf(x, "element_id") == el).findFirst().orElse(null);
                if (e == null) return env(412, "Invalid element id");
                JsonObject done = webAnswers.get(user + "/" + course + "/" + lesson + "/" + el), d = new JsonObject();
                d.add("slides", element(e, true).get("slides"));
                if (done != null) { // the answers saved so far
                    JsonObject r = new JsonObject();
                    r.add("test_completion_status", done.get("test_completion_status"));
                    r.add("time_taken", done.get("time_taken"));
                    r.add("slide_responses", done.get("student_response"));
                    d.add("responses", r);
                }
                return ok(d);
            }
            case "sendSlideResponse.json": return storeAnswers(user, body(b), true);
            default: return null;
        }
    }

    private JsonObject loginData(int id) {
        JsonObject u = find("users", "id", id), d = new JsonObject(), user = new JsonObject();
        for (Map.Entry<String, Integer> t : agcTokens.entrySet()) if (t.getValue() == id) d.addProperty("agc_token", t.getKey());
        for (Map.Entry<String, Integer> t : webTokens.entrySet()) if (t.getValue() == id) d.addProperty("web_token", t.getKey());
        user.add("profile", pick(u, "id", "name", "email"));
        d.add("user", user);
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject a : list(u, "assignments")) courses.add(courseMaster(find("courses", "course_id", intOf(a, "course_id"))));
        d.add("courses", array(courses));
        return d;
    }

    // the element's full marks, counted as the app does (LessonDatabaseManager.getMaximumElementScore)
    private static int maxScore(JsonObject e) {
        int max = 0;
        for (JsonObject s : list(e, "slides")) {
            int t = intOf(s, "slide_type");
            if (t == 5) max += 2 * s.getAsJsonObject("slide_multimix").getAsJsonObject("statement").size();
            else if (t == 6) max += 20;
            else if (t == 7) {
                for (JsonObject c : list(s.getAsJsonObject("slide_main").getAsJsonObject("questiontext"), "content_array"))
                    if (intOf(c, "content_type") == 9) max += c.getAsJsonObject("matrix_puzzle").getAsJsonArray("matrix_cells").size() / 2 * 2;
            } else if (t != 2) max += 5;
        }
        return max;
    }

    private static int webElementCompletion(JsonObject e, JsonObject done) {
        int answered = list(done, "student_response").size();
        int slides = e.has("slides") ? e.getAsJsonArray("slides").size() : 1;
        return answered == 0 ? 1 : answered >= slides || intOf(done, "test_completion_status") == 1 ? 3 : 2;
    }

    private int webLessonCompletion(int user, int course, JsonObject l) {
        int complete = 0, started = 0;
        for (JsonObject e : list(l, "elements")) {
            int c = webElementCompletion(e, webAnswers.get(user + "/" + course + "/" + intOf(l, "lesson_id") + "/" + intOf(e, "element_id")));
            if (c == 3) complete++;
            if (c > 1) started++;
        }
        return complete == list(l, "elements").size() ? 3 : started > 0 ? 2 : 1;
    }

    // ---------------------------------------------------------------- S3 (what AmazonS3Client sends for PutObject and multipart upload)

    private Reply s3(HttpExchange ex, String path, Map<String, String> p, byte[] body, String base) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String key = data.getAsJsonObject("keys").getAsJsonObject("awskeys").get("accessKey").getAsString();
        boolean read = ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD"); // uploads are public-read
        // Only checks that the Authorization header contains the configured access key, and never
        // verifies the SigV4 signature, where S3 answers SignatureDoesNotMatch. A write with no
        // Authorization header gets InvalidAccessKeyId here, where S3 answers AccessDenied. Reads
        // need no credentials at all, whatever ACL the upload asked for.
        if (!read && (auth == null || !auth.contains(key))) return s3Error(403, "InvalidAccessKeyId", "The AWS access key Id you provided does not exist in our records.");
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        // Chunk signatures are dropped without checking, where S3 checks each one in turn against
        // the previous signature.
        if (sha != null && sha.startsWith("STREAMING-")) body = unchunk(body);
        // Only path-style addressing is understood: the bucket is the first path segment. A
        // virtual-hosted request, with the bucket in the Host header, has its first key segment
        // read as the bucket, where S3 accepts both styles.
        String rawPath = ex.getRequestURI().getRawPath(), bucket = path.substring(1).split("/")[0];
        String objectKey = path.length() > bucket.length() + 2 ? path.substring(bucket.length() + 2) : "";
        String uploadId = p.get("uploadId");
        Reply r;
        switch (ex.getRequestMethod()) {
            // A PUT to the bucket path itself is stored as an object, where S3 treats it as
            // CreateBucket.
            case "PUT":
                if (uploadId != null) {
                    if (!uploads.containsKey(uploadId)) return s3Error(404, "NoSuchUpload", "The specified upload does not exist.");
                    // Any part number and part size are accepted, where S3 allows numbers 1 to
                    // 10000 only and refuses, with EntityTooSmall, to complete an upload whose
                    // parts other than the last are under 5 MiB.
                    uploads.get(uploadId).put(num(p, "partNumber"), body);
                } else objects.put(path, body);
                r = new Reply(200, "application/xml", new byte[0]);
                r.headers.put("ETag", "\"" + Blobs.hex(Blobs.md5(body)) + "\"");
                return r;
            case "POST":
                if (p.containsKey("uploads")) {
                    String id = UUID.randomUUID().toString().replace("-", "");
                    uploads.put(id, new TreeMap<>());
                    return xml("<InitiateMultipartUploadResult" + S3NS + "><Bucket>" + bucket + "</Bucket><Key>" + esc(objectKey)
                            + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
                }
                // The upload is removed before its parts are checked, so after an InvalidPart
                // reply it is gone and a retry gets NoSuchUpload, where S3 keeps an upload until
                // it completes or is aborted.
                TreeMap<Integer, byte[]> parts = uploads.remove(uploadId);
                if (parts == null) return s3Error(404, "NoSuchUpload", "The specified upload does not exist.");
                ByteArrayOutputStream all = new ByteArrayOutputStream(), md5s = new ByteArrayOutputStream();
                // Parts are joined in the order the XML lists them, with no check that the numbers
                // ascend, where S3 answers InvalidPartOrder. The ETag given for each part is not
                // compared either, where S3 answers InvalidPart on a mismatch.
                Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
                int n = 0;
                while (m.find()) {
                    byte[] part = parts.get(Integer.parseInt(m.group(1)));
                    if (part == null) return s3Error(400, "InvalidPart", "Part " + m.group(1) + " was not uploaded.");
                    all.writeBytes(part);
                    md5s.writeBytes(Blobs.md5(part));
                    n++;
                }
                objects.put(path, all.toByteArray());
                return xml("<CompleteMultipartUploadResult" + S3NS + "><Location>" + esc(base + rawPath) + "</Location><Bucket>" + bucket
                        + "</Bucket><Key>" + esc(objectKey) + "</Key><ETag>\"" + Blobs.hex(Blobs.md5(md5s.toByteArray())) + "-" + n
                        + "\"</ETag></CompleteMultipartUploadResult>");
            case "DELETE":
                // Aborting an upload id that does not exist still gives 204, where S3 answers 404
                // NoSuchUpload.
                if (uploadId != null) uploads.remove(uploadId);
                else objects.remove(path);
                return new Reply(204, "application/xml", new byte[0]);
            case "HEAD":
            case "GET":
                byte[] o = objects.get(path);
                // GET or HEAD on any bucket name gives an empty 200. S3 answers NoSuchBucket for
                // an unknown bucket and returns a ListBucketResult listing for a bucket GET.
                if (objectKey.isEmpty()) r = new Reply(200, "application/xml", new byte[0]); // the bucket itself
                else if (o == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
                else {
                    // S3 answers a suffix range such as "bytes=-500" with the last 500 bytes.
                    // ranged only matches ranges that have a start, so here that request gets the
                    // whole object with 200. A start past the end gets an empty 416 rather than
                    // S3's InvalidRange error XML.
                    r = ranged(ex.getRequestHeaders().getFirst("Range"), o, Blobs.type(path));
                    r.headers.put("ETag", "\"" + Blobs.hex(Blobs.md5(o)) + "\"");
                }
                // The region header is the same for every bucket, where S3 reports the bucket's
                // own region.
                r.headers.put("x-amz-bucket-region", "us-east-1");
                return r;
            default:
                return s3Error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    // a SigV4 streaming body ("aws-chunked"): <hex size>;chunk-signature=<sig>\r\n<data>\r\n ... ending with a 0-size chunk
    private static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < b.length) {
            int eol = i;
            while (b[eol] != '\r') eol++;
            int size = Integer.parseInt(new String(b, i, eol - i, StandardCharsets.US_ASCII).split(";")[0], 16);
            if (size == 0) break;
            out.write(b, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply xml(String body) {
        return new Reply(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply s3Error(int code, String s3Code, String message) {
        Reply r = xml("<Error><Code>" + s3Code + "</Code><Message>" + message + "</Message><RequestId>stub</RequestId></Error>");
        r.code = code;
        return r;
    }
}
