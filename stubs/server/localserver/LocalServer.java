package localserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers (the hosts partner.example, portal.example and files.example).
 * One handler per path serves every listener; the listeners bind 127.0.0.1 on ports the caller
 * chooses (0 = a free port). The app reaches them when the system property "cac.server" is
 * "127.0.0.1:httpPort:httpsPort" (see network/ServerSetting). Its data files sit in one folder,
 * stubs/server by default.
 *
 * Served now: the member sign-in, POST /gsa/login (SignInHandler, accounts in accounts.txt).
 */
public final class LocalServer {

    private final File mDataDir;
    private final Map<String, HttpHandler> mHandlers = new LinkedHashMap<String, HttpHandler>();
    private final List<HttpServer> mServers = new ArrayList<HttpServer>();

    public LocalServer(File dataDir) {
        mDataDir = dataDir;
        handle("/gsa/login", new SignInHandler(new File(dataDir, "accounts.txt")));
        QRManualHandler.register(this, dataDir);
    }

    public File getDataDir() {
        return mDataDir;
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
     * Binds every handler on server and starts it. An HTTPS listener is an HttpsServer, with its
     * HttpsConfigurator set, passed here the same way.
     */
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

    /**
     * Runs the server until the process is stopped: args are the HTTP port (default 0) and the
     * data folder (default stubs/server). Prints the value for the app's "cac.server" property.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        int httpPort = new LocalServer(dataDir).startHttp(port);
        System.out.println("cac.server=127.0.0.1:" + httpPort + ":0");
    }
}
