/*
 * Stand-in for the mail API that EmailService posts to, which is not at hand: a small HTTPS server on
 * 127.0.0.1:443 (stubs/hosts points the API's host name here) with the key pair in stubs/mail.p12, which the
 * test JVM trusts. It takes each message POSTed with basic auth and keeps its fields (from, to, subject, text).
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MailServer {
    private static MailServer running;

    public final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<>());

    /** Starts the mail server once; later calls give the running one. */
    public static synchronized MailServer start() throws Exception {
        if (running == null) {
            running = new MailServer();
        }
        return running;
    }

    private MailServer() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/mail.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v3/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) {
                Backend.answer(exchange, 401, "{\"message\":\"Unauthorized\"}");
            } else {
                messages.add(Backend.params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                Backend.answer(exchange, 200, "{\"message\":\"Queued\"}");
            }
        });
        server.start();
    }
}
