package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Stands in for the pay SDK's gateway (sdk.service / sdk.paygateway / sdk.paygate /
 * sdk.pay-gateway): init (channels of the partner in data/paygate.json), createOrder, submitOrder
 * (per channel), queryOrder, exceptionCollect, and the web pay pages. A billing stand-in: no order
 * is ever paid. The web pay page can only decline a card or cancel; queryOrder answers 2 (not paid
 * yet) until then. Orders live in state "payorders", crash reports in state "crashreports".
 */
final class PayGateway {
    static void register(Main s) {
        s.path("/api/init.htm", PayGateway::init);
        s.path("/api/createOrder.htm", PayGateway::createOrder);
        s.path("/api/submitOrder.htm", PayGateway::submitOrder);
        s.path("/api/queryOrder.htm", PayGateway::queryOrder);
        s.path("/api/exceptionCollect.htm", PayGateway::exceptionCollect);
        s.path("/pay/page.htm", PayGateway::page);
        s.path("/pay/card.htm", r -> close(r, "declined"));
        s.path("/pay/cancel.htm", r -> close(r, "cancelled"));
        s.path("/pay/return.htm", r -> "<html><body><p>正在查询支付结果…</p></body></html>");
    }

    static JSONObject answer(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    /** The partner of partnerid whose app is appid, or null. */
    static JSONObject partner(Request r) throws Exception {
        JSONObject p = ((JSONObject) Store.data("paygate")).getJSONObject("partners").getJSONObject(String.valueOf(r.param("partnerid")));
        return p != null && p.getString("appid").equals(r.param("appid")) ? p : null;
    }

    static Object init(Request r) throws Exception {
        JSONObject p = partner(r);
        if (p == null) {
            return answer(1, "商户或应用不存在");
        }
        JSONObject o = answer(0, "");
        o.put("firmname", p.getString("firmname"));
        o.put("configs", p.getJSONArray("configs"));
        o.put("opensmallwindow", false);
        o.put("openshare", false);
        return o;
    }

    static JSONObject order(Request r) {
        return Store.state("payorders").getJSONObject(r.param("partnerid") + ":" + r.param("payid"));
    }

    /** Checks the order and keeps it unpaid; recommend 2/3 sends a single Alipay/WX channel straight on. */
    static Object createOrder(Request r) throws Exception {
        JSONObject p = partner(r);
        if (p == null) {
            return answer(1, "商户或应用不存在");
        }
        if (r.param("payid", "").isEmpty() || r.param("goodsname", "").isEmpty()) {
            return answer(4, "订单数据错误");
        }
        if (!r.param("amount", "").matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(r.param("amount")).signum() <= 0) {
            return answer(1, "订单金额错误");
        }
        JSONObject order = order(r);
        if (order == null) {
            order = new JSONObject(true);
            for (String key : new String[] {"partnerid", "payid", "amount", "goodsname", "playerid"}) {
                order.put(key, r.param(key));
            }
            Store.state("payorders").put(r.param("partnerid") + ":" + r.param("payid"), order);
        } else if (new BigDecimal(order.getString("amount")).compareTo(new BigDecimal(r.param("amount"))) != 0) {
            return answer(4, "订单金额与原订单不符");
        }
        order.put("status", "unpaid");
        JSONArray configs = p.getJSONArray("configs");
        String only = configs.size() == 1 ? configs.getJSONObject(0).getString("paymethodchannel") : "";
        JSONObject o = answer(0, "");
        o.put("recommend", only.startsWith("alipay") ? 2 : only.startsWith("wxpay") ? 3 : 1);
        return o;
    }

    /** The pay data of the order's channel (the channel must be configured and the amount within its limits). */
    static Object submitOrder(Request r) throws Exception {
        JSONObject p = partner(r);
        JSONObject order = order(r);
        if (p == null || order == null) {
            return answer(4, "订单不存在");
        }
        String channel = r.param("paymethodchannel", "");
        JSONObject config = null;
        for (Object c : p.getJSONArray("configs")) {
            if (channel.equals(((JSONObject) c).getString("paymethodchannel"))) {
                config = (JSONObject) c;
            }
        }
        if (config == null) {
            return answer(1, "支付通道未开通");
        }
        BigDecimal amount = new BigDecimal(order.getString("amount"));
        if (amount.compareTo(new BigDecimal(config.getString("minmoney"))) < 0
                || amount.compareTo(new BigDecimal(config.getString("maxmoney"))) > 0) {
            return answer(1, "金额超出该支付方式的限额");
        }
        order.put("channel", channel);
        order.put("status", "unpaid");
        String payid = order.getString("payid");
        JSONObject o = answer(0, "");
        if (channel.equals("alipaysdk") || channel.equals("wxpaysdkt7")) {
            o.put("submitdata", "partner=\"" + p.getString("agentId") + "\"&out_trade_no=\"" + payid + "\"&subject=\""
                    + order.getString("goodsname") + "\"&total_fee=\"" + amount.toPlainString() + "\"");
        } else if (channel.contains("hfb")) {
            order.put("tokenId", UUID.randomUUID().toString().replace("-", ""));
            o.put("agentId", p.getString("agentId"));
            o.put("tokenId", order.getString("tokenId"));
            o.put("billNo", p.getString("agentId") + payid);
        } else {
            String url = "http://sdk.paygate.example/pay/page.htm?partnerid=" + order.getString("partnerid") + "&payid=" + payid;
            o.put("payurl", url);
            o.put("url", url);
            o.put("ybBindCards", new JSONArray());
            o.put("needsms", false);
        }
        return o;
    }

    /** 0 paid (never here), 1 cancelled or failed, 8 card declined (okpay: choose another card), 2 not paid yet. */
    static Object queryOrder(Request r) {
        JSONObject order = order(r);
        if (order == null) {
            return answer(1, "订单不存在");
        }
        switch (order.getString("status")) {
            case "cancelled":
                return answer(1, "支付已取消");
            case "declined":
                return "okpay".equals(order.getString("channel"))
                        ? answer(8, "银行卡支付失败，请更换银行卡后重试") : answer(1, "卡密支付失败");
            default:
                return answer(2, "订单未支付");
        }
    }

    static Object exceptionCollect(Request r) {
        JSONObject reports = Store.state("crashreports");
        JSONArray list = reports.getJSONArray("reports");
        if (list == null) {
            reports.put("reports", list = new JSONArray());
        }
        JSONObject report = new JSONObject(true);
        for (String key : new String[] {"appid", "partnerid", "channel", "errorinfos"}) {
            report.put(key, r.param(key));
        }
        list.add(report);
        return answer(0, "");
    }

    /** The web pay page of an order: a card form (the stand-in bank declines every card) and cancel. */
    static Object page(Request r) {
        JSONObject order = order(r);
        if (order == null || !"unpaid".equals(order.getString("status"))) {
            return Reply.html(404, "<html><body><p>订单不存在或已结束</p></body></html>");
        }
        String q = "partnerid=" + order.getString("partnerid") + "&payid=" + order.getString("payid");
        return "<html><body><h3>" + order.getString("goodsname") + "</h3><p>￥" + order.getString("amount") + "</p>"
                + "<form method=\"post\" action=\"/pay/card.htm?" + q + "\"><input name=\"cardno\" placeholder=\"卡号\"/>"
                + "<input type=\"submit\" value=\"支付\"/></form><a href=\"/pay/cancel.htm?" + q + "\">取消支付</a></body></html>";
    }

    /** Ends the unpaid order as declined or cancelled and goes back to the partner's return page. */
    static Object close(Request r, String status) {
        JSONObject order = order(r);
        if (order != null && "unpaid".equals(order.getString("status"))) {
            order.put("status", status);
        }
        String back = "http://sdk.paygate.example/pay/return.htm?payid=" + r.param("payid");
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"/></head><body><a href=\""
                + back + "\">返回商户</a></body></html>";
    }
}
