package sequences;

/** Kotlin's DropSequence: the source without its first count elements. */
public final class DropIterable {
    public final SequenceSource source;
    public final int count;

    public DropIterable(SequenceSource source, int count) {
        this.source = source;
        this.count = count;
    }
}
