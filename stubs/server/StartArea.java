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
        s.path("/app_google_stat.html", StartArea::stat);
        s.action("app_user_mod", r -> report(r, "uid", "auid", "type", "tid"));
        s.action("app_user_loginreg", r -> report(r, "uid", "midcode", "type"));
        s.action("version_upd", StartArea::version);
        s.action("banner", StartArea::banner);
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

    /** The page-view stat page: counts each view (state "stats"), per host. */
    static Object stat(Request r) {
        JSONObject views = Store.state("stats");
        views.put(r.host(), views.getIntValue(r.host()) + 1);
        return "<html><head><meta charset=\"utf-8\"><title>stat</title></head><body>views: "
                + views.getIntValue(r.host()) + "</body></html>";
    }

    /** Records an action report (state "reports", one list per action) and answers its count. */
    static Object report(Request r, String... fields) {
        if (r.param("uid", "").isEmpty() && r.v().equals("app_user_mod")) {
            return Reply.status(0, "uid required");
        }
        JSONObject entry = new JSONObject(true);
        for (String field : fields) {
            entry.put(field, r.param(field));
        }
        entry.put("time", System.currentTimeMillis() / 1000);
        JSONObject reports = Store.state("reports");
        if (!reports.containsKey(r.v())) {
            reports.put(r.v(), new JSONArray());
        }
        reports.getJSONArray(r.v()).add(entry);
        JSONObject reply = Reply.status(1, "recorded");
        reply.put("count", reports.getJSONArray(r.v()).size());
        return reply;
    }

    /** Offers the latest build (data "version") when the sent versionCode is older. */
    static Object version(Request r) throws Exception {
        JSONObject latest = (JSONObject) Store.data("version");
        int sent;
        try {
            sent = Integer.parseInt(r.param("version", "0").trim());
        } catch (NumberFormatException e) {
            return Reply.status(0, "bad version");
        }
        if (sent >= latest.getIntValue("version_code")) {
            return Reply.status(0, "\u5df2\u662f\u6700\u65b0\u7248\u672c");
        }
        JSONObject data = new JSONObject(true);
        data.put("version_sn", latest.getString("version_sn"));
        data.put("version_url", r.base() + latest.getString("version_url"));
        data.put("is_update", latest.getString("is_update"));
        JSONObject reply = Reply.status(1, latest.getString("msg"));
        reply.put("data", data);
        return reply;
    }

    /**
     * Ads of data "banners" by position, ordered by sort: po=all gives an object of every
     * position's list, any other po that position's list.
     */
    static Object banner(Request r) throws Exception {
        String po = r.param("po", "");
        JSONObject all = new JSONObject(true);
        JSONArray ads = (JSONArray) ((JSONArray) Store.data("banners")).clone();
        ads.sort((a, b) -> ((JSONObject) a).getIntValue("sort") - ((JSONObject) b).getIntValue("sort"));
        for (Object o : ads) {
            JSONObject ad = (JSONObject) ((JSONObject) o).clone();
            for (String key : new String[] {"img_url", "url"}) {
                if (ad.getString(key).startsWith("/")) {
                    ad.put(key, r.base() + ad.getString(key));
                }
            }
            for (Object position : (JSONArray) ad.remove("po")) {
                if (!all.containsKey(position)) {
                    all.put((String) position, new JSONArray());
                }
                all.getJSONArray((String) position).add(ad);
            }
        }
        if (!po.equals("all") && !all.containsKey(po)) {
            return Reply.status(0, "no ads at position " + po);
        }
        JSONObject reply = Reply.status(1, "ok");
        reply.put("data", po.equals("all") ? all : all.get(po));
        return reply;
    }
}
