/*
 * Has no state at all; the class itself is the whole value.
 */
package app.media;

public final class VideoOnly extends MediaInput {
}
