package webservice;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's web service, which can't be had here. It answers the paths of
 * ApiInterface with a ProductDetail JSON body made from the rows of rows.tsv beside it (parent,
 * alias, name, img, len, lock, user) and serves the pictures of this folder at their img paths.
 */
public class WebService {
    private static final Path DIR = Path.of("stubs", "webservice");

    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = Files.readAllLines(DIR.resolve("rows.tsv")).stream().skip(1)
                .map(line -> line.split("\t", -1)).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
            }
            String path = exchange.getRequestURI().getPath();
            Path file = DIR.resolve(path.substring(1));
            byte[] body = null;
            if (path.startsWith("/Webservice/")) {
                List<Map<String, Object>> data = rows.stream().filter(r -> switch (path) {
                    case "/Webservice/mainCategorylist" -> r[0].isEmpty();
                    case "/Webservice/categorylist", "/Webservice/gifimagelist" -> r[0].equals(form.get("cat_id"));
                    case "/Webservice/usergame" -> !r[6].isEmpty() && r[6].equals(form.get("user_id"));
                    default -> false;
                }).skip(Long.parseLong(form.getOrDefault("offset", "0"))).map(r -> {
                    Map<String, Object> item = new HashMap<>();
                    item.put("alias", r[1]);
                    item.put("name", r[2]);
                    item.put("img", r[3]);
                    if (!r[4].isEmpty()) item.put("len", Integer.valueOf(r[4]));
                    if (!r[5].isEmpty()) item.put("lock", Boolean.valueOf(r[5]));
                    return item;
                }).collect(Collectors.toList());
                body = new Gson().toJson(Map.of("data", data)).getBytes(UTF_8);
            } else if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
