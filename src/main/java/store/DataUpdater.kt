/*
 * Implementations receive the whole step: its migrations, its clean-up list and its continuation.
 */
package store

/** Applies the migrations of a step to the stored data. */
interface DataUpdater {
    fun update(step: MigrationStep)
}
