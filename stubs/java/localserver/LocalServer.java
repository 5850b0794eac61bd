// Stand-in for the two servers the code calls, on 127.0.0.1: the app's backend (/api/nearby), the
// map maker's driving-route web service (/ws/direction/v1/driving/), and a PNG marker icon.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class LocalServer {
    private final HttpServer server;
    private final JsonArray customers;

    private LocalServer(HttpServer server, JsonArray customers) {
        this.server = server;
        this.customers = customers;
    }

    public static LocalServer start(File customersJson) throws IOException {
        JsonArray customers = JsonParser.parseString(
                new String(Files.readAllBytes(customersJson.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        LocalServer local = new LocalServer(server, customers);
        server.createContext("/", local::handle);
        server.start();
        return local;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.equals("/api/nearby") && ex.getRequestMethod().equals("POST")) {
            out = nearby(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (path.equals("/ws/direction/v1/driving/")) {
            out = route(point(q.get("from")), point(q.get("to")));
        } else if (path.equals("/icon.png")) {
            type = "image/png";
            out = icon(Integer.parseInt(q.getOrDefault("w", "24")), Integer.parseInt(q.getOrDefault("h", "32")));
        } else {
            code = 404;
            out = "not found".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    /** The customers of the request's areaCode, or all of them when it names none. */
    private byte[] nearby(String request) {
        JsonElement area = JsonParser.parseString(request).getAsJsonObject().get("areaCode");
        String code = area == null || area.isJsonNull() ? "" : area.getAsString();
        JsonArray found = new JsonArray();
        for (JsonElement c : customers) {
            if (code.isEmpty() || code.equals(c.getAsJsonObject().get("areaCode").getAsString())) found.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "success");
        answer.addProperty("resultMsg", "ok");
        answer.add("result", found);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** "lat,lng" as {lat, lng}, or null when it is not a valid pair. */
    private static double[] point(String text) {
        try {
            String[] p = text.split(",");
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            if (p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180) return new double[] {lat, lng};
        } catch (RuntimeException notAPair) {
        }
        return null;
    }

    /** A route from -> (from.lat, to.lng) -> to, its polyline as differences times 1,000,000. */
    private static byte[] route(double[] from, double[] to) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (from == null || to == null) {
            answer.put("status", 310);
            answer.put("message", "请求参数信息有误");
        } else {
            // Unlike a real driving-route service, which follows roads, this stub always bends
            // once at (from.lat, to.lng) and sizes the route as the latitude span plus the
            // longitude span scaled by cos(from latitude), on a 6,371 km sphere; for example,
            // (0,0) to (0,1) gives 111,195 metres.
            long metres = Math.round(6371000 * Math.toRadians(Math.abs(to[0] - from[0])
                    + Math.abs(to[1] - from[1]) * Math.cos(Math.toRadians(from[0]))));
            Map<String, Object> routeMap = new LinkedHashMap<>();
            routeMap.put("distance", metres);
            routeMap.put("polyline", Arrays.asList(from[0], from[1],
                    0L, Math.round((to[1] - from[1]) * 1e6), Math.round((to[0] - from[0]) * 1e6), 0L));
            answer.put("status", 0);
            answer.put("message", "query ok");
            answer.put("result", Map.of("routes", Arrays.asList(routeMap)));
        }
        return new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    /** A w x h PNG of one solid colour. */
    private static byte[] icon(int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) image.setRGB(x, y, 0xFFE53935);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
