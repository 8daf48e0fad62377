package markers;

/** Marks an iterator as read-only for Kotlin (KMappedMarker). */
public interface IteratorMarker {
}
