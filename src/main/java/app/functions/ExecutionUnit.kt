/*
 * Because it is a fun interface, a Kotlin lambda can serve as the unit, and run may suspend.
 */
package app.functions

/** A suspending block run with a receiver. */
fun interface ExecutionUnit {
    suspend fun run(receiver: Any?): Any?
}
