package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the document server's file download, GET /common/FileDownload. The app sends the
 * name as "fileName=NAME" with the rest of the query escaped after "fileName" (so the '=' may come
 * as %3D) and appends "&request_type=CACPartner". The named file is served from the files folder
 * (stubs/server/files); a name that is not a file there answers 404.
 */
final class FileHandler implements HttpHandler {

    private static final String NAME_KEY = "fileName=";
    private static final String APP_PARAMETER = "&request_type=";

    private final File mFolder;

    FileHandler(File folder) {
        mFolder = folder;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            File file = find(exchange.getRequestURI().getRawQuery());
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } finally {
            exchange.close();
        }
    }

    /** The file the query names, or null when it names none in the folder. */
    private File find(String rawQuery) {
        if (rawQuery == null) {
            return null;
        }
        int appParameter = rawQuery.lastIndexOf(APP_PARAMETER);
        String query = URLDecoder.decode(appParameter < 0 ? rawQuery : rawQuery.substring(0, appParameter), StandardCharsets.UTF_8);
        int key = query.indexOf(NAME_KEY);
        if (key < 0) {
            return null;
        }
        File file = new File(mFolder, query.substring(key + NAME_KEY.length()));
        return file.isFile() ? file : null;
    }
}
