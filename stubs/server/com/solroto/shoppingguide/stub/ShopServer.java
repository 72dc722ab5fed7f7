/*
 * Serves the app's routes from one JSON document loaded at construction, on a loopback HttpServer
 * whose single context hands every request to the synchronized handle method, so requests run one
 * at a time over the shared data and token set. Each query is URL-decoded into a key-sorted map,
 * and the sign value must equal the SHA-256 hex of the remaining pairs written as key=value& in
 * key order, computed before any value is Base64-url-decoded. Once that check passes, every value
 * is decoded, and the r value picks the reply: the editor HTML page or a JSON envelope of status,
 * msg, optional data and total. A token issued by user/login must be sent with the favorites and
 * footprint routes, and collect/delete replaces the favorites array inside the loaded data. Lists
 * are cut into pages from the one-based page and size parameters. Each listed good is a deep copy
 * carrying a derived price, org_price minus coupon_value rounded to cents, so the loaded goods are
 * never altered.
 */
package com.solroto.shoppingguide.stub;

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
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stands in for the shop's API server, which can't be had here. It answers the app's routes on
 * 127.0.0.1 from its own data file (stubs/server/shop-data.json, or the system property
 * shopguide.data), checks each call's signature as network.RequestSigner makes it and keeps
 * deleted favorites until it stops. Run main [port] and start the app with -Dshopguide.api=URL.
 */
public class ShopServer {

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> goods = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();

