package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;

/**
 * Stands in for the app server's book city, bookshelf, plugin and info-bar endpoints: categories
 * (tbook_type_select), hot books and search (book_hot_select, book_find), book detail with its
 * shelf mark (book_detail), the book text in GBK (/book_file.php), shelves per user (shelf_add,
 * shelf_del, bookshelf), plugins per user (plugin_add_sel, plugin_add) and the info bar (house_list,
 * house_mylove, house_detail, house_verify, which charges the user's coins of MineArea's state).
 * Data "books" and "houses"; state "shelves", "plugins", "unlocked" (uid -> ids), "downloads".
 */
final class BookArea {
    static void register(Main s) {
        s.action("tbook_type_select", r -> ok(((JSONObject) Store.data("books")).getJSONArray("categories")));
        s.action("book_hot_select", r -> ok(find(r, r.param("tag", ""), true)));
        s.action("book_find", r -> ok(find(r, r.param("tag", ""), false)));
        s.action("book_detail", BookArea::detail);
        s.path("/book_file.php", BookArea::file);
        s.action("shelf_add", r -> mark(r, "shelves", "bid", true));
        s.action("shelf_del", r -> mark(r, "shelves", "bid", false));
        s.action("bookshelf", BookArea::shelf);
        s.action("plugin_add_sel", BookArea::plugins);
        s.action("plugin_add", r -> mark(r, "plugins", "pid", true));
        s.action("house_list", r -> houses(r, false));
        s.action("house_mylove", r -> houses(r, true));
        s.action("house_detail", BookArea::house);
        s.action("house_verify", BookArea::verify);
    }

    static JSONObject ok(Object data) {
        JSONObject reply = Reply.status(1, "ok");
        reply.put("data", data);
        return reply;
    }

    static JSONArray list(String data, String key) throws Exception {
        return ((JSONObject) Store.data(data)).getJSONArray(key);
    }

