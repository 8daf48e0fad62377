package json.writer;

/** The field a JsonValueWriter writes a value under; it is only passed through. */
public interface JsonWriter {
}
