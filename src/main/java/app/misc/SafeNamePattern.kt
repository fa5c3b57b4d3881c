/*
 * Regex matching runs of characters other than *, &, %, newline, carriage return and slash.
 */
package app.misc

object SafeNamePattern {
    val SAFE_NAME_PATTERN = Regex("[^*&%\\n\\r/]+")
}
