package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stands in for the app server's app store: the store page (app_index: categories that hold apps,
 * each with its apps) and one app's details (app_detail), from data "categories", "apps" and
 * "screenshots"; the APKs and images are static files (files/apk, files/img/app).
 */
final class AppStoreArea {
    static void register(Main s) {
        s.action("app_index", AppStoreArea::index);
        s.action("app_detail", AppStoreArea::detail);
    }

    /** {"data":[{cname, app_list:[{id,title,file,pic}]}]}: categories in data order, empty ones left out. */
    static Object index(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Object c : (JSONArray) Store.data("categories")) {
            JSONArray apps = new JSONArray();
            for (Object a : (JSONArray) Store.data("apps")) {
                JSONObject app = (JSONObject) a;
                if (app.getString("cid").equals(((JSONObject) c).getString("id"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", app.getString("id"));
                    item.put("title", app.getString("title"));
                    item.put("file", r.base() + app.getString("file"));
                    item.put("pic", r.base() + app.getString("pic"));
                    apps.add(item);
                }
            }
            if (!apps.isEmpty()) {
                JSONObject category = new JSONObject(true);
                category.put("cname", ((JSONObject) c).getString("cname"));
                category.put("app_list", apps);
                list.add(category);
            }
        }
        JSONObject reply = Reply.status(1, "ok");
        reply.put("data", list);
        return reply;
    }

    /** {"data":[{cname,size,version,title,update,file,content,pic:[{pic}]}]} of app app_id; size from its APK. */
    static Object detail(Request r) throws Exception {
        for (Object a : (JSONArray) Store.data("apps")) {
            JSONObject app = (JSONObject) a;
            if (!app.getString("id").equals(r.param("app_id"))) {
                continue;
            }
            JSONObject d = new JSONObject(true);
            for (Object c : (JSONArray) Store.data("categories")) {
                if (((JSONObject) c).getString("id").equals(app.getString("cid"))) {
                    d.put("cname", ((JSONObject) c).getString("cname"));
                }
            }
            Path apk = Store.file(app.getString("file"));
            d.put("size", String.format("%.1fKB", Files.size(apk) / 1024.0));
            for (String key : new String[] {"version", "title", "update", "content"}) {
                d.put(key, app.getString(key));
            }
            d.put("file", r.base() + app.getString("file"));
            JSONArray pics = new JSONArray();
            for (Object shot : ((JSONObject) Store.data("screenshots")).getJSONArray(app.getString("id"))) {
                JSONObject pic = new JSONObject(true);
                pic.put("pic", r.base() + shot);
                pics.add(pic);
            }
            d.put("pic", pics);
            JSONObject reply = Reply.status(1, "ok");
            reply.put("data", new JSONArray().fluentAdd(d));
            return reply;
        }
        return Reply.status(0, "\u5e94\u7528\u4e0d\u5b58\u5728");
    }
}
