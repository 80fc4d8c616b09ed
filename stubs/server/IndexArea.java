package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stands in for the app server's home-tab endpoints: navigation (daohang), news channels
 * (channel_see, channel_add_see, channel_add, channel_del, channel_sort) and their news (head_news,
 * article pages /news.html), the daily sign-in (is_sign, sign), the video bar (video, add_record)
 * and the picture bar (picclub_label, pic_group, pic_by_gid). Data: channels, news, signs, videos,
 * pictures; state: "channels" (each user's channel ids in order), "signs" (counters per user and
 * who signed on which day), "records".
 */
final class IndexArea {
    static void register(Main s) {
        s.action("daohang", IndexArea::nav);
        s.action("channel_see", r -> channelList(r, r.param("id", ""), true));
        s.action("channel_add_see", r -> channelList(r, r.param("id", ""), false));
        s.action("channel_add", IndexArea::addChannel);
        s.action("channel_del", IndexArea::removeChannel);
        s.action("channel_sort", IndexArea::sortChannels);
        s.action("head_news", IndexArea::headNews);
        s.path("/news.html", IndexArea::article);
        s.action("is_sign", IndexArea::signInfo);
        s.action("sign", IndexArea::sign);
        s.action("video", IndexArea::videos);
        s.path("/_test/pace", r -> "pace " + (Reply.filePace = Integer.parseInt(r.param("ms"))));
        // a video's record (type 2) here, any other (a radio work's) by RadioArea, registered before
        s.action("add_record", r -> "2".equals(r.param("type")) ? addRecord(r) : RadioArea.addRecord(r));
        s.action("picclub_label", r -> ok(pictures().getJSONArray("labels")));
        s.action("pic_group", IndexArea::pictureGroups);
        s.action("pic_by_gid", IndexArea::pictures);
    }

    static JSONObject ok(Object data) {
        JSONObject reply = Reply.status(1, "ok");
        reply.put("data", data);
        return reply;
    }

    /** A path under files/ made into a URL of this server; other values as they are. */
    static String url(Request r, String path) {
        return path.startsWith("/") ? r.base() + path : path;
    }