    static JSONObject byId(String data, String key, String id) throws Exception {
        for (Object o : list(data, key)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The ids user uid has in state name (shelved books, added plugins, unlocked houses). */
    static JSONArray ids(String name, String uid) {
        JSONObject all = Store.state(name);
        if (!all.containsKey(uid)) {
            all.put(uid, new JSONArray());
        }
        return all.getJSONArray(uid);
    }

    /** A book as the app reads it: image and file on this server, downloads counted. */
    static JSONObject book(Request r, JSONObject b) {
        JSONObject out = (JSONObject) b.clone();
        out.remove("text");
        out.remove("tags");
        out.put("img_url", r.base() + b.getString("img_url"));
        out.put("file_url", r.base() + "/book_file.php?id=" + b.getString("id"));
        out.put("download", String.valueOf(b.getIntValue("download") + Store.state("downloads").getIntValue(b.getString("id"))));
        return out;
    }

    /** Books with tag (or tag in name or author); hot: only is_recom ones, most read first. */
    static JSONArray find(Request r, String tag, boolean hot) throws Exception {
        JSONArray out = new JSONArray();
        for (Object o : list("books", "books")) {
            JSONObject b = (JSONObject) o;
            boolean match = tag.isEmpty() && hot || b.getJSONArray("tags").contains(tag)
                    || !tag.isEmpty() && (b.getString("book_name").contains(tag) || b.getString("author").contains(tag));
            if (match && (!hot || "1".equals(b.getString("is_recom")))) {
                out.add(book(r, b));
            }
        }
        if (hot) {
            out.sort((a, b) -> ((JSONObject) b).getIntValue("download") - ((JSONObject) a).getIntValue("download"));
        }
        return out;
    }

    static Object detail(Request r) throws Exception {
        JSONObject b = byId("books", "books", r.param("id", ""));
        if (b == null) {
            return Reply.status(0, "书籍不存在");
        }
        JSONArray data = new JSONArray();
        data.add(book(r, b));
        JSONObject reply = ok(data);
        reply.put("is_add", ids("shelves", r.param("uid", "")).contains(b.getString("id")) ? 1 : 0);
        return reply;
    }

    static Object file(Request r) throws Exception {
        JSONObject b = byId("books", "books", r.param("id", ""));
        if (b == null) {
            return Reply.notFound();
        }
        Store.state("downloads").put(b.getString("id"), Store.state("downloads").getIntValue(b.getString("id")) + 1);
        return new Reply(200, "text/plain;charset=GBK", b.getString("text").getBytes(Charset.forName("GBK")));
    }

    /** Adds (or removes) id param to user uid's list in state name. */
    static Object mark(Request r, String name, String param, boolean add) throws Exception {
        String uid = r.param("uid", "");
        String id = r.param(param, "");
        if (uid.isEmpty()) {
            return Reply.status(0, "请先登录");
        }
        if (byId("books", name.equals("shelves") ? "books" : "plugins", id) == null) {
            return Reply.status(0, "不存在");
        }
        JSONArray ids = ids(name, uid);
        if (ids.contains(id) == add) {
            return Reply.status(0, add ? "已经添加过了" : "不在书架中");
        }
        if (add) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        return Reply.status(1, "ok");
    }

    static Object shelf(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (Object id : ids("shelves", r.param("uid", ""))) {
            JSONObject item = new JSONObject(true);
            item.put("book", book(r, byId("books", "books", (String) id)));
            data.add(item);
        }
        return data.isEmpty() ? Reply.status(0, "书架为空") : ok(data);
    }

    static Object plugins(Request r) throws Exception {
        JSONArray data = new JSONArray();
        JSONArray added = ids("plugins", r.param("uid", ""));
        for (Object o : list("books", "plugins")) {
            JSONObject p = (JSONObject) ((JSONObject) o).clone();
            if (!added.contains(p.getString("id"))) {
                p.put("img_url", r.base() + p.getString("img_url"));
                p.put("simg_url", r.base() + p.getString("simg_url"));
                data.add(p);
            }
        }
        return ok(data);
    }

    /** A page of the entries in the picked city (or all), or of those uid has unlocked (mine). */
    static Object houses(Request r, boolean mine) throws Exception {
        String uid = r.param("uid", "");
        if (uid.isEmpty()) {
            return Reply.status(0, "请先登录");
        }
        int page = Integer.parseInt(r.param("page", "1"));
        int size = Integer.parseInt(r.param("page_size", "20"));
        String prov = r.param("prov_id", "-1");
        String city = r.param("city_id", "-999");
        JSONArray all = new JSONArray();
        for (Object o : list("houses", "houses")) {
            JSONObject h = (JSONObject) o;
            boolean inCity = prov.equals("-1") || city.equals("-999")
                    || prov.equals(h.getString("prov_id")) && city.equals(h.getString("city_id"));
            if (mine ? ids("unlocked", uid).contains(h.getString("id")) : inCity) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[] {"id", "title", "age", "phone", "wechat", "qq", "server_num"}) {
                    row.put(key, h.getString(key));
                }
                row.put("pic", r.base() + h.getJSONArray("pic").getString(0));
                all.add(row);
            }
        }
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            data.add(all.get(i));
        }
        JSONObject reply = ok(data);
        reply.put("total_page", (all.size() + size - 1) / size);
        return reply;
    }

    static Object house(Request r) throws Exception {
        JSONObject h = byId("houses", "houses", r.param("house_id", ""));
        if (r.param("uid", "").isEmpty() || h == null) {
            return Reply.status(0, h == null ? "没有这条记录!" : "请先登录");
        }
        JSONObject data = (JSONObject) h.clone();
        JSONArray pics = new JSONArray();
        for (Object pic : h.getJSONArray("pic")) {
            JSONObject p = new JSONObject(true);
            p.put("pic", r.base() + pic);
            pics.add(p);
        }
        data.put("pic", pics);
        data.put("v_sign", ids("unlocked", r.param("uid")).contains(h.getString("id")) ? 1 : 0);
        return ok(data);
    }

    /** Unlocks the entry's contacts for uid, paying price1 coins from the user's money. */
    static Object verify(Request r) throws Exception {
        JSONObject h = byId("houses", "houses", r.param("house_id", ""));
        if (h == null) {
            return Reply.status(0, "没有这条记录!");
        }
        return MineArea.user(r.param("uid"), u -> {
            JSONArray unlocked = ids("unlocked", u.getString("id"));
            if (unlocked.contains(h.getString("id"))) {
                return Reply.status(1, "已购买");
            }
            BigDecimal price = h.getString("price1").isEmpty() ? BigDecimal.ZERO : new BigDecimal(h.getString("price1"));
            BigDecimal money = new BigDecimal(u.getString("money"));
            if (money.compareTo(price) < 0) {
                return Reply.status(0, "金币不足，请先充值");
            }
            u.put("money", money.subtract(price).setScale(2).toPlainString());
            unlocked.add(h.getString("id"));
            return Reply.status(1, "购买成功");
        });
    }
}
