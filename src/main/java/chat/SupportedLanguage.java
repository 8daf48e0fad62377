/*
 * A mutable record of a language's code, name and native name.
 */
package chat;

/** A language the translation service offers. */
public final class SupportedLanguage {
    public String code;
    public String name;
    public String nativeName;
}
