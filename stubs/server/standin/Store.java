package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's in-memory state: named tables of JSON rows, loaded from seed.json (each
 * row over its table's defaults), plus the places of the app's csc.json. Paths are relative to
 * the project directory.
 */
class Store {

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> placeNames = new HashMap<>();
    JsonObject config, defaults;
    JsonArray countries;
    private int seq = 10000;

    static Store load() throws IOException {
        Store s = new Store();
        JsonObject seed = read("stubs/server/standin/seed.json").getAsJsonObject();
        s.config = seed.getAsJsonObject("config");
        s.defaults = seed.getAsJsonObject("defaults");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    s.add(e.getKey(), row.getAsJsonObject());
                }
            }
        }
        long now = System.currentTimeMillis();
        for (JsonObject h : s.t("houses")) {
            h.addProperty("createdAt", now - i(h, "age") * 86400000L);
            if (!h.has("businessNo")) h.addProperty("businessNo", "OH" + s(h, "id"));
        }
        s.countries = read("src/main/assets/csc.json").getAsJsonObject().getAsJsonArray("countries");
        for (JsonElement c : s.countries) {
            s.placeNames.put(s(c.getAsJsonObject(), "id"), s(c.getAsJsonObject(), "name"));
            for (JsonElement st : c.getAsJsonObject().getAsJsonArray("states")) {
                s.placeNames.put(s(st.getAsJsonObject(), "id"), s(st.getAsJsonObject(), "name"));
                for (JsonElement ci : st.getAsJsonObject().getAsJsonArray("cities")) {
                    s.placeNames.put(s(ci.getAsJsonObject(), "id"), s(ci.getAsJsonObject(), "name"));
                }
            }
        }
        return s;
    }

    private static JsonElement read(String path) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Appends a row laid over the table's defaults and returns it. */
    JsonObject add(String table, JsonObject row) {
        JsonObject r = defaults.has(table) ? defaults.getAsJsonObject(table).deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> f : row.entrySet()) {
            r.add(f.getKey(), f.getValue());
        }
        t(table).add(r);
        return r;
    }

    int nextId() {
        return ++seq;
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonObject r : t(table)) {
            if (s(r, key).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) {
            if (s(r, key).equals(String.valueOf(value))) {
                out.add(r);
            }
        }
        return out;
    }

    String place(JsonObject row, String key) {
        String name = placeNames.get(s(row, key));
        return name == null ? "" : name;
    }

    /** Ids of a country, state and city given by name ("" where not found). */
    String[] placeIds(String country, String state, String city) {
        String[] ids = {"", "", ""};
        for (JsonElement c : countries) {
            if (!s(c.getAsJsonObject(), "name").equals(country)) continue;
            ids[0] = s(c.getAsJsonObject(), "id");
            for (JsonElement st : c.getAsJsonObject().getAsJsonArray("states")) {
                if (!s(st.getAsJsonObject(), "name").equals(state)) continue;
                ids[1] = s(st.getAsJsonObject(), "id");
                for (JsonElement ci : st.getAsJsonObject().getAsJsonArray("cities")) {
                    if (s(ci.getAsJsonObject(), "name").equals(city)) ids[2] = s(ci.getAsJsonObject(), "id");
                }
            }
        }
        return ids;
    }

    /** [currency name, RMB per unit, country abbreviation] of a country id. */
    JsonArray currency(int country) {
        JsonArray all = config.getAsJsonArray("currencies");
        return all.get(country >= 0 && country < all.size() ? country : 0).getAsJsonArray();
    }

    /** A local price in units of 10,000 RMB, one decimal. */
    String rmb(int country, double price) {
        return String.valueOf(Math.round(price * currency(country).get(1).getAsDouble() / 1000) / 10.0);
    }

    double balance(String userId) {
        double sum = 0;
        for (JsonObject r : where("rentSummary", "userId", userId)) sum += d(r, "amount");
        for (JsonObject w : where("withdrawals", "consumerId", userId)) {
            if (i(w, "withdrawStatus") != 3) sum -= d(w, "amount");
        }
        return sum;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
