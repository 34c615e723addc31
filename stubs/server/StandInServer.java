package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (the server at baseUrl, which cannot be had). It learns every
 * endpoint from the app's Retrofit interfaces (see {@link Endpoint}) and answers all of them with
 * one rule over collections of JSON records: a collection is named by the endpoint's path less its
 * last segment (a collection named by the full path, if present, wins for that endpoint). Lists and
 * pages are filtered by the request's fields and paged by current/size, details give the first
 * matching record, add/edit/delete and other writes (examine, review ...) change the collection,
 * String reads take a value from the data. The backend's next steps after a write ("followUps")
 * and the counts it reports ("counts") are rules in the data.
 * Login checks the "users" collection and hands out tokens; calls that carry an Authorization
 * header parameter need a valid token (else code 4001). Per-path knobs are data too ("routes":
 * the collection a path reads or writes, renamed request fields, the user's own records, the
 * fields naming the record a write changes, values it sets, upsert, replace). Paths outside /api/
 * serve the files that the COS upload stand-in stored, and under /files/ those in stubs/server/files;
 * "{server}" in the data stands for this server's address.
 *
 * Run alone: java -cp target/classes:CLASSPATH server.StandInServer [port] [data.json]
 */
public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Pattern ADD = Pattern.compile("^(add|save|insert)([A-Z].*)?$");
    static final Pattern EDIT = Pattern.compile("^(edit|update|change|modify)([A-Z].*)?$|Change$");
    static final Pattern DELETE = Pattern.compile("^(delete|deleted|del|remove)([A-Z].*)?$|Deleted?$");
    static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    /** The server's clock: the machine's, or the one a test or the start command sets (the app's). */
    public static Clock clock = Clock.systemDefaultZone();

    /** 收到的请求，测试用来检查发到服务端的内容 */
    public static class Request {
        public final String method;
        /** 相对 /api/ 的路径，如 "learn/article/appList" */
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** query、表单或 JSON body 以及路径参数合并后的字段 */
        public final JsonObject params;
        public final String authorization;

        Request(String method, String path, Map<String, String> query, String body, JsonObject params, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.params = params;
            this.authorization = authorization;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    /** 业务错误：按信封返回 code 和 message */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final int requestedPort;
    private HttpServer http;
    private final List<Endpoint> endpoints = Endpoint.load();
    private final Map<String, JsonArray> data = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();

    /** Any free port on 127.0.0.1. */
    public StandInServer() {
        this(0);
    }

    public StandInServer(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.loadFile(args.length > 1 ? args[1] : "stubs/server/data.json");
        server.start();
        System.out.println(server.endpoints.size() + " endpoints, collections " + server.data.keySet());
        System.out.println(server.baseUrl());
    }

    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("safetrain.cos.host", "127.0.0.1:" + port());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    // ---- data: seeding and inspection ----

    /** Loads a JSON file {"collection/path": [records...], "users": [...]}, replacing all data. */
    public StandInServer loadFile(String file) throws IOException {
        return loadJson(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
    }

    /** Replaces all data by the collections of the given JSON object. */
    public synchronized StandInServer loadJson(String json) {
        data.clear();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            putJson(e.getKey(), e.getValue().toString());
        }
        return this;
    }

    /** Appends records (beans, maps or strings, turned into JSON by Gson) to a collection. */
    public synchronized StandInServer put(String collection, Object... records) {
        for (Object r : records) {
            putJson(collection, GSON.toJson(r));
        }
        return this;
    }

    /** Appends a JSON record, or every element of a JSON array, to a collection. */
    public synchronized StandInServer putJson(String collection, String json) {
        JsonElement e = JsonParser.parseString(json);
        JsonArray target = data.computeIfAbsent(collection, k -> new JsonArray());
        if (e.isJsonArray()) {
            target.addAll(e.getAsJsonArray());
        } else {
            target.add(e);
        }
        return this;
    }

    public synchronized StandInServer clear(String collection) {
        data.remove(collection);
        return this;
    }

    /** The collection itself, for the computing parts (made empty if unknown). */
    JsonArray data(String name) {
        return data.computeIfAbsent(name, k -> new JsonArray());
    }

    /** A copy of a collection as it is now (empty if unknown). */
    public synchronized JsonArray collection(String name) {
        JsonArray a = data.get(name);
        return a == null ? new JsonArray() : a.deepCopy();
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Forgets the requests received so far. */
    public synchronized void clearRequests() {
        requests.clear();
    }

    /** The requests received for one path (relative to /api/). */
    public synchronized List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Logs a stored user in without a password (for tests that start past the login screen). */
    public synchronized String login(String mobileNumber) {
        JsonObject user = findUser(mobileNumber);
        if (user == null) {
            throw new IllegalArgumentException("no user " + mobileNumber);
        }
        return newToken(user);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            if (!full.startsWith("/api/")) {
                serveFile(ex, full);
                return;
            }
            String method = ex.getRequestMethod();
            String path = full.substring("/api/".length());
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex), StandardCharsets.UTF_8);
            JsonObject params = new JsonObject();
            query.forEach(params::addProperty);
            JsonElement bodyJson = null;
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("form-urlencoded")) {
                parseForm(body).forEach(params::addProperty);
            } else if (!body.trim().isEmpty()) {
                try {
                    bodyJson = JsonParser.parseString(body);
                } catch (RuntimeException notJson) {
                    bodyJson = null;
                }
                if (bodyJson != null && bodyJson.isJsonObject()) {
                    bodyJson.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                }
            }
            Endpoint ep = null;
            for (Endpoint e : endpoints) {
                Map<String, String> vars = e.match(method, path);
                if (vars != null) {
                    vars.forEach(params::addProperty);
                    ep = e;
                    break;
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            requests.add(new Request(method, path, query, body, params.deepCopy(), auth));
            if (ep == null) {
                send(ex, 404, envelope(404, "no such endpoint: " + method + " " + path, null));
                return;
            }
            JsonObject user = auth == null ? null : tokens.get(auth);
            if (ep.auth && user == null) {
                send(ex, 200, envelope(4001, "登录已失效，请重新登录", null));
                return;
            }
            JsonObject reply;
            try {
                reply = envelope(0, "SUCCESS", answer(ep, method, params, bodyJson, user));
            } catch (Failure f) {
                reply = envelope(f.code, f.getMessage(), null);
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), null));
        }
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Sends the reply, with this server's address where the data says {server}. */
    private void send(HttpExchange ex, int status, JsonObject reply) throws IOException {
        byte[] bytes = GSON.toJson(reply).replace("{server}", "http://127.0.0.1:" + port()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 上传桩存放的文件：safetrain.cos.dir 下的 key；数据所指的文件 /files/NAME：stubs/server/files 下（safetrain.files.dir 可改其上层目录） */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        readAll(ex);
        File dir = new File(path.startsWith("/files/") ? System.getProperty("safetrain.files.dir", "stubs/server")
                : System.getProperty("safetrain.cos.dir", System.getProperty("java.io.tmpdir") + "/safetrain-cos")).getCanonicalFile();
        File file = new File(dir, path.replaceFirst("^/+", "")).getCanonicalFile();
        if (!"GET".equals(ex.getRequestMethod()) || !file.toPath().startsWith(dir.toPath()) || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- the rule ----

    /**
     * A part of the backend that computes something (grading, ranking, a balance), in a file of its
     * own: it answers its paths, and for the others returns {@code generic.answer()}, the answer of the
     * parts after it and of the generic rule (which it may change).
     */
    interface Computed {
        JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user, Generic generic) throws Failure;
    }

    interface Generic {
        JsonElement answer() throws Failure;
    }

    /** The computing parts, asked in this order before the generic rule. */
    static final List<Computed> COMPUTED = List.of(new Questionnaires(), new PersonFiles(), new TrainLists(), new OnlineAnswerRanking(),
            new CourseProgress(), new TrainItems(), new Exams(), new Practice(), new DualDefenseRecords(), new QaAnswers(),
            new Points(), new UnitLearning(), new Mall(), new Articles(), new Dossiers(), new QrCodeLogins(), new LiveSigs(),
            new HomeTallies(), new Messages());

    private JsonElement answer(Endpoint ep, String method, JsonObject params, JsonElement body, JsonObject user) throws Failure {
        JsonElement special = account(ep.path, params, user);
        return special != null ? special : answer(ep, method, params, body, user, 0);
    }

    private JsonElement answer(Endpoint ep, String method, JsonObject params, JsonElement body, JsonObject user, int part) throws Failure {
        if (part < COMPUTED.size()) {
            return COMPUTED.get(part).answer(this, ep.path, params, user, () -> answer(ep, method, params, body, user, part + 1));
        }
        int slash = ep.path.lastIndexOf('/');
        String last = ep.path.substring(slash + 1);
        JsonObject route = route(ep.path);
        String name = str(route, "of") != null ? str(route, "of")
                : data.containsKey(ep.path) ? ep.path : ep.path.substring(0, Math.max(slash, 0));
        JsonArray coll = data.computeIfAbsent(name, k -> new JsonArray());
        for (Map.Entry<String, JsonElement> r : fields(route, "params")) {
            if (params.has(r.getKey())) {
                params.add(r.getValue().getAsString(), params.remove(r.getKey()));
            }
        }
        Set<String> strict = new HashSet<>();
        String mine = str(route, "mine");
        if (mine != null) {
            params.add(mine, user == null ? JsonNull.INSTANCE : user.getAsJsonObject("user").get("userSn"));
            strict.add(mine);
        }
        for (Map.Entry<String, JsonElement> w : fields(route, "where")) {
            params.add(w.getKey(), w.getValue()); // 路径本身的条件：只有带这些值的记录
            strict.add(w.getKey());
        }
        switch (ep.shape) {
            case PAGE:
                return page(filter(coll, params, strict), params, 10);
            case LIST: {
                List<JsonElement> found = filter(coll, params, strict);
                return params.has("size") ? page(found, params, -1).get("records") : toArray(found);
            }
            case OBJECT: {
                List<JsonElement> found = filter(coll, params, strict);
                return counts(ep.path, found.isEmpty() ? null : found.get(0).deepCopy(), user);
            }
            default:
                if ("DELETE".equals(method) || DELETE.matcher(last).find() || route != null && route.has("delete")) {
                    delete(coll, params, body, strict);
                    return null;
                }
                if (ADD.matcher(last).find()) {
                    JsonArray records = body != null && body.isJsonArray() ? body.getAsJsonArray().deepCopy() : new JsonArray();
                    if (records.isEmpty()) {
                        records.add(params.deepCopy());
                    }
                    for (JsonElement r : records) {
                        stamp(r, mine, user);
                        fields(route, "set").forEach(e -> r.getAsJsonObject().add(e.getKey(), e.getValue()));
                    }
                    if (route != null && route.has("replace")) {
                        JsonObject owner = new JsonObject();
                        strict.forEach(k -> owner.add(k, params.get(k)));
                        filter(coll, owner, strict).forEach(coll::remove);
                    }
                    List<JsonObject> added = new ArrayList<>();
                    JsonElement id = add(coll, records, added);
                    followUp(ep.path, params, added);
                    return id;
                }
                if (!EDIT.matcher(last).find() && ("GET".equals(method) || last.startsWith("get") || name.equals(ep.path))) {
                    return value(coll, last, params, strict);
                }
                List<JsonObject> changed = edit(coll, params, route, strict); // 修改及其他写操作（审核、整改…）：改写所指的记录
                if (changed.isEmpty() && route != null && route.has("upsert")) {
                    JsonObject record = params.deepCopy();
                    fields(route, "set").forEach(e -> record.add(e.getKey(), e.getValue()));
                    stamp(record, mine, user);
                    add(coll, record, changed);
                }
                followUp(ep.path, params, changed);
                return null;
        }
    }

    /** The per-path knobs of collection "routes" (of, params, mine, by, set, upsert, replace, delete), or null. */
    private JsonObject route(String path) {
        for (JsonElement e : data.getOrDefault("routes", new JsonArray())) {
            if (path.equals(str(e.getAsJsonObject(), "path"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new record of a "mine" route belongs to the logged-in user. */
    private static void stamp(JsonElement record, String mine, JsonObject user) {
        if (mine != null && user != null && record.isJsonObject()) {
            JsonObject bean = user.getAsJsonObject("user");
            record.getAsJsonObject().add(mine, bean.get("userSn"));
            if (!record.getAsJsonObject().has("userName")) {
                record.getAsJsonObject().add("userName", bean.get("userName"));
            }
        }
    }

    /** Login, tokens and the user's own settings, kept in collection "users"; null for other paths. */
    private JsonElement account(String path, JsonObject p, JsonObject user) throws Failure {
        switch (path) {
            case "basics/auth/login":
            case "basics/auth/handLogin": {
                String field = path.endsWith("handLogin") ? "handPwd" : "pwd";
                JsonObject u = findUser(str(p, "mobileNumber"));
                if (u == null || str(p, field) == null || !str(p, field).equalsIgnoreCase(str(u, field))) {
                    throw new Failure(1, "用户名或密码错误");
                }
                return new JsonPrimitive(newToken(u));
            }
            case "basics/auth/permission": { // 切换到本人可去的部门：basics/auth/firstdepartmentapp 中本人各单位的 children
                JsonObject bean = user.getAsJsonObject("user");
                for (JsonElement e : data.getOrDefault("basics/auth/firstdepartmentapp", new JsonArray())) {
                    JsonObject unit = e.getAsJsonObject();
                    for (JsonElement d : String.valueOf(str(bean, "userSn")).equals(str(unit, "userSn")) && unit.has("children")
                            ? unit.getAsJsonArray("children") : new JsonArray()) {
                        if (String.valueOf(str(p, "departmentSn")).equals(str(d.getAsJsonObject(), "departmentSn"))) {
                            d.getAsJsonObject().entrySet().forEach(f -> bean.add(f.getKey(), f.getValue()));
                        }
                    }
                }
                return new JsonPrimitive(newToken(user));
            }
            case "basics/auth": {
                JsonObject info = user.deepCopy();
                info.remove("pwd");
                info.remove("handPwd");
                return info;
            }
            case "basics/auth/password":
                if (!String.valueOf(str(p, "oldPwd")).equalsIgnoreCase(str(user, "pwd"))) {
                    throw new Failure(1, "原密码错误");
                }
                user.addProperty("pwd", str(p, "newPwd"));
                return JsonNull.INSTANCE;
            case "basics/auth/editMobilePhone":
                if (!String.valueOf(str(p, "pwd")).equalsIgnoreCase(str(user, "pwd")) || !user.has("user")) {
                    throw new Failure(1, "密码错误");
                }
                user.getAsJsonObject("user").addProperty("mobileNumber", str(p, "mobileNumber"));
                return JsonNull.INSTANCE;
            case "basics/auth/forgetpassword": {
                JsonObject u = findUser(str(p, "mobileNumber"));
                if (u == null) {
                    throw new Failure(1, "用户不存在");
                }
                u.addProperty("pwd", str(p, "pwd"));
                return JsonNull.INSTANCE;
            }
            case "basics/auth/getHandPassword": {
                JsonObject u = findUser(str(p, "mobileNumber"));
                if (u == null || str(u, "handPwd") == null) {
                    throw new Failure(1, "未设置手势密码");
                }
                return JsonNull.INSTANCE; // 不下发手势密码：由 basics/auth/handLogin 验证
            }
            case "basics/auth/changeHandPassword":
                user.addProperty("handPwd", str(p, "newPwd"));
                return JsonNull.INSTANCE;
            case "basics/users/changeFace":
            case "basics/users/changeHand": {
                JsonObject bean = user.getAsJsonObject("user");
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    if (e.getKey().equals("handPwd")) {
                        user.add("handPwd", e.getValue());
                    } else if (bean != null && bean.has(e.getKey()) && !e.getKey().equals("userSn")) {
                        bean.add(e.getKey(), e.getValue());
                    }
                }
                return JsonNull.INSTANCE;
            }
            case "learn/face/add":
                user.addProperty("faceImage", str(p, "image"));
                return JsonNull.INSTANCE;
            case "learn/face/search":
                for (JsonElement e : data.getOrDefault("users", new JsonArray())) {
                    if (str(p, "image") != null && str(p, "image").equals(str(e.getAsJsonObject(), "faceImage"))) {
                        return new JsonPrimitive(newToken(e.getAsJsonObject()));
                    }
                }
                throw new Failure(4100, "人脸识别失败");
            case "basics/cos/getSdk":
                return new JsonPrimitive(encrypt(GSON.toJson(data.getOrDefault(path, data.getOrDefault("basics/cos", new JsonArray())))));
            default:
                return null;
        }
    }

    private JsonObject findUser(String mobileNumber) {
        for (JsonElement e : data.getOrDefault("users", new JsonArray())) {
            JsonObject u = e.getAsJsonObject();
            JsonObject bean = u.has("user") ? u.getAsJsonObject("user") : u;
            if (mobileNumber != null && mobileNumber.equals(str(bean, "mobileNumber"))) {
                return u;
            }
        }
        return null;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** AES/CBC with the key and IV of the app's AesUtils (PKCS5 = PKCS7 for AES blocks), Base64. */
    private static String encrypt(String text) throws Failure {
        try {
            Class<?> aes = Class.forName("com.zalvivan.safetrain.utils.AesUtils");
            Field key = aes.getDeclaredField("KEY");
            Field iv = aes.getDeclaredField("IV");
            key.setAccessible(true);
            iv.setAccessible(true);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(((String) key.get(null)).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(((String) iv.get(null)).getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (ReflectiveOperationException | java.security.GeneralSecurityException e) {
            throw new Failure(500, "cannot encrypt: " + e);
        }
    }

    /** Records matching the request's fields (current/size, blank values and -1 do not filter). */
    static List<JsonElement> filter(JsonArray coll, JsonObject params) {
        return filter(coll, params, Collections.emptySet());
    }

    private static List<JsonElement> filter(JsonArray coll, JsonObject params, Set<String> strict) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement r : coll) {
            if (matches(r, params, strict) >= 0) {
                found.add(r);
            }
        }
        return found;
    }

    /** A field naming a record: id, or one ending in Id. */
    private static boolean names(String key) {
        return key.equals("id") || key.endsWith("Id");
    }

    /**
     * -1 if a field differs, else the number of fields compared. A field naming a record (and those
     * of {@code strict}) must be in the record; another that the record lacks is compared with the
     * record's field ending in it (name: goodsName) when there is one, bounds its field named by the
     * rest (startYear, endYear: year), else ignored. A list (documentTypeIds) matches when the
     * record's field (documentTypeId) is one of its values.
     */
    private static int matches(JsonElement record, JsonObject params, Set<String> strict) {
        if (!record.isJsonObject()) {
            return 0;
        }
        int compared = 0;
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String key = e.getKey();
            boolean must = names(key) || strict.contains(key);
            if (e.getValue().isJsonArray() && key.endsWith("s") && e.getValue().getAsJsonArray().size() > 0) {
                // a list (documentTypeIds): the record's field (documentTypeId) is any of its values
                String one = str(record.getAsJsonObject(), key.substring(0, key.length() - 1));
                boolean any = false;
                for (JsonElement v : e.getValue().getAsJsonArray()) {
                    any |= one != null && v.isJsonPrimitive() && same(one, v.getAsString(), true);
                }
                if (!any) {
                    return -1;
                }
                compared++;
                continue;
            }
            if (key.equals("current") || key.equals("size") || !must && (!e.getValue().isJsonPrimitive()
                    || e.getValue().getAsString().trim().isEmpty() || e.getValue().getAsString().equals("-1"))) {
                continue;
            }
            if (names(key) && (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().trim().isEmpty()
                    || e.getValue().getAsString().equals("-1"))) {
                continue;
            }
            JsonElement have = record.getAsJsonObject().get(key);
            if (have == null && !key.equals("id")) {
                String suffix = Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Map.Entry<String, JsonElement> f : record.getAsJsonObject().entrySet()) {
                    have = f.getKey().endsWith(suffix) ? f.getValue() : have;
                }
            }
            String bound = have == null && key.matches("(start|end)[A-Z].*") ? key.substring(key.startsWith("start") ? 5 : 3) : null;
            JsonElement of = bound == null ? null : record.getAsJsonObject().get(Character.toLowerCase(bound.charAt(0)) + bound.substring(1));
            if (of != null && of.isJsonPrimitive()) { // startYear / endYear: bounds of the record's year
                String h = of.getAsString();
                String w = e.getValue().getAsString();
                int c = NUMBER.matcher(h).matches() && NUMBER.matcher(w).matches() ? new BigDecimal(h).compareTo(new BigDecimal(w)) : h.compareTo(w);
                if (key.startsWith("start") ? c < 0 : c > 0) {
                    return -1;
                }
                compared++;
                continue;
            }
            if (have == null || !have.isJsonPrimitive() || !e.getValue().isJsonPrimitive()) {
                if (must) {
                    return -1;
                }
                continue;
            }
            if (!same(have.getAsString(), e.getValue().getAsString(), must)) {
                return -1;
            }
            compared++;
        }
        return compared;
    }

    /** Numbers compare by value; other text, and numbers searched in text, also match as a substring (searches) unless exact. */
    private static boolean same(String have, String want, boolean exact) {
        if (have.equals(want)) {
            return true;
        }
        if (NUMBER.matcher(want).matches() && NUMBER.matcher(have).matches()) {
            return new BigDecimal(have).compareTo(new BigDecimal(want)) == 0;
        }
        return !exact && have.contains(want);
    }

    static JsonObject page(List<JsonElement> found, JsonObject params, int defaultSize) {
        int current = Math.max(1, num(params, "current", 1));
        int size = num(params, "size", defaultSize);
        int from = size > 0 ? Math.min(found.size(), (current - 1) * size) : 0;
        int to = size > 0 ? Math.min(found.size(), from + size) : found.size();
        JsonObject page = new JsonObject();
        page.add("records", toArray(found.subList(from, to)));
        page.addProperty("total", found.size());
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("pages", size > 0 ? (found.size() + size - 1) / size : 1);
        return page;
    }

    private static JsonArray toArray(List<JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(e -> a.add(e.deepCopy()));
        return a;
    }

    /**
     * The backend's next steps, given as data (collection "followUps"): after a write to "on" whose
     * request has the values of "when", each record it wrote is copied, less its id, into the
     * record of collection "into" that "by" names ({field there: field of the written record}; a
     * new record when none), with the fields of "as" ({field: field of the written record, "*"
     * for the whole record}) and the values of "set".
     */
    private void followUp(String path, JsonObject params, List<JsonObject> written) {
        for (JsonElement e : data.getOrDefault("followUps", new JsonArray())) {
            JsonObject rule = e.getAsJsonObject();
            boolean applies = path.equals(str(rule, "on"));
            for (Map.Entry<String, JsonElement> w : fields(rule, "when")) {
                applies &= str(params, w.getKey()) != null && same(str(params, w.getKey()), w.getValue().getAsString(), true);
            }
            if (!applies) {
                continue;
            }
            JsonArray into = data.computeIfAbsent(str(rule, "into"), k -> new JsonArray());
            for (JsonObject source : written) {
                JsonObject copy = source.deepCopy();
                copy.remove("id");
                for (Map.Entry<String, JsonElement> a : fields(rule, "as")) {
                    JsonObject whole = source.deepCopy();
                    whole.remove(a.getKey());
                    copy.add(a.getKey(), "*".equals(a.getValue().getAsString()) ? whole : source.get(a.getValue().getAsString()));
                }
                fields(rule, "set").forEach(s -> copy.add(s.getKey(), s.getValue()));
                JsonObject target = null;
                for (JsonElement r : into) {
                    boolean named = r.isJsonObject() && rule.has("by");
                    for (Map.Entry<String, JsonElement> b : fields(rule, "by")) {
                        named &= str(source, b.getValue().getAsString()) != null
                                && str(source, b.getValue().getAsString()).equals(str(r.getAsJsonObject(), b.getKey()));
                    }
                    target = named ? r.getAsJsonObject() : target;
                }
                if (target == null) {
                    add(into, copy, new ArrayList<>());
                } else {
                    for (Map.Entry<String, JsonElement> c : copy.entrySet()) {
                        target.add(c.getKey(), c.getValue());
                    }
                }
            }
        }
    }

    /**
     * Counts as the data asks (collection "counts"): the answer of "path" is an object whose "field"
     * is the number of records of collection "of" that match "where" (and, with "mine", are the
     * user's by that field); other paths keep theirs.
     */
    private JsonElement counts(String path, JsonElement answer, JsonObject user) {
        JsonObject counted = null;
        for (JsonElement e : data.getOrDefault("counts", new JsonArray())) {
            JsonObject rule = e.getAsJsonObject();
            if (path.equals(str(rule, "path"))) {
                counted = counted == null ? new JsonObject() : counted;
                JsonObject where = rule.has("where") ? rule.getAsJsonObject("where").deepCopy() : new JsonObject();
                Set<String> strict = new HashSet<>();
                if (str(rule, "mine") != null) {
                    where.add(str(rule, "mine"), user == null ? JsonNull.INSTANCE : user.getAsJsonObject("user").get("userSn"));
                    strict.add(str(rule, "mine"));
                }
                counted.addProperty(str(rule, "field"),
                        filter(data.getOrDefault(str(rule, "of"), new JsonArray()), where, strict).size());
            }
        }
        return counted == null ? answer : counted;
    }

    private static Set<Map.Entry<String, JsonElement>> fields(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonObject(key).entrySet() : Collections.emptySet();
    }

    /** The next free numeric id of a collection. */
    static long nextId(JsonArray coll) {
        long next = 1;
        for (JsonElement e : coll) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : null;
            if (id != null && id.matches("\\d+")) {
                next = Math.max(next, Long.parseLong(id) + 1);
            }
        }
        return next;
    }

    /**
     * Adds one record, or each element of a JSON array; a missing id gets the next free number.
     * Returns the (last) id; the added records go to {@code added}.
     */
    private static JsonElement add(JsonArray coll, JsonElement records, List<JsonObject> added) {
        String id = null;
        for (JsonElement e : records.isJsonArray() ? records.getAsJsonArray() : Collections.singletonList(records)) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.remove("current");
            r.remove("size");
            if (!r.has("id") || r.get("id").isJsonNull() || r.get("id").getAsString().isEmpty()) {
                r.addProperty("id", nextId(coll));
            }
            id = r.get("id").getAsString();
            for (Iterator<JsonElement> it = coll.iterator(); it.hasNext(); ) {
                JsonElement old = it.next();
                if (old.isJsonObject() && id.equals(str(old.getAsJsonObject(), "id"))) {
                    it.remove(); // 同 id 覆盖
                }
            }
            coll.add(r);
            added.add(r);
        }
        return id == null ? JsonNull.INSTANCE : new JsonPrimitive(id);
    }

    /**
     * Merges the request's fields (and the route's "set") into the records it names: by the route's
     * "by" fields, else by id, else by the fields naming a record that it sends (ending in "Id", or
     * a serial number ending in "Sn" other than the user's, unit's and department's). Returns the
     * records changed.
     */
    private static List<JsonObject> edit(JsonArray coll, JsonObject params, JsonObject route, Set<String> strict) {
        List<JsonObject> changed = new ArrayList<>();
        JsonObject key = new JsonObject();
        if (route != null && route.has("by")) {
            route.getAsJsonArray("by").forEach(k -> key.add(k.getAsString(), params.get(k.getAsString())));
        } else if (params.has("id")) {
            key.add("id", params.get("id"));
        } else {
            for (String k : params.keySet()) {
                if (k.endsWith("Id") || k.endsWith("Sn") && !k.equals("userSn") && !k.equals("unitSn") && !k.equals("departmentSn")
                        || k.equals("sn")) {
                    key.add(k, params.get(k));
                }
            }
        }
        strict.forEach(k -> key.add(k, params.get(k)));
        for (JsonElement r : coll) {
            boolean named = key.size() > 0 && r.isJsonObject();
            for (Map.Entry<String, JsonElement> k : key.entrySet()) {
                named &= k.getValue() != null && k.getValue().isJsonPrimitive()
                        && same(String.valueOf(str(r.getAsJsonObject(), k.getKey())), k.getValue().getAsString(), true);
            }
            if (named) {
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("current") && !e.getKey().equals("size")) {
                        r.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                }
                fields(route, "set").forEach(e -> r.getAsJsonObject().add(e.getKey(), e.getValue()));
                changed.add(r.getAsJsonObject());
            }
        }
        return changed;
    }

    /** Removes by id / ids (array, comma list, or a JSON array body; none when empty); without ids, the records matching the request's fields beyond the route's own. */
    private static void delete(JsonArray coll, JsonObject params, JsonElement body, Set<String> strict) {
        Set<String> ids = new HashSet<>();
        if (str(params, "id") != null) {
            ids.add(str(params, "id"));
        }
        JsonElement many = params.has("ids") ? params.get("ids") : body != null && body.isJsonArray() ? body : null;
        if (many != null && many.isJsonArray()) {
            many.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        } else if (many != null && many.isJsonPrimitive()) {
            Collections.addAll(ids, many.getAsString().split(","));
        }
        for (Iterator<JsonElement> it = coll.iterator(); it.hasNext(); ) {
            JsonElement r = it.next();
            String id = r.isJsonObject() ? str(r.getAsJsonObject(), "id") : null;
            if ((ids.isEmpty() && many == null ? matches(r, params, strict) > strict.size() : ids.contains(id)) && matches(r, params, strict) >= 0) {
                it.remove();
            }
        }
    }

    /** A String read: the field named by the last segment (or without its "get"), else the first text of the first match. */
    private static JsonElement value(JsonArray coll, String last, JsonObject params, Set<String> strict) {
        List<JsonElement> found = filter(coll, params, strict);
        String bare = last.startsWith("get") && last.length() > 3
                ? Character.toLowerCase(last.charAt(3)) + last.substring(4) : last;
        for (JsonElement r : found) {
            for (String f : new String[]{last, bare}) {
                if (r.isJsonObject() && r.getAsJsonObject().has(f) && r.getAsJsonObject().get(f).isJsonPrimitive()) {
                    return new JsonPrimitive(r.getAsJsonObject().get(f).getAsString());
                }
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        JsonElement first = found.get(0);
        if (first.isJsonPrimitive()) {
            return new JsonPrimitive(first.getAsString());
        }
        if (first.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : first.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    return new JsonPrimitive(e.getValue().getAsString());
                }
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key, int fallback) {
        try {
            return str(o, key) == null ? fallback : new BigDecimal(str(o, key)).intValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
