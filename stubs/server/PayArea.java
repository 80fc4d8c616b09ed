package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the app server's pay zone endpoints: the product list (data "pay"), new orders,
 * the user's orders page by page and repaying an order. Orders live in state "orders" (by order
 * number). An order waits for payment (state 10) until the pay gateway reports it paid, which the
 * stand-in gateway never does: only a test's call of /_test/order_paid marks one paid (36).
 */
final class PayArea {
    static void register(Main s) {
        s.action("order_products", r -> MineArea.user(r.param("uid"), u -> {
            JSONArray products = ((JSONObject) Store.data("pay")).getJSONObject("products").getJSONArray(r.param("category", ""));
            if (products == null) {
                return Reply.status(0, "暂无商品");
            }
            JSONObject reply = Reply.status(1, "ok");
            reply.put("data", products);
            return reply;
        }));
        s.action("order_setnew", r -> MineArea.user(r.param("uid"), PayArea.product(r, (u, p, n) -> {
            JSONObject orders = Store.state("orders");
            JSONObject order = new JSONObject(true);
            order.put("ordernum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", orders.size() + 1));
            order.put("uid", u.getString("id"));
            order.put("prid", p.getString("id"));
            order.put("prnum", String.valueOf(n));
            order.put("title", p.getString("title"));
            order.put("sum_price", new BigDecimal(p.getString("price")).multiply(new BigDecimal(n)).toPlainString());
            order.put("indate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("order_state", "10");
            orders.put(order.getString("ordernum"), order);
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("ordernum"));
            data.put("sum_price", order.getString("sum_price"));
            return reply("下单成功", data);
        })));
        s.action("order_mylist", r -> MineArea.user(r.param("uid"), u -> {
            List<Object> mine = new ArrayList<>();
            for (Object o : Store.state("orders").values()) {
                if (u.getString("id").equals(((JSONObject) o).getString("uid"))) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            int size = Math.max(1, Integer.parseInt(r.param("page_size", "20")));
            int page = Math.max(1, Integer.parseInt(r.param("page", "1")));
            JSONObject reply = reply("ok", new JSONArray(mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))));
            reply.put("total_page", (mine.size() + size - 1) / size);
            return reply;
        }));
        s.action("order_repay", r -> MineArea.user(r.param("uid"), u -> {
            JSONObject order = Store.state("orders").getJSONObject(r.param("order_id", ""));
            if (order == null || !order.getString("uid").equals(u.getString("id"))
                    || !order.getString("prid").equals(r.param("prid")) || !order.getString("prnum").equals(r.param("prnum"))) {
                return Reply.status(0, "订单不存在");
            }
            if (!"10".equals(order.getString("order_state"))) {
                return Reply.status(0, "该订单无需支付");
            }
            JSONObject data = new JSONObject(true);
            for (String key : new String[] {"sum_price", "title"}) {
                data.put(key, order.getString(key));
            }
            data.put("order_id", order.getString("ordernum"));
            return reply("ok", data);
        }));
        s.path("/_test/order_paid", r -> {
            JSONObject order = Store.state("orders").getJSONObject(r.param("order_id", ""));
            if (order == null) {
                return Reply.notFound();
            }
            order.put("order_state", "36");
            return "paid";
        });
    }

    interface OrderAction {
        Object on(JSONObject user, JSONObject product, int number) throws Exception;
    }

    /** Runs the action with the product prid and the quantity prnum (1 to 100), or says what is wrong. */
    static MineArea.UserAction product(Request r, OrderAction action) {
        return u -> {
            for (Object o : ((JSONObject) Store.data("pay")).getJSONObject("products").values()) {
                for (Object p : (JSONArray) o) {
                    if (((JSONObject) p).getString("id").equals(r.param("prid"))) {
                        String n = r.param("prnum", "");
                        return n.matches("\\d{1,3}") && Integer.parseInt(n) >= 1 && Integer.parseInt(n) <= 100
                                ? action.on(u, (JSONObject) p, Integer.parseInt(n)) : Reply.status(0, "购买数量应为1到100");
                    }
                }
            }
            return Reply.status(0, "商品不存在");
        };
    }

    static JSONObject reply(String msg, Object data) {
        JSONObject reply = Reply.status(1, msg);
        reply.put("data", data);
        return reply;
    }
}
