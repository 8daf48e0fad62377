package d4;

import com.google.gson.Gson;

/** Gson: e is toJson, b is fromJson (class first). */
public final class l_2 {
    public final Gson gson = new Gson();

    public String e(Object value) {
        return gson.toJson(value);
    }

    public Object b(Class type, String json) {
        return gson.fromJson(json, type);
    }
}
