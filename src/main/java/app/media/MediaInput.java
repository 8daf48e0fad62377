package app.media;

/** What a media picker offers: images, videos or both. */
public abstract class MediaInput {
}
