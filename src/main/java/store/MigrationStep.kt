package store

/** One round of data migrations: each migration it runs adds its clean-up to cleanUps. */
class MigrationStep(
    val migrations: List<Any?>,
    val cleanUps: MutableList<suspend () -> Unit>,
    val continuation: Any?
)
