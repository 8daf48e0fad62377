/*
 * Returns only the input's first character, upper-cased; empty input throws.
 */
package payment.util

object FirstCharUpperCase : (String) -> String {
    override fun invoke(input: String): String {
        return input.first().toString().uppercase();
    }
}
