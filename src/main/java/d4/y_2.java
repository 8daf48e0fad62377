package d4;

import com.google.gson.TypeAdapter;

import java.io.IOException;

/** Reads one value of a type from a JSON reader through Gson's adapter. */
public class y_2 {
    public final TypeAdapter<?> adapter;

    public y_2(TypeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public Object a(k4.a_2 reader) throws IOException {
        return adapter.read(reader);
    }
}
