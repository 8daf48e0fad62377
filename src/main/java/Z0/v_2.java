package Z0;

/** Kotlin string-template helper: appends the text and the closing character. */
public final class v_2 {
    public static String o(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
