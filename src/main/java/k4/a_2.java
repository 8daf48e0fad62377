package k4;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** JSON reader: p carries the parser settings, J() the next token as ordinal + 1 (10 = end). */
public class a_2 extends JsonReader {
    public Object p;

    public a_2(Reader reader) {
        super(reader);
    }

    public int J() throws IOException {
        return peek().ordinal() + 1;
    }
}
