package json;

import com.google.gson.GsonBuilder;

/** GsonBuilder under the name the code uses; only the lenient switch is set by callers. */
public final class GsonHelperBuilder {
    public boolean lenient;

    public GsonHelper create() {
        GsonBuilder builder = new GsonBuilder();
        if (lenient) {
            builder.setLenient();
        }
        return new GsonHelper(builder.create());
    }
}
