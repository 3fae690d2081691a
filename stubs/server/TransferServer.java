// Stand-in for the app's own backend, which can't be had here: the transfer-points API, kept in
// memory, from a JSON data file that the caller names (stubs/transfer.json: points, games, rewards
// by gameid, records). It listens on 127.0.0.1:8086, where the app's api_base points.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TransferServer {

    private final JsonObject data;
    // what the user got of each exchanged reward, by reward id
    private final Map<Integer, JsonArray> items = new HashMap<>();

    private TransferServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(String dataFile) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            TransferServer server = new TransferServer(new JsonParser().parse(reader).getAsJsonObject());
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8086), 0);
            http.createContext("/", server::handle);
            http.start();
            return http;
        }
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int arg = query == null ? 0 : Integer.parseInt(query.substring(query.indexOf('=') + 1));
        int code = 200;
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring(1), arg).toString();
        } catch (Refusal refusal) {
            code = refusal.code;
            body = refusal.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, int arg) throws Refusal {
        JsonObject rewards = data.getAsJsonObject("rewards");
        switch (path) {
            case "games": {
                JsonObject games = new JsonObject();
                games.add("points", data.get("points"));
                games.add("list", data.get("games"));
                return games;
            }
            case "rewards": {
                JsonObject detail = new JsonObject();
                JsonElement list = rewards.get(String.valueOf(arg));
                detail.add("list", list == null ? new JsonArray() : list);
                return detail;
            }
            case "records":
                return data.get("records");
            case "exchange":
                for (Map.Entry<String, JsonElement> game : rewards.entrySet()) {
                    for (JsonElement element : game.getValue().getAsJsonArray()) {
                        JsonObject reward = element.getAsJsonObject();
                        if (reward.get("id").getAsInt() == arg) {
                            return exchange(Integer.parseInt(game.getKey()), reward);
                        }
                    }
                }
                throw new Refusal(404, "没有这个奖励");
            case "welfare": {
                // tab 2 holds the coupons, the others the gift packages
                int kind = arg == 2 ? 4 : 2;
                JsonArray lines = new JsonArray();
                for (Map.Entry<String, JsonElement> game : rewards.entrySet()) {
                    for (JsonElement element : game.getValue().getAsJsonArray()) {
                        JsonObject reward = element.getAsJsonObject();
                        if (reward.get("apply_end").getAsBoolean() && reward.get("reward_type").getAsInt() == kind) {
                            lines.add(reward.get("reward_content"));
                        }
                    }
                }
                return lines;
            }
            default:
                throw new Refusal(404, "没有这个接口");
        }
    }

    /** Spends the reward's points on it once; every call answers what the user holds of it. */
    private JsonArray exchange(int gameid, JsonObject reward) throws Refusal {
        int id = reward.get("id").getAsInt();
        JsonArray held = items.computeIfAbsent(id, k -> new JsonArray());
        if (!reward.get("apply_end").getAsBoolean()) {
            int points = data.get("points").getAsInt();
            int cost = reward.get("c1").getAsInt();
            if (points < cost) {
                throw new Refusal(400, "转游点数不足");
            }
            long now = System.currentTimeMillis() / 1000;
            data.addProperty("points", points - cost);
            JsonObject record = new JsonObject();
            record.addProperty("add_time", now);
            record.addProperty("points", -cost);
            for (JsonElement game : data.getAsJsonArray("games")) {
                if (game.getAsJsonObject().get("gameid").getAsInt() == gameid) {
                    record.add("gamename", game.getAsJsonObject().get("gamename"));
                }
            }
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(data.getAsJsonArray("records"));
            data.add("records", records);
            if (reward.get("reward_type").getAsInt() == 2) {
                held.add(UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
            } else {
                held.add(String.valueOf(now));
            }
            reward.addProperty("apply_end", true);
        }
        return held;
    }
}
