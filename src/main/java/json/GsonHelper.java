package json;

import com.google.gson.Gson;

/** Gson (a final class) under the name the code uses: it wraps one Gson instance. */
public final class GsonHelper {
    public final Gson gson;

    public GsonHelper() {
        this(new Gson());
    }

    public GsonHelper(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
