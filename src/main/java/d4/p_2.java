package d4;

import com.google.gson.JsonParseException;

/** A JSON document that could not be read as a whole. */
public class p_2 extends JsonParseException {
    public p_2(String message) {
        super(message);
    }
}
