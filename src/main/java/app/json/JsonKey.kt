/*
 * Each constant carries its JSON field name in key, apart from the constant's own name.
 */
package app.json

/** Keys of the link session's JSON. */
enum class JsonKey(val key: String) {
    RandomizedBundleToken("randomized_bundle_token")
}
