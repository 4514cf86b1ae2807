package localserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (the hosts partner.example, portal.example and files.example).
 * One handler per path serves every listener; the listeners bind 127.0.0.1 on ports the caller
 * chooses (0 = a free port). The app reaches them when the system property "cac.server" is
 * "127.0.0.1:httpPort:httpsPort" (see network/ServerSetting). Its data files sit in one folder,
 * stubs/server by default.
 *
 * Served: the member sign-in, POST /gsa/login (SignInHandler, accounts in accounts.txt); the
 * content update, GET /gsa/retrieveGSAData and the content below it (ContentUpdateHandler, files in
 * update/); document downloads, GET /common/FileDownload (FileHandler, files in files/); the QR
 * manual lookup and its downloads (QRManualHandler, qr_manuals.txt and manuals/).
 */
public final class LocalServer {

    private final Map<String, HttpHandler> mHandlers = new LinkedHashMap<String, HttpHandler>();
    private final List<HttpServer> mServers = new ArrayList<HttpServer>();

    public LocalServer(File dataDir) {
        handle("/gsa/login", new SignInHandler(new File(dataDir, "accounts.txt")));
        handle(ContentUpdateHandler.PATH, new ContentUpdateHandler(new File(dataDir, "update")));
        handle("/common/FileDownload", new FileHandler(new File(dataDir, "files")));
        QRManualHandler.register(this, dataDir);
    }

    /** Serves path (and the paths below it) with handler on the listeners started after this. */
    public LocalServer handle(String path, HttpHandler handler) {
        mHandlers.put(path, handler);
        return this;
    }

    /** Starts a plain HTTP listener and returns its port. */
    public int startHttp(int port) throws IOException {
        return start(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /**
     * Starts an HTTPS listener and returns its port. Its key and certificate are the JVM's default
     * ones (the system properties javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword; the
     * build makes target/tls.p12 for 127.0.0.1 and localhost, and the test runs use it).
     */
    public int startHttps(int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("no TLS", e);
        }
        return start(server);
    }

    /** Binds every handler on server and starts it. */
    private int start(HttpServer server) {
        for (Map.Entry<String, HttpHandler> entry : mHandlers.entrySet()) {
            server.createContext(entry.getKey(), entry.getValue());
        }
        server.start();
        mServers.add(server);
        return server.getAddress().getPort();
    }

    public void stop() {
        for (HttpServer server : mServers) {
            server.stop(0);
        }
        mServers.clear();
    }
}
