// Stand-in for the app's LeanCloud cloud (its backend is not in this repository): a small HTTP
// server on this machine that the LeanCloud SDK stand-in (stubs/com/avos/avoscloud) talks to.
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Answers from a data folder:
 * <ul>
 * <li>{@code functions/<name>.json}: the result of cloud function name (exactly what the SDK hands
 * to the callback); {@code functions/<name>.error.json}: an error answer {"code":..,"error":".."}
 * instead. A function with neither gets {"code":141,"error":..}. Files are read on each call.</li>
 * <li>{@code users.json}: an array of users, each with objectId, username and/or mobilePhoneNumber,
 * password, smsCode, authData ({"qq":{"openid":".."}}, {"weibo":{"uid":".."}}) and any other fields
 * the app reads. Sign-ins and saves write it back.</li>
 * <li>{@code calls.jsonl}: each function call, appended as {"function","params","user"}.</li>
 * <li>{@code files/<objectId>/<name>}: uploads, served back at the URL the upload answered.</li>
 * </ul>
 * It also stands in for WeChat's sign-in server (the app's {@code weixin.api} setting):
 * {@code GET /sns/oauth2/access_token?...&code=..} answers, once, the openid of the user whose
 * {@code authData.weixin.code} is that code; any other code gets WeChat's {"errcode":40029,..}.
 * Run: {@code java cloudserver.CloudServer <data folder> [port, default 3000]}; in-process:
 * {@link #start(File, int)} (port 0 picks a free one), {@link #calls()}, {@link #stop()}.
 */
public class CloudServer {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** One recorded function call: its name, parameters and the caller's objectId (or null). */
    public static class Call {
        public final String function;
        public final JsonObject params;
        public final String user;

        Call(String function, JsonObject params, String user) {
            this.function = function;
            this.params = params;
            this.user = user;
        }
    }

    private final File dir;
    private final HttpServer http;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    /**
     * Session tokens live only in this map, so all of them are lost when the process stops,
     * whereas LeanCloud keeps issued session tokens valid across its own restarts.
     */
    private final Map<String, String> sessions = new HashMap<>();
    private final List<String> usedWeixinCodes = new ArrayList<>();

    private CloudServer(File dir, int port) throws IOException {
        this.dir = dir;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (Exception e) {
                    answer(exchange, 500, error(1, String.valueOf(e)));
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public static CloudServer start(File dir, int port) throws IOException {
        CloudServer server = new CloudServer(dir, port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: CloudServer <data folder> [port]");
            System.exit(2);
        }
        CloudServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 3000);
        System.out.println("cloud stand-in on " + server.url() + ", data in " + args[0]);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address for the SDK's leancloud.server setting. */
    public String url() {
        return "http://localhost:" + port();
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] parts = exchange.getRequestURI().getRawPath().split("/");
        String user = sessionUser(exchange.getRequestHeaders().getFirst("X-LC-Session"));
        byte[] body = readAll(exchange.getRequestBody());
        if ("GET".equals(method) && "/sns/oauth2/access_token".equals(exchange.getRequestURI().getPath())) {
            answer(exchange, 200, weixinAccessToken(exchange.getRequestURI().getRawQuery()));
            return;
        }
        // parts[0] is "" (the path starts with '/')
        if ("GET".equals(method) && parts.length == 4 && "files".equals(parts[1])) {
            File file = new File(new File(new File(dir, "files"), parts[2]), decode(parts[3]));
            if (!file.isFile()) {
                answer(exchange, 404, error(404, "File not found."));
                return;
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            send(exchange, 200, Files.readAllBytes(file.toPath()));
            return;
        }
        if (parts.length < 3 || !"1.1".equals(parts[1])) {
            answer(exchange, 404, error(404, "Not found."));
            return;
        }
        String kind = parts[2];
        String arg = parts.length > 3 ? decode(parts[3]) : null;
        if ("POST".equals(method) && arg != null && ("functions".equals(kind) || "call".equals(kind))) {
            function(exchange, arg, body, user);
        } else if ("POST".equals(method) && arg != null && "files".equals(kind)) {
            String objectId = newId();
            File file = new File(new File(new File(dir, "files"), objectId), arg);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            JsonObject saved = new JsonObject();
            saved.addProperty("objectId", objectId);
            // The URL is built from the request's Host header, so uploads are served back by this
            // server; LeanCloud serves uploaded files from its own file hosts instead.
            saved.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + "/files/" + objectId + "/" + parts[3]);
            answer(exchange, 201, saved);
        } else if ("POST".equals(method) && arg == null
                && ("login".equals(kind) || "usersByMobilePhone".equals(kind) || "users".equals(kind))) {
            JsonObject signIn = parse(body).getAsJsonObject();
            JsonElement answer = "login".equals(kind) ? logIn(signIn)
                    : "users".equals(kind) ? logInWithAuthData(signIn) : logInByPhone(signIn);
            answer(exchange, answer.getAsJsonObject().has("error") ? 400 : 200, answer);
        } else if ("PUT".equals(method) && arg != null && "users".equals(kind)) {
            JsonElement answer = updateUser(arg, parse(body).getAsJsonObject());
            answer(exchange, answer.getAsJsonObject().has("error") ? 400 : 200, answer);
        } else {
            answer(exchange, 404, error(404, "Not found."));
        }
    }

    private void function(HttpExchange exchange, String name, byte[] body, String user) throws IOException {
        JsonElement params = parse(body);
        JsonObject paramObject = params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
        calls.add(new Call(name, paramObject, user));
        JsonObject line = new JsonObject();
        line.addProperty("function", name);
        line.add("params", paramObject);
        line.addProperty("user", user);
        synchronized (this) {
            dir.mkdirs();
            Files.write(new File(dir, "calls.jsonl").toPath(),
                    (line.toString() + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        File functions = new File(dir, "functions");
        File result = new File(functions, name + ".json");
        File failure = new File(functions, name + ".error.json");
        if (failure.isFile()) {
            answer(exchange, 400, parse(Files.readAllBytes(failure.toPath())));
        } else if (result.isFile()) {
            JsonObject answer = new JsonObject();
            answer.add("result", parse(Files.readAllBytes(result.toPath())));
            answer(exchange, 200, answer);
        } else {
            answer(exchange, 400, error(141, "Cloud function " + name + " has no data in " + functions));
        }
    }

    private synchronized JsonElement logIn(JsonObject body) throws IOException {
        String username = string(body, "username");
        JsonArray users = users();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (username != null && (username.equals(string(user, "username"))
                    || username.equals(string(user, "mobilePhoneNumber")))) {
                if (!String.valueOf(string(body, "password")).equals(string(user, "password"))) {
                    return error(210, "The username and password mismatch.");
                }
                return signedIn(user, users);
            }
        }
        return error(211, "Could not find user.");
    }

    /** A listed phone signs in with its smsCode; a listed phone without objectId signs up. */
    private synchronized JsonElement logInByPhone(JsonObject body) throws IOException {
        String phone = string(body, "mobilePhoneNumber");
        JsonArray users = users();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (phone != null && phone.equals(string(user, "mobilePhoneNumber"))
                    && String.valueOf(string(body, "smsCode")).equals(string(user, "smsCode"))) {
                return signedIn(user, users);
            }
        }
        return error(603, "Invalid SMS code.");
    }

    /** The user holding the same openid/uid for the platform, else a new user with this auth data. */
    private synchronized JsonElement logInWithAuthData(JsonObject body) throws IOException {
        JsonObject authData = body.getAsJsonObject("authData");
        JsonArray users = users();
        for (Map.Entry<String, JsonElement> platform : authData.entrySet()) {
            String id = authId(platform.getValue());
            for (JsonElement element : users) {
                JsonObject held = element.getAsJsonObject().getAsJsonObject("authData");
                if (id != null && held != null && held.has(platform.getKey())
                        && id.equals(authId(held.get(platform.getKey())))) {
                    return signedIn(element.getAsJsonObject(), users);
                }
            }
        }
        JsonObject user = new JsonObject();
        user.add("authData", authData);
        users.add(user);
        return signedIn(user, users);
    }

    private synchronized JsonElement updateUser(String objectId, JsonObject fields) throws IOException {
        JsonArray users = users();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (objectId.equals(string(user, "objectId"))) {
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    if ("authData".equals(field.getKey()) && user.has("authData")
                            && user.get("authData").isJsonObject() && field.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> platform : field.getValue().getAsJsonObject().entrySet()) {
                            user.getAsJsonObject("authData").add(platform.getKey(), platform.getValue());
                        }
                    } else {
                        user.add(field.getKey(), field.getValue());
                    }
                }
                saveUsers(users);
                JsonObject answer = new JsonObject();
                answer.addProperty("objectId", objectId);
                return answer;
            }
        }
        return error(101, "Object not found.");
    }

    /** WeChat's oauth2/access_token answer for the code in the query (a code serves once). */
    private synchronized JsonObject weixinAccessToken(String query) throws IOException {
        String code = null;
        // Only the code parameter is read; appid, secret and grant_type are ignored here, while
        // WeChat's endpoint rejects a request with a wrong appid or secret.
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith("code=")) {
                code = decode(pair.substring(5));
            }
        }
        for (JsonElement element : users()) {
            JsonElement authData = element.getAsJsonObject().get("authData");
            JsonElement weixin = authData != null && authData.isJsonObject() ? authData.getAsJsonObject().get("weixin") : null;
            if (code == null || weixin == null || !weixin.isJsonObject()
                    || !code.equals(string(weixin.getAsJsonObject(), "code"))) {
                continue;
            }
            if (usedWeixinCodes.contains(code)) {
                return weixinError(40163, "code been used");
            }
            usedWeixinCodes.add(code);
            String openid = string(weixin.getAsJsonObject(), "openid");
            String unionid = string(weixin.getAsJsonObject(), "unionid");
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", newId());
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", newId());
            answer.addProperty("openid", openid);
            answer.addProperty("scope", "snsapi_userinfo");
            // A unionid is always returned, falling back to the openid, whereas WeChat includes
            // unionid only when the app is bound to an open platform account.
            answer.addProperty("unionid", unionid != null ? unionid : openid);
            return answer;
        }
        return weixinError(40029, "invalid code");
    }

    private static JsonObject weixinError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    /** Gives the user an objectId if it has none, opens a session and answers the user. */
    private JsonObject signedIn(JsonObject user, JsonArray users) throws IOException {
        if (!user.has("objectId")) {
            user.addProperty("objectId", newId());
            saveUsers(users);
        }
        String token = newId();
        sessions.put(token, string(user, "objectId"));
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        answer.remove("smsCode");
        answer.addProperty("sessionToken", token);
        return answer;
    }

    private synchronized String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    private JsonArray users() throws IOException {
        File file = new File(dir, "users.json");
        return file.isFile() ? parse(Files.readAllBytes(file.toPath())).getAsJsonArray() : new JsonArray();
    }

    private void saveUsers(JsonArray users) throws IOException {
        dir.mkdirs();
        Files.write(new File(dir, "users.json").toPath(), GSON.toJson(users).getBytes(StandardCharsets.UTF_8));
    }

    private static String authId(JsonElement auth) {
        if (auth == null || !auth.isJsonObject()) {
            return null;
        }
        String openid = string(auth.getAsJsonObject(), "openid");
        return openid != null ? openid : string(auth.getAsJsonObject(), "uid");
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return error;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static JsonElement parse(byte[] json) {
        String text = new String(json, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
    }

    private static String decode(String part) {
        try {
            return URLDecoder.decode(part, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
