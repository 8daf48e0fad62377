/*
 * Carries no data; only its class marks it as this kind of input.
 */
package app.media;

public final class ImageOnly extends MediaInput {
}
