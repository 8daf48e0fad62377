/*
 * A 64-byte table in which each index is the 6-bit value it encodes, from 0 as A to 63 as /.
 */
package encoding

/** The standard Base64 alphabet, as bytes. */
object Base64Alphabet {
    @JvmField
    val TABLE: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
}
