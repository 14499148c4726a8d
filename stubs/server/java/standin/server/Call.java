package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in server (stubs/server) and its answer: the parsed body, query and
 * headers, the signed-in user, and helpers that build the JSON answers the app reads.
 */
public final class Call {
    /** Writes the answers; HTML is left unescaped so the 3-D page stays readable. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Thrown by a route to end the call with an HTTP status and a JSON body. */
    public static final class Halt extends RuntimeException {
        final int code;
        final Object body;

        Halt(int code, Object body) {
            super(String.valueOf(code));
            this.code = code;
            this.body = body;
        }
    }

    /** A non-JSON answer: raw bytes, a redirect, or an empty answer with headers. */
    public static final class Raw {
        final int code;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        /** An answer of the given status, content type and bytes. */
        public Raw(int code, String contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        /** Adds a response header. */
        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    final HttpExchange exchange;
    final byte[] bytes;
    final String body;
    final Map<String, String> query = new LinkedHashMap<>();
    private JsonObject json;
    /** The user of the session named by X-Session-Token, set by routes that need one. */
    public Accounts.User user;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.bytes = exchange.getRequestBody().readAllBytes();
        this.body = new String(bytes, StandardCharsets.UTF_8);
        parseForm(exchange.getRequestURI().getRawQuery(), query);
    }

    /** Fills a map from a URL query or a form body. */
    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The request path. */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** A request header, or null. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** The body as a JSON object (empty when the body is not one). */
    public JsonObject json() {
        if (json == null) {
            json = parseObject(body);
        }
        return json;
    }

    /** Parses text as a JSON object; anything else gives an empty object. */
    static JsonObject parseObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text == null || text.isBlank() ? "{}" : text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The body as one string: a JSON string literal unquoted, or the raw text. */
    public String bodyString() {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: the raw text is the value
        }
        return body.trim();
    }

    /** A body field as trimmed text, or "" when absent or null. */
    public String str(String field) {
        return text(json(), field);
    }

    /** A field of a JSON object as trimmed text, or "" when absent or null. */
    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
    }

    /** Ends the call with HTTP 401 and the app's "invalid session token" answer. */
    public static Halt unauthorized() {
        Map<String, Object> body = map("success", false, "status", "209", "message", "invalid session token");
        return new Halt(401, body);
    }

    /** Ends the call with an HTTP status and a failure answer. */
    public static Halt halt(int code, String message) {
        return new Halt(code, map("success", false, "status", String.valueOf(code), "message", message));
    }

    /** A successful answer of the app's common shape, with data when not null. */
    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = map("success", true, "status", "200", "message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    /** A failed answer of the app's common shape. */
    public static Map<String, Object> fail(String status, String message) {
        return map("success", false, "status", status, "message", message);
    }

    /** An ordered map from alternating keys and values; null values are left out. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    /** An HTML page. */
    public static Raw html(String page) {
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A redirect to a URL. */
    public static Raw redirect(String location) {
        return new Raw(302, "text/plain", new byte[0]).header("Location", location);
    }

    /** Sends an answer: a Raw as it is, anything else as JSON. */
    void send(int code, Object answer) throws IOException {
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        raw.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        boolean empty = raw.bytes.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(raw.code, empty ? -1 : raw.bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw.bytes);
            }
        }
        exchange.close();
    }
}
