package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PreferenceUtils;

/**
 * Stand-in for the app's backend server (com.sun.net.httpserver + Gson). It keeps accounts,
 * sessions, uploaded files, feedback, watch themes and product data in memory and answers the
 * calls of unnamed.ApiService from what it holds. start() runs it on 127.0.0.1 and points the
 * app's "server_url" setting at it.
 */
public class FakeServer {
    private static FakeServer running;
    private final HttpServer http;
    private final Gson gson = new Gson();
    /** Accounts by email; each holds the password and the user the app sees. */
    public final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** The email of each open session, by its token. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    private FakeServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static synchronized FakeServer start() throws IOException {
        if (running == null) running = new FakeServer();
        PreferenceUtils.putString("server_url", running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonElement in = body.length == 0 ? new JsonObject() : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        byte[] out;
        synchronized (this) {
            out = gson.toJson(answer(exchange.getRequestURI().getPath(), in, token == null ? null : sessions.get(token)))
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, JsonElement in, String email) {
        JsonObject request = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        String requestEmail = request.has("email") ? request.get("email").getAsString() : null;
        JsonObject account = requestEmail == null ? null : accounts.get(requestEmail);
        switch (path) {
            case "/user/register":
                if (account != null) return fail("This email is already registered");
                return ok(user(addAccount(requestEmail, request.get("password").getAsString())));
            case "/user/login":
                if (account == null) return fail("No account for this email");
                if (!account.get("password").getAsString().equals(request.get("password").getAsString())) {
                    return fail("Wrong password");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, requestEmail);
                JsonObject user = user(account);
                user.addProperty("token", token);
                return ok(user);
            case "/user/resetPassword":
                return account == null ? fail("No account for this email") : ok("A reset email has been sent");
            default:
        }
        if (email == null) return fail("Please log in");
        account = accounts.get(email);
        switch (path) {
            case "/user/logout":
                sessions.values().remove(email);
                return ok("");
            case "/user/unregister":
                accounts.remove(email);
                sessions.values().removeIf(email::equals);
                return ok("");
            default:
                return fail("Unknown call " + path);
        }
    }

    public synchronized JsonObject addAccount(String email, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("id", accounts.size() + 1);
        account.addProperty("email", email);
        account.addProperty("nickname", email.substring(0, email.indexOf('@')));
        account.addProperty("password", password);
        accounts.put(email, account);
        return account;
    }

    /** The account as the app sees it: without its password. */
    private static JsonObject user(JsonObject account) {
        JsonObject user = account.deepCopy();
        user.remove("password");
        return user;
    }

    private JsonObject ok(Object data) {
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.add("data", gson.toJsonTree(data));
        return response;
    }

    private static JsonObject fail(String error) {
        JsonObject response = new JsonObject();
        response.addProperty("success", false);
        response.addProperty("error", error);
        return response;
    }
}
