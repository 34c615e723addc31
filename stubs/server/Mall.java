package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the part of the app's backend that runs the points mall: the goods lists are the
 * goods of collection "learn/scoreGoods" (hot: by exchanges; recommended: "recommend" 1; all and
 * exchangeable: sorted by orderType 1 newest, 2 sales, 3/4 points up/down, within
 * scoreStart..scoreEnd, by name; exchangeable: what the user's balance and the stock allow).
 * An exchange checks the balance, the stock and the limit, writes the order (collection
 * "learn/scoreOrderForGoods"), lowers the stock, counts the sale and writes the spending as a
 * points record (see {@link Points}); a returned order gives the points and the stock back.
 * My orders are the user's orders by state, searched by goods name; an order's detail names one of
 * them, or the order does not exist (a scanned code that is no order).
 */
public class Mall implements StandInServer.Computed {

    static final String GOODS = "learn/scoreGoods";
    static final String ORDERS = "learn/scoreOrderForGoods";

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic) throws StandInServer.Failure {
        switch (path) {
            case "learn/scoreGoods/appHotList":
            case "learn/scoreGoods/appGoodList":
            case "learn/scoreGoods/appList":
            case "learn/scoreGoods/appCanExchangeList":
                return StandInServer.page(goods(server, path, p, user), p, 10);
            case "learn/scoreOrderForGoods/add":
                return exchange(server, p, user);
            case "learn/scoreOrderForGoods/appMyList": {
                List<JsonElement> found = new ArrayList<>();
                String state = StandInServer.str(p, "state");
                String name = StandInServer.str(p, "name");
                for (JsonElement e : server.data(ORDERS)) {
                    JsonObject o = e.getAsJsonObject();
                    if (String.valueOf(Points.userSn(user)).equals(StandInServer.str(o, "userSn"))
                            && (state == null || state.isEmpty() || state.equals(StandInServer.str(o, "state")))
                            && (name == null || String.valueOf(StandInServer.str(o, "goodsName")).contains(name))) {
                        found.add(o);
                    }
                }
                found.sort(Comparator.comparing((JsonElement o) -> String.valueOf(StandInServer.str(o.getAsJsonObject(), "submitTime"))).reversed());
                return StandInServer.page(found, p, 10);
            }
            case "learn/scoreOrderForGoods/sendBack": {
                for (JsonElement e : server.data(ORDERS)) {
                    JsonObject o = e.getAsJsonObject();
                    if (String.valueOf(StandInServer.str(o, "id")).equals(StandInServer.str(p, "id"))) {
                        if (!"0".equals(StandInServer.str(o, "state"))) {
                            throw new StandInServer.Failure(1, "订单已处理");
                        }
                        o.addProperty("state", Points.num(StandInServer.str(p, "state")));
                        if ("2".equals(StandInServer.str(p, "state"))) { // 退货：退还积分与库存
                            JsonObject good = good(server, StandInServer.str(o, "goodsId"));
                            if (good != null) {
                                good.addProperty("stock", Points.num(StandInServer.str(good, "stock")) + Points.num(StandInServer.str(o, "quantity")));
                            }
                            JsonObject owner = new JsonObject();
                            owner.add("user", o.deepCopy());
                            Points.record(server, owner, 9, "商品退货", Points.num(StandInServer.str(o, "score")), StandInServer.str(o, "goodsName"));
                        }
                        return null;
                    }
                }
                throw new StandInServer.Failure(1, "订单不存在");
            }
            case "learn/scoreOrderForGoods/detail": { // 扫到的码不是订单：订单不存在
                JsonElement order = generic.answer();
                if (order == null || order.isJsonNull()) {
                    throw new StandInServer.Failure(1, "订单不存在");
                }
                return order;
            }
            default:
                return generic.answer();
        }
    }

    private static List<JsonElement> goods(StandInServer server, String path, JsonObject p, JsonObject user) {
        int balance = Points.balance(server, Points.userSn(user));
        String start = StandInServer.str(p, "scoreStart");
        String end = StandInServer.str(p, "scoreEnd");
        String name = StandInServer.str(p, "name");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : server.data(GOODS)) {
            JsonObject g = e.getAsJsonObject();
            int score = Points.num(StandInServer.str(g, "score"));
            if ("0".equals(StandInServer.str(g, "state"))
                    || path.endsWith("appGoodList") && !"1".equals(StandInServer.str(g, "recommend"))
                    || path.endsWith("appCanExchangeList") && (score > balance || Points.num(StandInServer.str(g, "stock")) <= 0)
                    || start != null && !start.isEmpty() && score < Points.num(start)
                    || end != null && !end.isEmpty() && score > Points.num(end)
                    || name != null && !String.valueOf(StandInServer.str(g, "name")).contains(name)) {
                continue;
            }
            found.add(g);
        }
        String order = path.endsWith("appHotList") ? "2" : String.valueOf(StandInServer.str(p, "orderType"));
        Comparator<JsonElement> by;
        switch (order) {
            case "2":
                by = Comparator.comparingInt((JsonElement g) -> Points.num(StandInServer.str(g.getAsJsonObject(), "salesCount"))).reversed();
                break;
            case "3":
                by = Comparator.comparingInt((JsonElement g) -> Points.num(StandInServer.str(g.getAsJsonObject(), "score")));
                break;
            case "4":
                by = Comparator.comparingInt((JsonElement g) -> Points.num(StandInServer.str(g.getAsJsonObject(), "score"))).reversed();
                break;
            default:
                by = Comparator.comparing((JsonElement g) -> String.valueOf(StandInServer.str(g.getAsJsonObject(), "createTime"))).reversed();
        }
        found.sort(by);
        return found;
    }

    private static JsonElement exchange(StandInServer server, JsonObject p, JsonObject user) throws StandInServer.Failure {
        JsonObject good = good(server, StandInServer.str(p, "goodsId"));
        if (good == null) {
            throw new StandInServer.Failure(1, "商品不存在");
        }
        int quantity = Points.num(StandInServer.str(p, "quantity"));
        int score = Points.num(StandInServer.str(good, "score")) * quantity;
        int stock = Points.num(StandInServer.str(good, "stock"));
        int limit = Points.num(StandInServer.str(good, "limitCount"));
        if (quantity <= 0 || quantity > stock) {
            throw new StandInServer.Failure(1, "库存不足，无法兑换~");
        }
        if (limit > 0 && quantity > limit) {
            throw new StandInServer.Failure(1, "超出限购数量");
        }
        if (score > Points.balance(server, Points.userSn(user))) {
            throw new StandInServer.Failure(1, "积分不足，无法兑换!");
        }
        JsonObject u = Points.bean(user);
        JsonObject order = new JsonObject();
        long id = StandInServer.nextId(server.data(ORDERS));
        LocalDateTime now = LocalDateTime.now(StandInServer.clock);
        order.addProperty("id", String.valueOf(id));
        order.addProperty("number", "NO" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        order.addProperty("goodsId", StandInServer.str(good, "id"));
        order.addProperty("goodsName", StandInServer.str(good, "name"));
        order.addProperty("goodsNumber", StandInServer.str(good, "number"));
        order.addProperty("mainUrl", StandInServer.str(good, "mainUrl"));
        order.addProperty("quantity", quantity);
        order.addProperty("score", score);
        order.addProperty("state", 0);
        order.addProperty("submitTime", now.format(Points.TIME));
        for (String f : new String[]{"userSn", "userName", "mobileNumber", "departmentName"}) {
            order.addProperty(f, StandInServer.str(u, f));
        }
        server.data(ORDERS).add(order);
        good.addProperty("stock", stock - quantity);
        good.addProperty("salesCount", Points.num(StandInServer.str(good, "salesCount")) + quantity);
        Points.record(server, user, 9, "积分商城", -score, StandInServer.str(good, "name"));
        return new JsonPrimitive(String.valueOf(id));
    }

    private static JsonObject good(StandInServer server, String id) {
        for (JsonElement e : server.data(GOODS)) {
            if (String.valueOf(id).equals(StandInServer.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
