package d4;

import com.google.gson.Gson;

/** Gson: e is toJson, b is fromJson (class first), g its lenient setting. */
public final class l_2 {
    public final Gson gson = new Gson();
    // Gson's lenient setting (off).
    public final boolean g = false;

    public String e(Object value) {
        return gson.toJson(value);
    }

    public Object b(Class type, String json) {
        return gson.fromJson(json, type);
    }
}
