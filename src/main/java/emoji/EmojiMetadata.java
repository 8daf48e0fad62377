/*
 * Records where a table sits in its buffer, where its vtable starts and how large that vtable is.
 */
package emoji;

/** The root table of an emoji font's metadata: its buffer, position and vtable. */
public class EmojiMetadata {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
