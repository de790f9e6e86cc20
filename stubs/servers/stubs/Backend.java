/*
 * Stand-in for the app's backend ("ServiceBackend" on port 8080), which is not at hand: a small server
 * on 127.0.0.1:8080 (stubs/hosts points the app's host names here) doing the work for what the app calls:
 * getDeviceInfo/{id} (the packages of stubs/packages.json, the version, a token kept for that device and
 * whether e-mail is on), payloadPost (keeps each payload), getSuggestions (computed from the ScoreInfo it
 * is given and the tables in stubs/tables.json), the RSA public key of a key pair it makes at start and
 * keeps, and the pages in stubs/pages.
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalridor.constants.Constants;
import com.zalridor.model.InitialServiceResp;
import com.zalridor.model.Maps;
import com.zalridor.model.ScoreInfo;
import com.zalridor.model.UnivSuggJSONServiceReply;
import com.zalridor.model.University;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    private static final String ROOT = "/ServiceBackend";
    private static Backend running;

    public volatile String version = Constants.AppVersion;
    public volatile boolean emailEnabled = true;
    /** When a test sets it, getSuggestions answers with this page and status 500, as a failing server does. */
    public volatile String suggestionsErrorPage;
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<String> payloads = Collections.synchronizedList(new ArrayList<>());
    public final KeyPair rsaKeys;

    private final Gson gson = new Gson();
    private final String packages;
    private final Maps tables;

    /** Starts the backend once; later calls give the running one. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            running = new Backend();
        }
        return running;
    }

    private Backend() throws Exception {
        packages = read(Paths.get("stubs", "packages.json"));
        tables = gson.fromJson(read(Paths.get("stubs", "tables.json")), Maps.class);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsaKeys = generator.generateKeyPair();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext(ROOT + "/gnext/getDeviceInfo/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            answer(exchange, 200, deviceInfo(path.substring(path.lastIndexOf('/') + 1)));
        });
        server.createContext(ROOT + "/gnext/payloadPost", exchange -> {
            payloads.add(params(exchange.getRequestURI().getRawQuery()).get("payload"));
            answer(exchange, 200, "OK");
        });
        server.createContext(ROOT + "/gnext/getSuggestions", exchange -> {
            if (suggestionsErrorPage != null) {
                answer(exchange, 500, suggestionsErrorPage);
            } else {
                answer(exchange, 200, suggestions(params(exchange.getRequestURI().getRawQuery()).get("criteria")));
            }
        });
        server.createContext(ROOT + "/getasadsfQEENHYQTQT", exchange ->
                answer(exchange, 200, Base64.getEncoder().encodeToString(rsaKeys.getPublic().getEncoded())));
        server.createContext(ROOT + "/", exchange -> {
            Path page = Paths.get("stubs", "pages", exchange.getRequestURI().getPath().substring(ROOT.length()) + ".html");
            if (Files.isRegularFile(page)) {
                answer(exchange, 200, read(page));
            } else {
                answer(exchange, 404, "Not found");
            }
        });
        server.start();
    }

    private String deviceInfo(String deviceId) {
        InitialServiceResp resp = gson.fromJson(packages, InitialServiceResp.class);
        resp.setVersion(version);
        resp.setToken(tokens.computeIfAbsent(deviceId, id -> UUID.randomUUID().toString()));
        resp.setIsEmailEnable(emailEnabled);
        return gson.toJson(resp);
    }

    /**
     * Each score earns the points of the highest step of its table it reaches; the sum's grade is the highest
     * grade it reaches, moved up for ambitious and down for safe suggestions.
     */
    private String suggestions(String criteria) {
        try {
            ScoreInfo score = gson.fromJson(criteria, ScoreInfo.class);
            float points = tables.getUg().get(score.getUg()) + tables.getJobex().get(score.getJobex())
                    + tables.getPaper().get(score.getPaper())
                    + step(tables.getVerbal(), score.getVerbal()) + step(tables.getQunat(), score.getQuant())
                    + (score.getToefl() != null ? step(tables.getToelf(), score.getToefl())
                    : step(tables.getIlets(), score.getIlets()));
            TreeMap<Integer, ArrayList<University>> grades = new TreeMap<>(tables.getGradeUnivsMap());
            Integer grade = grades.floorKey((int) points);
            if (grade != null && Constants.SUGG_TYPE_AMBI.equals(score.getSuggType()) && grades.higherKey(grade) != null) {
                grade = grades.higherKey(grade);
            } else if (grade != null && Constants.SUGG_TYPE_SAFE.equals(score.getSuggType()) && grades.lowerKey(grade) != null) {
                grade = grades.lowerKey(grade);
            }
            List<University> univs = grade == null ? new ArrayList<>() : grades.get(grade);
            univs = univs.subList(0, Math.min(univs.size(), Constants.MAX_UNIVS_SUGG));
            return gson.toJson(new UnivSuggJSONServiceReply("200", gson.toJson(univs)));
        } catch (RuntimeException e) {
            return gson.toJson(new UnivSuggJSONServiceReply("400", null));
        }
    }

    private static <K extends Comparable<K>> float step(Map<K, ? extends Number> table, K score) {
        Map.Entry<K, ? extends Number> reached = new TreeMap<>(table).floorEntry(score);
        return reached == null ? 0 : reached.getValue().floatValue();
    }

    /** The name=value pairs of a query or form body. */
    public static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
