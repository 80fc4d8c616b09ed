package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app server's radio endpoints (data "radio": hosts and their works, page_size
 * items a page, pages from 0): radio_host (hosts of a usertype), radio_by_hostid (a host's works),
 * radio (the previous or next work of the same host) and add_record (finished downloads, kept in
 * state "records"). Image and file paths in the data are served from files/radio.
 */
final class RadioArea {
    static void register(Main s) {
        s.action("radio_host", r -> page(r, list(r, "hosts", "usertype", r.param("usertype", "1"))));
        s.action("radio_by_hostid", r -> r.param("hostid", "").isEmpty() ? Reply.status(0, "缺少主播")
                : page(r, list(r, "works", "host_id", r.param("hostid"))));
        s.action("radio", RadioArea::neighbour);
        s.action("add_record", RadioArea::addRecord);
    }

    /** The items of data list name whose field equals value, with their paths made URLs. */
    static List<JSONObject> list(Request r, String name, String field, String value) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : ((JSONObject) Store.data("radio")).getJSONArray(name)) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            if (item.getString(field).equals(value)) {
                item.remove("usertype");
                for (String key : new String[] {"img", "url"}) {
                    if (item.containsKey(key)) {
                        item.put(key, r.base() + item.getString(key));
                    }
                }
                items.add(item);
            }
        }
        return items;
    }

    /** Page "page" of items with total_page; a page past the end is empty. */
    static Object page(Request r, List<JSONObject> items) throws Exception {
        int size = ((JSONObject) Store.data("radio")).getIntValue("page_size"), page;
        try {
            page = Integer.parseInt(r.param("page", "0"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        if (page < 0) {
            return Reply.status(0, "页码有误");
        }
        int from = Math.min(page * size, items.size());
        JSONObject reply = Reply.status(1, "ok");
        reply.put("total_page", (items.size() + size - 1) / size);
        reply.put("data", new JSONArray(new ArrayList<Object>(items.subList(from, Math.min(from + size, items.size())))));
        return reply;
    }

    /** The work before (op 1) or after (op 0) radio_id in its host's list; none: no data. */
    static Object neighbour(Request r) throws Exception {
        JSONObject work = find(r.param("radio_id", ""));
        if (work == null) {
            return Reply.status(0, "作品不存在");
        }
        List<JSONObject> works = list(r, "works", "host_id", work.getString("host_id"));
        int i = 0;
        while (works.get(i).getIntValue("radio_id") != work.getIntValue("radio_id")) {
            i++;
        }
        i += "1".equals(r.param("op")) ? -1 : 1;
        JSONObject reply = Reply.status(1, i < 0 || i >= works.size() ? "没有更多作品" : "ok");
        if (i >= 0 && i < works.size()) {
            reply.put("data", works.get(i));
        }
        return reply;
    }

    /** Records that work pid was downloaded; answers the number of records. */
    static Object addRecord(Request r) throws Exception {
        if (find(r.param("pid", "")) == null) {
            return Reply.status(0, "作品不存在");
        }
        JSONObject records = Store.state("records");
        if (!records.containsKey("add_record")) {
            records.put("add_record", new JSONArray());
        }
        JSONObject entry = new JSONObject(true);
        entry.put("pid", Integer.parseInt(r.param("pid")));
        entry.put("time", System.currentTimeMillis() / 1000);
        records.getJSONArray("add_record").add(entry);
        JSONObject reply = Reply.status(1, "recorded");
        reply.put("count", records.getJSONArray("add_record").size());
        return reply;
    }

    static JSONObject find(String radioId) throws Exception {
        for (Object o : ((JSONObject) Store.data("radio")).getJSONArray("works")) {
            if (((JSONObject) o).getString("radio_id").equals(radioId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