    static Object nav(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Object o : ((JSONObject) Store.data("channels")).getJSONArray("nav")) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("url", url(r, item.getString("url")));
            item.put("img_url", url(r, item.getString("img_url")));
            list.add(item);
        }
        return ok(list);
    }

    static JSONArray allChannels() throws Exception {
        return ((JSONObject) Store.data("channels")).getJSONArray("channels");
    }

    static JSONObject channel(String field, String value) throws Exception {
        for (Object o : allChannels()) {
            if (((JSONObject) o).getString(field).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The user's channel ids in order (the default channels until the user changes them). */
    static JSONArray userChannels(String uid) throws Exception {
        JSONArray ids = Store.state("channels").getJSONArray(uid);
        if (ids == null) {
            ids = new JSONArray();
            for (Object o : allChannels()) {
                if (((JSONObject) o).getBooleanValue("default")) {
                    ids.add(((JSONObject) o).getString("id"));
                }
            }
            if (!uid.isEmpty()) {
                Store.state("channels").put(uid, ids);
            }
        }
        return ids;
    }

    /** The user's channels in their order (mine) or the channels the user can still add. */
    static Object channelList(Request r, String uid, boolean mine) throws Exception {
        JSONArray ids = userChannels(uid);
        JSONArray list = new JSONArray();
        for (Object c : mine ? new JSONArray() : allChannels()) {
            if (!ids.contains(((JSONObject) c).getString("id"))) {
                list.add(((JSONObject) c).getString("id"));
            }
        }
        ids = mine ? ids : list;
        list = new JSONArray();
        for (Object id : ids) {
            JSONObject item = (JSONObject) channel("id", (String) id).clone();
            item.remove("default");
            item.put("img_url", url(r, item.getString("img_url")));
            item.put("small_img_url", item.getString("img_url"));
            item.put("sort", String.valueOf(list.size() + 1));
            list.add(item);
        }
        return ok(list);
    }

    static Object addChannel(Request r) throws Exception {
        String uid = r.param("id", "");
        JSONObject c = channel("name", r.param("name", ""));
        if (uid.isEmpty()) {
            return Reply.status(0, "请先登录");
        }
        if (c == null) {
            return Reply.status(0, "频道不存在");
        }
        if (userChannels(uid).contains(c.getString("id"))) {
            return Reply.status(0, "该频道已添加");
        }
        userChannels(uid).add(c.getString("id"));
        return Reply.status(1, "添加成功");
    }

    static Object removeChannel(Request r) throws Exception {
        String uid = r.param("uid", "");
        JSONObject c = channel("id", r.param("id", ""));
        if (uid.isEmpty()) {
            return Reply.status(0, "请先登录");
        }
        if (c == null || !userChannels(uid).contains(c.getString("id"))) {
            return Reply.status(0, "频道不存在");
        }
        if ("1".equals(c.getString("is_system"))) {
            return Reply.status(0, "系统频道不能删除");
        }
        userChannels(uid).remove(c.getString("id"));
        return Reply.status(1, "删除成功");
    }

    /** Moves the channel at prosort to now_sort and answers the new order (cid = its name). */
    static Object sortChannels(Request r) throws Exception {
        String uid = r.param("uid", "");
        if (uid.isEmpty()) {
            return Reply.status(0, "请先登录");
        }
        JSONArray ids = userChannels(uid);
        int from, to;
        try {
            from = Integer.parseInt(r.param("prosort", ""));
            to = Integer.parseInt(r.param("now_sort", ""));
        } catch (NumberFormatException e) {
            return Reply.status(0, "排序参数错误");
        }
        if (from < 0 || to < 0 || from >= ids.size() || to >= ids.size()) {
            return Reply.status(0, "排序参数错误");
        }
        ids.add(to, ids.remove(from));
        JSONArray order = new JSONArray();
        for (Object id : ids) {
            JSONObject c = channel("id", (String) id);
            JSONObject item = new JSONObject(true);
            item.put("id", id);
            item.put("is_system", c.getString("is_system"));
            item.put("cid", c.getString("name"));
            order.add(item);
        }
        JSONObject reply = Reply.status(1, "保存成功");
        reply.put("new_sort", order);
        return reply;
    }

    /** The tag's news groups: arrays of {title, img_url, content, introduce}. */
    static Object headNews(Request r) throws Exception {
        JSONArray groups = ((JSONObject) Store.data("news")).getJSONArray(r.param("tag", ""));
        if (groups == null) {
            return Reply.status(0, "该频道暂无新闻");
        }
        JSONArray data = new JSONArray();
        for (Object g : groups) {
            JSONArray group = new JSONArray();
            for (Object o : ((JSONObject) g).getJSONArray("items")) {
                JSONObject n = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("title", n.getString("title"));
                item.put("img_url", url(r, ((JSONObject) g).getString("img")));
                item.put("content", n.containsKey("book") ? n.getString("book") : r.base() + "/news.html?id=" + n.getString("id"));
                item.put("introduce", n.getString("introduce"));
                group.add(item);
            }
            data.add(group);
        }
        return ok(data);
    }

    /** The article page of news item id. */
    static Object article(Request r) throws Exception {
        for (Object groups : ((JSONObject) Store.data("news")).values()) {
            for (Object g : groups instanceof JSONArray ? (JSONArray) groups : new JSONArray()) {
                for (Object o : ((JSONObject) g).getJSONArray("items")) {
                    JSONObject n = (JSONObject) o;
                    if (n.getString("id").equals(r.param("id"))) {
                        return "<html><head><meta charset=\"utf-8\"><title>" + n.getString("title") + "</title></head><body><h2>"
                                + n.getString("title") + "</h2><p>" + n.getString("introduce") + "</p></body></html>";
                    }
                }
            }
        }
        return Reply.notFound();
    }

    /** The user's sign-in counters (state "signs"), starting from data "signs" or from zero. */
    static JSONObject signRecord(String uid) throws Exception {
        JSONObject users = Store.state("signs").getJSONObject("users");
        if (users == null) {
            Store.state("signs").put("users", users = new JSONObject(true));
        }
        JSONObject rec = users.getJSONObject(uid);
        if (rec == null) {
            JSONObject start = ((JSONObject) Store.data("signs")).getJSONObject("start").getJSONObject(uid);
            rec = start != null ? (JSONObject) start.clone() : new JSONObject(true);
            if (!uid.isEmpty()) {
                users.put(uid, rec);
            }
        }
        return rec;
    }

    /** The uids that signed today, in order. */
    static JSONArray signedToday() {
        String today = LocalDate.now().toString();
        JSONObject days = Store.state("signs").getJSONObject("days");
        if (days == null) {
            Store.state("signs").put("days", days = new JSONObject(true));
        }
        if (!days.containsKey(today)) {
            days.put(today, new JSONArray());
        }
        return days.getJSONArray(today);
    }

    /** The account's name (MineArea's users), or "" for no such user. */
    static String userName(String uid) throws Exception {
        JSONObject u = MineArea.users().getJSONObject(uid);
        return u == null ? "" : u.getString("name");
    }

    /** Status 1 when the user signed today; data = counters and level, lev = progress. */
    static Object signInfo(Request r) throws Exception {
        String uid = r.param("id", "");
        JSONObject signs = (JSONObject) Store.data("signs");
        JSONObject rec = signRecord(uid);
        String today = LocalDate.now().toString();
        boolean signed = today.equals(rec.getString("last_day"));
        int sum = rec.getIntValue("sign_sum");
        int order = signedToday().indexOf(uid) + 1;
        JSONArray levels = signs.getJSONArray("levels");
        int at = 0;
        while (at + 1 < levels.size() && levels.getJSONObject(at + 1).getIntValue("days") <= sum) {
            at++;
        }
        JSONObject level = levels.getJSONObject(at);
        JSONObject next = at + 1 < levels.size() ? levels.getJSONObject(at + 1) : null;
        JSONObject data = new JSONObject(true);
        data.put("user_name", userName(uid));
        data.put("leve", level.getString("leve"));
        data.put("leve_china", level.getString("name"));
        data.put("sign_rank", signed ? "今日第" + order + "个签到" : "今日已有" + signedToday().size() + "人签到");
        boolean current = signed || LocalDate.now().minusDays(1).toString().equals(rec.getString("last_day"));
        data.put("sign_con_sum", String.valueOf(current ? rec.getIntValue("sign_con_sum") : 0));
        data.put("last_sign", rec.getString("last_sign") == null ? "0" : rec.getString("last_sign"));
        data.put("sign_sum", String.valueOf(sum));
        int vipDays = signs.getIntValue("vip_days");
        JSONObject lev = new JSONObject(true);
        lev.put("next_lev", next == null ? "已满级" : next.getString("name"));
        lev.put("next_lev_b", next == null ? 100
                : (sum - level.getIntValue("days")) * 100 / (next.getIntValue("days") - level.getIntValue("days")));
        lev.put("vip", Math.max(0, vipDays - sum));
        lev.put("vip_b", Math.min(100, sum * 100 / vipDays));
        JSONObject reply = Reply.status(signed ? 1 : 0, signed ? "今日已签到" : "今日未签到");
        reply.put("data", data);
        reply.put("lev", lev);
        return reply;
    }

    /** 1 on the user's first sign-in of the day (counters move on), -1 on any later one. */
    static Object sign(Request r) throws Exception {
        String uid = r.param("id", "");
        if (uid.isEmpty()) {
            return Reply.status(0, "请先登录");
        }
        JSONObject rec = signRecord(uid);
        LocalDate today = LocalDate.now();
        if (today.toString().equals(rec.getString("last_day"))) {
            return Reply.status(-1, "今天已经签到了");
        }
        boolean streak = today.minusDays(1).toString().equals(rec.getString("last_day"));
        rec.put("sign_con_sum", streak ? rec.getIntValue("sign_con_sum") + 1 : 1);
        rec.put("sign_sum", rec.getIntValue("sign_sum") + 1);
        rec.put("last_sign", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        rec.put("last_day", today.toString());
        signedToday().add(uid);
        return Reply.status(1, "签到成功");
    }

    /** page (0-based) of the items that the user tier sees; data, total_page, total_row, page. */
    static JSONObject page(Request r, JSONObject source, String listName, String lid) {
        int size = source.getIntValue("page_size");
        int tier, page;
        try {
            tier = Integer.parseInt(r.param("usertype", "1"));
            page = Integer.parseInt(r.param("page", "0"));
        } catch (NumberFormatException e) {
            return Reply.status(0, "参数错误");
        }
        JSONArray seen = new JSONArray();
        for (Object o : source.getJSONArray(listName)) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("usertype") <= tier && (lid.equals("0") || lid.equals(item.getString("lid")))) {
                seen.add(item);
            }
        }
        JSONObject reply = ok(new JSONArray());
        for (int i = page * size; i >= 0 && i < seen.size() && i < (page + 1) * size; i++) {
            reply.getJSONArray("data").add(seen.get(i));
        }
        reply.put("total_page", (seen.size() + size - 1) / size);
        reply.put("total_row", seen.size());
        reply.put("page", page);
        return reply;
    }

    static Object videos(Request r) throws Exception {
        JSONObject reply = page(r, (JSONObject) Store.data("videos"), "videos", "0");
        JSONArray data = new JSONArray();
        for (Object o : reply.getJSONArray("data") == null ? new JSONArray() : reply.getJSONArray("data")) {
            JSONObject v = (JSONObject) ((JSONObject) o).clone();
            v.put("url", url(r, (String) v.remove("file")));
            v.put("img", url(r, v.getString("img")));
            v.remove("usertype");
            data.add(v);
        }
        reply.put("data", data);
        return reply;
    }

    /** Records a downloaded video (state "records", list "video"). */
    static Object addRecord(Request r) throws Exception {
        boolean known = false;
        for (Object v : ((JSONObject) Store.data("videos")).getJSONArray("videos")) {
            known |= ((JSONObject) v).getString("video_id").equals(r.param("pid"));
        }
        if (!known) {
            return Reply.status(0, "视频不存在");
        }
        JSONObject records = Store.state("records");
        if (!records.containsKey("video")) {
            records.put("video", new JSONArray());
        }
        JSONObject entry = new JSONObject(true);
        entry.put("type", r.param("type", ""));
        entry.put("pid", r.param("pid"));
        records.getJSONArray("video").add(entry);
        JSONObject reply = Reply.status(1, "recorded");
        reply.put("count", records.getJSONArray("video").size());
        return reply;
    }

    static JSONObject pictures() throws Exception {
        return (JSONObject) Store.data("pictures");
    }

    static Object pictureGroups(Request r) throws Exception {
        JSONObject reply = page(r, pictures(), "groups", r.param("lid", "0"));
        JSONArray data = new JSONArray();
        for (Object o : reply.getJSONArray("data") == null ? new JSONArray() : reply.getJSONArray("data")) {
            JSONObject g = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", g.getIntValue("id"));
            item.put("total", g.getJSONArray("imgs").size());
            item.put("title", g.getString("title"));
            item.put("img", url(r, g.getString("img")));
            if (g.containsKey("publish_time")) {
                item.put("publish_time", g.getString("publish_time"));
            }
            data.add(item);
        }
        reply.put("data", data);
        return reply;
    }

    static Object pictures(Request r) throws Exception {
        for (Object o : pictures().getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("id").equals(r.param("gid"))) {
                JSONArray data = new JSONArray();
                for (Object img : g.getJSONArray("imgs")) {
                    JSONObject item = new JSONObject(true);
                    item.put("img", url(r, (String) img));
                    data.add(item);
                }
                return ok(data);
            }
        }
        return Reply.status(0, "图集不存在");
    }
}
