package app.collections;

/** Base of the mutable-collection helpers (Kotlin's MutableCollections facade); it has no members. */
public abstract class MutableCollectionsBase {
}
