package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app server's start-path endpoints: host probe /check.html, the host groups
 * (ip_list), the page-view stat page, action reports (app_user_mod, app_user_loginreg), the
 * update check (version_upd) and the ads (banner).
 */
final class StartArea {
    static void register(Main s) {
        s.path("/check.html", StartArea::check);
        s.path("/_test/host", StartArea::setHost);
        s.action("ip_list", StartArea::ipList);
    }

    /** 200 when the asked host is up (state "hosts": down = names taken down by a test). */
    static Object check(Request r) {
        boolean down = Store.state("hosts").getJSONObject("down") != null
                && Store.state("hosts").getJSONObject("down").containsKey(r.host());
        return down ? Reply.html(503, "down") : "ok";
    }

    /** Test control: /_test/host?name=H&up=0|1 takes host H down or up again. */
    static Object setHost(Request r) {
        JSONObject hosts = Store.state("hosts");
        if (!hosts.containsKey("down")) {
            hosts.put("down", new JSONObject(true));
        }
        if ("0".equals(r.param("up"))) {
            hosts.getJSONObject("down").put(r.param("name"), true);
        } else {
            hosts.getJSONObject("down").remove(r.param("name"));
        }
        return hosts;
    }

    /** {"data":[{"domain_name":"primary,api,socket,gallery"}...]}, one item per configured group. */
    static Object ipList(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Object group : ((JSONObject) Store.data("hosts")).getJSONArray("groups")) {
            JSONObject item = new JSONObject(true);
            item.put("domain_name", String.join(",", ((JSONArray) group).toJavaList(String.class)));
            list.add(item);
        }
        JSONObject reply = Reply.status(1, "ok");
        reply.put("data", list);
        return reply;
    }
}
