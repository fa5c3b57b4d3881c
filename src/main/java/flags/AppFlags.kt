package flags

/**
 * Device facts read once at start by MainComponentApp.
 */
object AppFlags {
    var environmentFlag = false
}
