package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the QR manual server (files.example).
 * GET /retrieveQRJsonData.lge?modelName=&langCode=&corporationCode= answers the manuals and product
 * data books that the manual list (qr_manuals.txt) holds for that model, language and corporation
 * code: {"Manual": {"InstallManual": [...], "QuickManual": [...], "OwnerManual": [...],
 * "GeneralServiceManual": [...]}, "PDB": [...]}, every array present, empty when nothing matches.
 * GET /downloadFile?fileId= sends the manual of that id from the folder "manuals", or 404.
 * The list is read on every request.
 */
final class QRManualHandler implements HttpHandler {

    private static final String[] MANUAL_GROUPS = {"InstallManual", "QuickManual", "OwnerManual", "GeneralServiceManual"};

    private final File mList;
    private final File mManuals;

    private QRManualHandler(File list, File manuals) {
        mList = list;
        mManuals = manuals;
    }

    /** Serves both paths of the manual server from the data folder dataDir. */
    static void register(LocalServer server, File dataDir) {
        QRManualHandler handler = new QRManualHandler(new File(dataDir, "qr_manuals.txt"), new File(dataDir, "manuals"));
        server.handle("/retrieveQRJsonData.lge", handler).handle("/downloadFile", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestURI().getPath().equals("/downloadFile")) {
                sendManual(exchange, query.get("fileId"));
            } else {
                JsonObject answer = lookUp(query.get("modelName"), query.get("langCode"), query.get("corporationCode"));
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject lookUp(String model, String langCode, String corporationCode) throws IOException {
        JsonObject manual = new JsonObject();
        for (String group : MANUAL_GROUPS) {
            manual.add(group, new JsonArray());
        }
        JsonArray pdb = new JsonArray();
        for (String[] row : rows()) {
            if (!row[0].equals(model) || !row[1].equals(langCode) || !row[2].equals(corporationCode)) {
                continue;
            }
            JsonObject item = new JsonObject();
            if (row[3].equals("PDB") && row.length >= 8) {
                item.addProperty("Name1", row[4]);
                item.addProperty("URL1", row[5]);
                item.addProperty("Name2", "-".equals(row[6]) ? "" : row[6]);
                item.addProperty("URL2", "-".equals(row[7]) ? "" : row[7]);
                pdb.add(item);
            } else if (manual.has(row[3]) && row.length >= 7) {
                item.addProperty("fileId", row[4]);
                item.addProperty("contSeq", row[5]);
                item.addProperty("fileName", row[6]);
                manual.getAsJsonArray(row[3]).add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Manual", manual);
        answer.add("PDB", pdb);
        return answer;
    }

    private void sendManual(HttpExchange exchange, String fileId) throws IOException {
        for (String[] row : rows()) {
            if (!row[3].equals("PDB") && row.length >= 7 && row[4].equals(fileId)) {
                File file = new File(mManuals, row[6]);
                if (file.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain", ("no manual " + fileId).getBytes(StandardCharsets.UTF_8));
    }

    /** The list's rows split at white space; "#" starts a comment line. */
    private List<String[]> rows() throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(mList.toPath(), StandardCharsets.UTF_8)) {
            String text = line.trim();
            if (!text.isEmpty() && !text.startsWith("#")) {
                String[] fields = text.split("\\s+");
                if (fields.length >= 4) {
                    rows.add(fields);
                }
            }
        }
        return rows;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
