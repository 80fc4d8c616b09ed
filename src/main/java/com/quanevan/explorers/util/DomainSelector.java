/*
 * Decides which hosts the app uses and writes them into the static fields of ApiUrls. Domain
 * groups are numbered lists of hosts. They are loaded from the "IPS" setting as JSON, or from one
 * built-in group when that setting is empty. fetchDomains probes the first host of each group,
 * points primaryHost at a host that answers, downloads a fresh list from ApiUrls.ipListUrl, and
 * passes it to parseDomains. parseDomains saves the groups and applies the first group whose
 * second host answers. A host is probed by requesting host + "/check.html" and checking for status
 * 200, so each probe is a blocking network call.
 */
package com.quanevan.explorers.util;

import com.alibaba.fastjson.JSON;
import com.ixletro.engine.utils.SettingsUtil;
import com.ixletro.engine.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainSelector {
    /**
     * Keyed by group index; getDomainGroups replaces this map wholesale on every call.
     */
    public Map<Integer, List<String>> domainGroups;

    // A host counts as reachable when its check page answers with HTTP 200.
    private boolean isReachable(String host) {
        // An empty or null host is reported unreachable without any network call.
        if (StringUtils.isNotEmpty(host)) {
            String probeUrl = host + "/check.html";
            HttpURLConnection connection = null;
            InputStream probeStream = null;
            try {
                connection = (HttpURLConnection) new URL(probeUrl).openConnection();
                // Only the connect timeout is set, so reading the status line can still wait
                // longer than five seconds.
                connection.setConnectTimeout(5000);
                connection.connect();
                if (connection.getResponseCode() == 200) {
                    return true;
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    if (probeStream != null) {
                        probeStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            return false;
        } else {
            // Reached only for an empty host, so this always yields false.
            return StringUtils.isNotEmpty(host);
        }
    }

    /**
     * Copies the stream in chunks of up to 100 bytes until read reports no more data, then returns
     * the collected bytes. It leaves the stream open, so the caller must close it.
     */
    public static final byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[100];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while (true) {
            int length = inputStream.read(buffer, 0, 100);
            if (length <= 0) {
                return outputStream.toByteArray();
            }
            outputStream.write(buffer, 0, length);
        }
    }

    /**
     * Needs a group of at least three hosts, mapped by position: 0 to primaryHost, 1 to apiHost
     * and 2 to socketHost. A fourth host becomes galleryHost only when the group has exactly four
     * entries, so a group of five leaves galleryHost unchanged. For the default group this yields
     * primary, primary, socket and gallery hosts.
     */
    private boolean applyDomainList() {
        candidates = selectCandidates();
        if (candidates != null && candidates.size() >= 3) {
            ApiUrls.primaryHost = candidates.get(0);
            ApiUrls.apiHost = candidates.get(1);
            ApiUrls.socketHost = candidates.get(2);
            if (candidates.size() == 4) {
                ApiUrls.galleryHost = candidates.get(3);
            }
            // Runs after all host fields are assigned, so the rebuilt URLs see the new set
            // together.
            ApiUrls.rebuildUrls();
            return true;
        }
        return false;
    }

    // Returns the first entry of the last group whose first entry is reachable.
    private String pickReachableDomain() {
        String domain = null;
        // getDomainGroups reloads from settings, so a list stored by an earlier parseDomains takes
        // effect here. Each group must hold at least one host.
        for (Map.Entry<Integer, List<String>> entry : getDomainGroups().entrySet()) {
            domain = isReachable(entry.getValue().get(0)) ? entry.getValue().get(0) : domain;
        }
        return domain;
    }

    /**
     * Replaces the whole map with a single group at key 0. Because its first two hosts are the
     * same, the primary and API hosts coincide when this group is applied.
     */
    public void loadDefaults() {
        List<String> defaultDomains = new ArrayList<>();
        defaultDomains.add("http://primary.example");
        defaultDomains.add("http://primary.example");
        defaultDomains.add("ws://socket.example");
        defaultDomains.add("http://gallery.example");
        domainGroups = new HashMap<>();
        domainGroups.put(0, defaultDomains);
    }

    /**
     * Expects a "data" array of objects, each with a "domain_name" string, which is split into a
     * host list stored under that object's index. Needs domainGroups to be non-null already;
     * fetchDomains ensures this through getDomainGroups. Keys past the new array length keep their
     * earlier lists.
     */
    public boolean parseDomains(JSONObject response) {
        boolean applied = false;
        try {
            JSONArray groups = response.getJSONArray("data");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                domainGroups.put(i, StringUtils.splitToList(group.getString("domain_name")));
            }
            // Saved before any host is probed, so the new list persists even when no group passes
            // and false is returned.
            SettingsUtil.putSetting("IPS", JSON.toJSONString(domainGroups));
            applied = applyDomainList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return applied;
    }

    /**
     * A non-empty "IPS" setting wins over the defaults, so after one successful parseDomains the
     * defaults are no longer used.
     */
    public Map<Integer, List<String>> getDomainGroups() {
        String stored = (String) SettingsUtil.getSetting("IPS", "");
        if (!StringUtils.isEmpty(stored)) {
            domainGroups = JSON.parseObject(stored, new DomainMapTypeReference(this));
        } else {
            loadDefaults();
        }
        return domainGroups;
    }

    public boolean fetchDomains() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        // Without a reachable first host in any group, no list request is made.
        String primary = pickReachableDomain();
        if (StringUtils.isEmpty(primary)) {
            return false;
        }
        // primaryHost changes before the list download and stays changed if any later step fails.
        ApiUrls.primaryHost = primary;
        ApiUrls.rebuildUrls();
        try {
            connection = (HttpURLConnection) new URL(ApiUrls.ipListUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() != 200) {
                return false;
            }

            inputStream = connection.getInputStream();
            byte[] data = readStream(inputStream);
            String payload = new String(data, "UTF-8");
            if (StringUtils.isEmpty(payload)) {
                return false;
            }

            JSONObject response = new JSONObject(payload);
            return parseDomains(response);
        } catch (Exception ignored) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
        }
    }

    /**
     * Probes index 1 of each group, while pickReachableDomain probes index 0. Every group
     * therefore needs at least two hosts. The first group that answers is returned as the map's
     * own list. If none answers, an empty list is returned, which applyDomainList rejects because
     * it has fewer than three entries.
     */
    public List<String> selectCandidates() {
        List<String> selected = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> entry : domainGroups.entrySet()) {
            if (isReachable(entry.getValue().get(1))) {
                selected = entry.getValue();
                break;
            }
        }
        return selected;
    }

    /**
     * Static, so it holds the last selection across all instances.
     */
    public static List<String> candidates;
}
