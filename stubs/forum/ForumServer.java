/*
 * Stand-in of the forum server app.forum-host.example: HTTPS on 127.0.0.1:443 with the build's key
 * target/forum.p12. circleAttention adds the posted circle_id to the circles joined, circleCancleAttention removes it.
 */
package forum;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ForumServer {
    public static final Set<String> joined = ConcurrentHashMap.newKeySet();
    private static HttpsServer server;

    public static void start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore")), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/mag/circle/v1/show/circleAttention", exchange -> reply(exchange, true));
        server.createContext("/mag/circle/v1/show/circleCancleAttention", exchange -> reply(exchange, false));
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, boolean join) throws IOException {
        String circleId = null;
        for (String field : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
            circleId = field.startsWith("circle_id=") ? field.substring(10) : circleId;
        }
        if (circleId != null && join) {
            joined.add(circleId);
        } else if (circleId != null) {
            joined.remove(circleId);
        }
        byte[] body = ("{\"success\":" + (circleId != null) + "}").getBytes();
        exchange.sendResponseHeaders(circleId != null ? 200 : 400, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
