/*
 * Serves cached JSON data files, state objects that start empty, and paths inside a files folder;
 * open must run first to set the folders and clear the state folder, and flush writes each state
 * there as JSON.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** Data files and state of the server stand-in (see Main). */
public final class Store {
    private static Path data;
    private static Path files;
    private static Path stateDir;
    private static final Map<String, Object> dataCache = new LinkedHashMap<>();
    private static final Map<String, JSONObject> states = new LinkedHashMap<>();

    static void open(Path root) throws Exception {
        data = root.resolve("stubs/server/data");
        files = root.resolve("stubs/server/files");
        stateDir = root.resolve("target/server-state");
        if (Files.isDirectory(stateDir)) {
            try (Stream<Path> old = Files.walk(stateDir)) {
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Files.createDirectories(stateDir);
    }

    /** stubs/server/data/NAME.json parsed (JSONObject or JSONArray, keys in file order). */
    public static synchronized Object data(String name) throws Exception {
        Object value = dataCache.get(name);
        if (value == null) {
            String text = new String(Files.readAllBytes(data.resolve(name + ".json")), StandardCharsets.UTF_8);
            dataCache.put(name, value = JSON.parse(text, Feature.OrderedField));
        }
        return value;
    }

    /** The state object NAME (empty at start); changes are written out after the request. */
    public static synchronized JSONObject state(String name) {
        return states.computeIfAbsent(name, n -> new JSONObject(true));
    }

    /** stubs/server/files/PATH, or null when the path leaves that folder. */
    static Path file(String path) {
        Path file = files.resolve(path.replaceFirst("^/+", "")).normalize();
        return file.startsWith(files) ? file : null;
    }

    static synchronized void flush() throws Exception {
        for (Map.Entry<String, JSONObject> e : states.entrySet()) {
            Files.write(stateDir.resolve(e.getKey() + ".json"),
                    JSON.toJSONString(e.getValue(), SerializerFeature.PrettyFormat).getBytes(StandardCharsets.UTF_8));
        }
    }
}
