package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the content-update service, over HTTPS only (plain HTTP answers 403). GET PATH
 * answers the version list, the file versions.xml of the data folder (version elements with
 * versionCode, contentUrl, release and table children, as sqlite/SalesXMLParser reads them);
 * GET PATH/NAME answers the content file NAME of that folder (an XML document whose root element
 * holds a JSON array of changes: per table key, ADD / MOD / DEL arrays, as
 * sqlite/SalesAppJSONManager reads them), or 404. The files are read on every request.
 */
final class ContentUpdateHandler implements HttpHandler {

    static final String PATH = "/gsa/retrieveGSAData";

    private final File mDir;

    ContentUpdateHandler(File dir) {
        mDir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.equals(PATH) ? "versions.xml" : path.substring(PATH.length()).replaceFirst("^/", "");
            File file = new File(mDir, name);
            if (!(exchange instanceof HttpsExchange)) {
                send(exchange, 403, "https only");
            } else if (!file.isFile()) {
                send(exchange, 404, "no such content");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String message) throws IOException {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
