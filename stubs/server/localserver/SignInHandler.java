package localserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the partners' sign-in service. A POST with the form fields memberid and memberpw
 * is checked against the account file (one account a line: ID, password, member id, member
 * type; "#" starts a comment). A match answers 200 with {"memberid": ..., "member_type": ...};
 * anything else answers 401. The file is read on every request.
 */
final class SignInHandler implements HttpHandler {

    private final File mAccounts;

    SignInHandler(File accounts) {
        mAccounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] account = findAccount(form.get("memberid"), form.get("memberpw"));
            if (account == null) {
                send(exchange, 401, error("unknown ID or wrong password"));
                return;
            }
            JsonObject member = new JsonObject();
            member.addProperty("memberid", account[2]);
            member.addProperty("member_type", account[3]);
            send(exchange, 200, member);
        } finally {
            exchange.close();
        }
    }

    private String[] findAccount(String id, String password) throws IOException {
        if (id == null || password == null) {
            return null;
        }
        for (String line : Files.readAllLines(mAccounts.toPath(), StandardCharsets.UTF_8)) {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                continue;
            }
            String[] fields = text.split("\\s+");
            if (fields.length >= 4 && fields[0].equals(id) && fields[1].equals(password)) {
                return fields;
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
