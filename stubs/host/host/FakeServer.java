package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import unnamed.PreferenceUtils;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

/**
 * Stand-in for the app's backend server (com.sun.net.httpserver + Gson). It keeps accounts,
 * sessions, uploaded files, feedback, watch themes and product data in memory and answers the
 * calls of unnamed.ApiService from what it holds. It also takes the storage service's form uploads
 * (multipart, with a token it issued) and serves the files back. start() runs it on 127.0.0.1 and
 * points the app's "server_url" and "upload_host" settings at it.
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
    /** Uploaded files by key, served back under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    /** The watch faces on offer, each for one dial. */
    public final List<JsonObject> themes = new CopyOnWriteArrayList<>();
    /** The newest firmware of each product, by product name. */
    public final Map<String, String> firmware = new ConcurrentHashMap<>();

    private FakeServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        String[][] catalog = {{"1", "Classic", "240x240"}, {"2", "Sport", "240x240"}, {"3", "Digital", "240x240"}, {"4", "Round", "454x454"}};
        for (String[] theme : catalog) {
            JsonObject face = new JsonObject();
            face.addProperty("id", Integer.parseInt(theme[0]));
            face.addProperty("name", theme[1]);
            face.addProperty("dial", theme[2]);
            themes.add(face);
        }
        firmware.put(FakeWatch.NAME, "V1.0.4");
        files.put("product.png", productPicture());
        http.start();
    }

    public static synchronized FakeServer start() throws IOException {
        if (running == null) running = new FakeServer();
        PreferenceUtils.putString("server_url", running.url());
        PreferenceUtils.putString("upload_host", "127.0.0.1:" + running.http.getAddress().getPort());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String token = exchange.getRequestHeaders().getFirst("token");
        byte[] out;
        synchronized (this) {
            if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                out = gson.toJson(upload(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9)))
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                JsonElement in = body.length == 0 ? new JsonObject() : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                String query = exchange.getRequestURI().getQuery();
                if (query != null) in.getAsJsonObject().addProperty("query", query.substring(query.indexOf('=') + 1));
                out = gson.toJson(answer(path, in, token == null ? null : sessions.get(token))).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/files/") ? "image/png" : "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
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
            case "/watchThemes":
                List<JsonObject> faces = new ArrayList<>();
                for (JsonObject theme : themes) {
                    if (theme.get("dial").getAsString().equals(request.get("query").getAsString())) faces.add(theme);
                }
                return ok(faces);
            case "/product/info":
                String name = request.get("name").getAsString();
                if (!firmware.containsKey(name)) return fail("Unknown product " + name);
                JsonObject product = new JsonObject();
                product.addProperty("downUrl", url() + "files/product.png");
                product.addProperty("version", firmware.get(name));
                return ok(product);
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
            case "/user/update":
                account.add("nickname", request.get("nickName"));
                account.add("avatar", request.get("avatar"));
                return ok(new JsonObject());
            case "/user/sync":
                account.add("settings", request);
                return ok("");
            case "/feedback":
                request.addProperty("email", email);
                feedback.add(request);
                return ok(new JsonObject());
            case "/sport/details":
                account.add("sportDetails", request);
                return ok("");
            case "/upload/token":
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "app");
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                String uploadToken = "fake-key:fake-sign:" + Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
                uploadTokens.add(uploadToken);
                JsonObject upload = new JsonObject();
                upload.addProperty("token", uploadToken);
                upload.addProperty("domain", url() + "files");
                return ok(upload);
            default:
                return fail("Unknown call " + path);
        }
    }

    /** A picture of the product: a blue disc. */
    private static byte[] productPicture() throws IOException {
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    /** A form upload of the storage service: the parts token, key and file. */
    private JsonObject upload(String body, String boundary) {
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split("--" + boundary)) {
            int header = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (header < 0 || name < 0) continue;
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(header + 4, part.length() - 2));
        }
        JsonObject response = new JsonObject();
        if (!uploadTokens.contains(parts.get("token"))) {
            response.addProperty("error", "invalid token");
            return response;
        }
        files.put(parts.get("key"), parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
        response.addProperty("key", parts.get("key"));
        response.addProperty("hash", Integer.toHexString(parts.get("file").hashCode()));
        return response;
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

    /** An account with an open session, stored in the app as its logged-in user. */
    public QueryDataReponse logIn(String email) {
        JsonObject account = addAccount(email, "secret1");
        sessions.put("token-" + email, email);
        JsonObject user = user(account);
        user.addProperty("token", "token-" + email);
        QueryDataReponse loggedIn = gson.fromJson(user, QueryDataReponse.class);
        DBHelper.getUserInfoDao().update(loggedIn);
        return loggedIn;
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