    private ShopServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty("shopguide.data", "stubs/server/shop-data.json")), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement g : data.getAsJsonArray("goods")) {
            goods.add(g.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start() {
        return start(0);
    }

    private static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        TreeMap<String, String> raw = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                raw.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        String sign = raw.remove("sign");
        if (sign == null || !raw.containsKey("app") || !raw.containsKey("ts") || !sign.equals(digest(raw))) {
            code = 403;
            body = fail(403, "bad signature").toString();
        } else {
            Map<String, String> params = new HashMap<>();
            try {
                for (Map.Entry<String, String> param : raw.entrySet()) {
                    params.put(param.getKey(), new String(Base64.getUrlDecoder().decode(param.getValue()), StandardCharsets.UTF_8));
                }
                if ("editor/page".equals(params.get("r"))) {
                    type = "text/html; charset=utf-8";
                    body = editorPage();
                } else {
                    body = answer(params).toString();
                }
            } catch (IllegalArgumentException e) {
                code = 400;
                body = fail(400, "bad parameter").toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String digest(TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject answer(Map<String, String> p) {
        String r = String.valueOf(p.get("r"));
        switch (r) {
            case "home/agg-class":
            case "home/classify":
            case "home/float":
            case "search/hot":
                return ok(data.get(r.substring(r.indexOf('/') + 1)), -1);
            case "search/suggest": {
                JsonArray titles = new JsonArray();
                for (JsonObject g : goods) {
                    String title = g.get("title").getAsString();
                    if (titles.size() < 10 && title.contains(p.getOrDefault("keyword", ""))) {
                        titles.add(title);
                    }
                }
                return ok(titles, -1);
            }
            case "home/pick": {
                List<JsonObject> picked = byIds(data.getAsJsonArray("pick"));
                long saving = 0;
                for (JsonObject g : picked) {
                    saving += Math.round(g.get("coupon_value").getAsDouble() * g.get("sales").getAsInt());
                }
                JsonObject pick = new JsonObject();
                pick.addProperty("saving", saving);
                pick.add("list", page(picked, p));
                return ok(pick, picked.size());
            }
            case "goods/list":
                return goodsList(p);
            case "nine/home": {
                JsonObject nine = data.getAsJsonObject("nine").deepCopy();
                for (JsonElement c : nine.getAsJsonArray("categories")) {
                    c.getAsJsonObject().remove("base");
                }
                return ok(nine, -1);
            }
            case "user/login": {
                JsonObject user = data.getAsJsonObject("user");
                if (!user.get("phone").getAsString().equals(p.get("phone"))
                        || !user.get("password").getAsString().equals(p.get("password"))) {
                    return fail(1, "wrong phone or password");
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject login = new JsonObject();
                login.addProperty("token", token);
                login.addProperty("nickname", user.get("nickname").getAsString());
                return ok(login, -1);
            }
            case "collect/list":
            case "user/footprint":
            case "collect/delete":
                return userRoute(r, p);
            default:
                return fail(404, "unknown route");
        }
    }

    private JsonObject goodsList(Map<String, String> p) {
        int cid = Integer.parseInt(p.getOrDefault("cid", "0"));
        double maxPrice = Double.MAX_VALUE;
        for (JsonElement c : data.getAsJsonObject("nine").getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("cid").getAsInt() == cid) {
                cid = c.getAsJsonObject().get("base").getAsInt();
                maxPrice = 9.9;
            }
        }
        String keyword = p.getOrDefault("keyword", "").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            int gcid = g.get("cid").getAsInt();
            if ((cid == 0 || gcid == cid) && price(g) <= maxPrice
                    && (g.get("title").getAsString().toLowerCase().contains(keyword) || keyword.equals(categoryName(gcid)))) {
                found.add(g);
            }
        }
        Comparator<JsonObject> order;
        switch (p.getOrDefault("sort", "0")) {
            case "1": order = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed(); break;
            case "2": order = Comparator.comparingDouble(ShopServer::price); break;
            case "3": order = Comparator.comparingDouble(ShopServer::price).reversed(); break;
            default: order = Comparator.comparingInt(g -> g.get("id").getAsInt());
        }
        found.sort(order);
        return ok(page(found, p), found.size());
    }

    private JsonObject userRoute(String r, Map<String, String> p) {
        if (!tokens.contains(p.get("token"))) {
            return fail(401, "not logged in");
        }
        JsonObject user = data.getAsJsonObject("user");
        JsonArray favorites = user.getAsJsonArray("favorites");
        if (r.equals("collect/delete")) {
            List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
            JsonArray kept = new JsonArray();
            for (JsonElement id : favorites) {
                if (!ids.contains(id.getAsString())) {
                    kept.add(id);
                }
            }
            user.add("favorites", kept);
            return ok(null, -1);
        }
        JsonArray list = r.equals("collect/list") ? favorites : user.getAsJsonArray("footprints");
        JsonArray beans = new JsonArray();
        for (JsonObject g : byIds(list)) {
            beans.add(bean(g, user.getAsJsonArray("expired").contains(g.get("id")) ? 1 : 0));
        }
        return ok(beans, beans.size());
    }

    private String editorPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (JsonElement e : data.getAsJsonArray("editor")) {
            JsonObject entry = e.getAsJsonObject();
            html.append("<h3>").append(entry.get("title").getAsString()).append("</h3><p>")
                    .append(entry.get("text").getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private String categoryName(int cid) {
        for (JsonElement c : data.getAsJsonArray("agg-class")) {
            if (c.getAsJsonObject().get("cid").getAsInt() == cid) {
                return c.getAsJsonObject().get("name").getAsString().toLowerCase();
            }
        }
        return null;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonObject g : goods) {
                if (g.get("id").equals(id)) {
                    found.add(g);
                }
            }
        }
        return found;
    }

    private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("size", "20"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) {
            page.add(bean(list.get(i), 0));
        }
        return page;
    }

    private static double price(JsonObject g) {
        return Math.round((g.get("org_price").getAsDouble() - g.get("coupon_value").getAsDouble()) * 100) / 100.0;
    }

    private static JsonObject bean(JsonObject g, int expired) {
        JsonObject bean = g.deepCopy();
        bean.addProperty("price", price(g));
        bean.addProperty("expired", expired);
        return bean;
    }

    private static JsonObject ok(JsonElement data, int total) {
        JsonObject answer = fail(0, "ok");
        answer.add("data", data);
        if (total >= 0) {
            answer.addProperty("total", total);
        }
        return answer;
    }

    private static JsonObject fail(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }
}
