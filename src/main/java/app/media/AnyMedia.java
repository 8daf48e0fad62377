/*
 * A MediaInput kind with no fields; callers tell the kinds apart only by class.
 */
package app.media;

public final class AnyMedia extends MediaInput {
}
