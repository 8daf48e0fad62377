/*
 * Only the literal "%s" is a placeholder, so other % sequences pass through unchanged.
 */
package app.checkout;

/** Fills each "%s" of a template with the next argument; extra arguments are appended in brackets. */
public final class MessageConverter {
    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            // Placeholders left over stay as text: format("%s-%s", 1) gives "1-%s".
            if (at == -1) {
                break;
            }
            // Null arguments print as "null".
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template, start, template.length());
        // For example, format("a %s", 1, 2, 3) gives "a 1 [2, 3]".
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
