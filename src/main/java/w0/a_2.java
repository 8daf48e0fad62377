package w0;

/** String concatenation helpers; m logs a call's request line and returns prefix + json. */
public final class a_2 {
    public static String k(String first, String second) {
        return first + second;
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }

    public static String m(StringBuilder builder, Object url, String tag, String prefix, String json) {
        return format.LogMessages.build(builder, url, tag, prefix, json);
    }
}
